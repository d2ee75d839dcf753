/*
 * Checks the rules behind the app's data helpers against the catalogue the started app loads:
 * filters, search by duration, compilations, the favourite and viewed lists, recommendations, the
 * ad-free window, the evening movie and the back exit. Tests write preferences directly where a
 * rule reads them and call the static helpers instead of tapping through screens. Results are
 * compared by names or IDs, since a filtered list can repeat a movie.
 */
package company.blackbird.randomfilm;

import company.blackbird.randomfilm.Activities.Activity_Main;
import company.blackbird.randomfilm.Classes.Class_DataBaseOperations;
import company.blackbird.randomfilm.Classes.Class_ReadWrite;
import company.blackbird.randomfilm.Classes.Class_Universal;
import company.blackbird.randomfilm.Models._modelMovieCompilation;
import company.blackbird.randomfilm.Models._modelMovieData;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the jobs rest on, driven through the started app's own state. */
public class RulesTest extends AppDriver {

    /**
     * Runs before every test; returningUser comes first so its state is in place when startApp
     * launches the app.
     */
    @Before
    public void started() {
        returningUser();
        startApp();
    }

    /**
     * Writes every filter key in one commit and then reads the list, so each call fully replaces
     * the previous filter. commit() writes synchronously, so getFilteredMovies sees the new
     * values, and a null set removes that key. anyGenre and anyCountry choose between matching any
     * listed value and matching all of them.
     */
    private List<_modelMovieData> filter(String name, String type, Set<String> genres, boolean anyGenre,
                                         Set<String> countries, boolean anyCountry, int yearMin, int yearMax, int durationMin, int durationMax) {
        prefs.edit().putString("filter_name", name).putString("filter_media_type", type)
                .putStringSet("filter_genres", genres).putBoolean("filter_genres_search", anyGenre)
                .putStringSet("filter_countries", countries).putBoolean("filter_countries_search", anyCountry)
                .putInt("filter_year_min", yearMin).putInt("filter_year_max", yearMax)
                .putInt("filter_duration_min", durationMin).putInt("filter_duration_max", durationMax).commit();
        return Class_DataBaseOperations.getFilteredMovies(50);
    }

    /**
     * Collapses the cards to distinct names, since one movie may fill several cards.
     */
    private static Set<String> names(List<_modelMovieData> movies) {
        Set<String> names = new HashSet<>();
        for (_modelMovieData movie : movies) names.add(movie.getMovieName());
        return names;
    }

    @Test
    public void filteredMovies() {
        // The name ignores case; a single result is repeated to at least 15 cards.
        List<_modelMovieData> found = filter("МАТРИЦА", "", null, false, null, false, 1900, 2026, 1, 300);
        assertEquals(Set.of("Матрица"), names(found));
        assertEquals(16, found.size());

        for (_modelMovieData movie : filter("", "serial", null, false, null, false, 1900, 2026, 1, 300)) {
            assertEquals("serial", movie.getMovieType());
        }
        // With anyGenre false every card must carry all listed genres, here both drama and crime.
        for (_modelMovieData movie : filter("", "", Set.of("драма", "криминал"), false, null, false, 1900, 2026, 1, 300)) {
            assertTrue(movie.getMovieGenre().contains("драма") && movie.getMovieGenre().contains("криминал"));
        }
        // With anyGenre true one listed genre is enough, so the result is every movie having
        // either of them.
        assertEquals(Set.of("Унесённые призраками", "Джанго освобождённый"),
                names(filter("", "", Set.of("аниме", "вестерн"), true, null, false, 1900, 2026, 1, 300)));
        // With anyCountry false both countries are required; only two catalogue movies list both.
        assertEquals(Set.of("Бойцовский клуб", "Бесславные ублюдки"),
                names(filter("", "", null, false, Set.of("сша", "германия"), false, 1900, 2026, 1, 300)));
        assertEquals(Set.of("Унесённые призраками", "Брат"),
                names(filter("", "", null, false, Set.of("япония", "россия"), true, 1900, 2026, 1, 300)));

        // Year and duration bounds apply together: only movies from 1990 to 1995 with a duration
        // of 100 to 150 remain.
        found = filter("", "", null, false, null, false, 1990, 1995, 100, 150);
        assertEquals(Set.of("Побег из Шоушенка", "Форрест Гамп", "Леон", "Терминатор 2: Судный день"), names(found));

        // Cleared bounds are zero: nothing passes, and an empty result stays empty.
        assertTrue(filter("", "", null, false, null, false, 0, 0, 0, 0).isEmpty());
    }

    @Test
    public void searchTakesTheDurationInHours() {
        // The sixth argument is a duration in hours while movie durations are stored in minutes:
        // "1" admits at most 60, and six catalogue movies fit.
        List<_modelMovieData> found = Class_DataBaseOperations.searchMoviesArray("", "", "", "", "", "1", 50, false);
        assertEquals(6, found.size());
        for (_modelMovieData movie : found) assertTrue(Integer.parseInt(movie.getMovieDuration()) <= 60);
    }

    @Test
    public void compilationsNeverRepeatAPairAndHoldThreeOrMore() {
        // Each of the five calls is checked against a fresh pair set, so uniqueness is required
        // within one call, not across calls.
        for (int round = 0; round < 5; round++) {
            Set<String> pairs = new HashSet<>();
            for (_modelMovieCompilation compilation : Class_DataBaseOperations.getArrayCompilation(5, 5)) {
                // A compilation is keyed by its type and value; add returns false on a duplicate
                // key, failing the test.
                assertTrue(pairs.add(compilation.get_typeCompilation() + ":" + compilation.get_valueCompilation()));
                assertTrue(compilation.get_arrayMovies().size() >= 3);
                // For type 2 the value is an index into countryList, and every movie in the
                // compilation must list that country.
                if (compilation.get_typeCompilation() == 2) {
                    String country = Class_DataBaseOperations.countryList.get(compilation.get_valueCompilation());
                    for (_modelMovieData movie : compilation.get_arrayMovies()) assertTrue(movie.getMovieCountry().contains(country));
                }
            }
        }
    }

    @Test
    public void listFiles() {
        // "1" is a prefix of "12", so the searches below show that deletion and lookup match whole
        // IDs only.
        Class_ReadWrite.AddFilms(app, true, false, "12");
        Class_ReadWrite.AddFilms(app, true, false, "1");
        Class_ReadWrite.AddFilms(app, true, false, "3");
        Class_ReadWrite.DeleteFilms(app, true, false, "1");
        assertFalse(Class_ReadWrite.SearchFilms(app, true, false, "1"));
        assertTrue(Class_ReadWrite.SearchFilms(app, true, false, "12"));
        // The flag pair true,false selects favourites and false,true viewed movies; the lists are
        // separate, so 12 is absent from viewed.
        assertFalse(Class_ReadWrite.SearchFilms(app, false, true, "12"));

        // The list comes back ordered 3 then 12, although 12 was added first and "12" sorts before
        // "3" as text.
        ArrayList<_modelMovieData> favourites = Class_ReadWrite.getArrayFavoriteViewedMovies(app, true, false);
        assertEquals(2, favourites.size());
        assertEquals(3, favourites.get(0).getMovieID());
        assertEquals(12, favourites.get(1).getMovieID());
    }

    @Test
    public void recommendationsRankTheGenres() {
        // "драма" four times, "криминал" three, then genres met once.
        for (int id : new int[]{1, 2, 7, 8}) Class_ReadWrite.AddFilms(app, true, false, String.valueOf(id));
        // Asked for 9, the helper returns 9 + 6 + 3 = 18 movies: 9 for the most frequent genre, 6
        // for the second, 3 for the third. The genre checks use "at least" because one movie can
        // carry several genres.
        ArrayList<_modelMovieData> recommended = Class_DataBaseOperations.getRecommendedMovies(app, 9);
        assertEquals(9 + 6 + 3, recommended.size());
        int drama = 0, crime = 0;
        for (_modelMovieData movie : recommended) {
            if (movie.getMovieGenre().contains("драма")) drama++;
            if (movie.getMovieGenre().contains("криминал")) crime++;
        }
        assertTrue(drama >= 9);
        assertTrue(crime >= 6);
    }

    @Test
    public void adsWindow() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd, HH:mm", Locale.getDefault());
        assertTrue(Class_Universal.enabledADS(app));
        Calendar twentyDaysAgo = Calendar.getInstance();
        twentyDaysAgo.add(Calendar.DAY_OF_MONTH, -20);
        // Twenty days ago still falls inside the ad-free period, so ads stay off.
        prefs.edit().putString("date_disable_ads", format.format(twentyDaysAgo.getTime())).commit();
        assertFalse(Class_Universal.enabledADS(app));
        // A date that can't be read keeps the ads off.
        prefs.edit().putString("date_disable_ads", "soon").commit();
        assertFalse(Class_Universal.enabledADS(app));
    }

    @Test
    public void eveningMovieIsKeptForTheDayAndChosenAgainTheNextDay() {
        // Later calls on the same day return the movie this first call picked.
        _modelMovieData today = Class_DataBaseOperations.getEveningMovie(app, Activity_Main._arrayAllMovies);
        for (int i = 0; i < 5; i++) {
            assertEquals(today.getKinopoiskID(), Class_DataBaseOperations.getEveningMovie(app, Activity_Main._arrayAllMovies).getKinopoiskID());
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        Set<String> chosen = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            // Backdating the stored day to yesterday forces a new pick on each pass, after which
            // the date reads today again in dd-MM-yyyy.
            prefs.edit().putString("evening_movie_date", new SimpleDateFormat("dd-MM-yyyy").format(yesterday.getTime())).commit();
            chosen.add(Class_DataBaseOperations.getEveningMovie(app, Activity_Main._arrayAllMovies).getKinopoiskID());
            assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), prefs.getString("evening_movie_date", ""));
        }
        // More than one distinct pick over ten passes shows the choice varies rather than being
        // fixed.
        assertTrue(chosen.size() > 1);
    }

    @Test
    public void backClosesOnlyWithinTwoSeconds() {
        // The 2.1 s pause outlasts the two-second window, so the second press starts a new window
        // instead of closing; the third, right after it, closes.
        Class_Universal.backKeyPress(main);
        try {
            Thread.sleep(2100);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        Class_Universal.backKeyPress(main);
        assertFalse(main.isFinishing());
        Class_Universal.backKeyPress(main);
        assertTrue(main.isFinishing());
    }
}
