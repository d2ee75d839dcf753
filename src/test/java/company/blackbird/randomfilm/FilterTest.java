/*
 * Drives Activity_Filter, which main's filter button starts, and checks what it stores and what
 * main shows afterwards. openFilter builds the started activity. tick opens a choice dialog from a
 * button and clicks the named items, and choose then confirms them with the positive button. The
 * tests cover: saving a media-and-two-genre filter and showing its results in the filter pager;
 * reopening the filter with the saved choices; a name with no match; clearing; a country choice;
 * and cancelling the genre and country dialogs.
 */
package company.blackbird.randomfilm;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import company.blackbird.randomfilm.Activities.Activity_Filter;
import company.blackbird.randomfilm.Activities.Activity_Main;
import company.blackbird.randomfilm.Classes.Class_DataBaseOperations;
import company.blackbird.randomfilm.Models._modelMovieData;

import org.florescu.android.rangeseekbar.RangeSeekBar;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FilterTest extends AppDriver {

    private Activity_Filter openFilter() {
        // getNextStartedActivity removes the intent it returns, so each call needs one more start
        // of Activity_Filter after the previous call.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Filter.class.getName(), intent.getComponent().getClassName());
        Activity_Filter filter = Robolectric.buildActivity(Activity_Filter.class, intent).setup().visible().get();
        idle();
        return filter;
    }

    private AlertDialog tick(Button button, String... items) {
        tap(button);
        AlertDialog dialog = latestDialog();
        for (String item : items) {
            // An item whose text is not in the list leaves position at -1. A name that appears
            // twice resolves to its last position.
            int position = -1;
            for (int i = 0; i < dialog.getListView().getCount(); i++) {
                if (item.equals(dialog.getListView().getItemAtPosition(i).toString())) position = i;
            }
            // Clicking an item flips its tick, so naming an already chosen item, as the cancel
            // test does with драма, unticks it.
            shadowOf(dialog.getListView()).performItemClick(position);
        }
        return dialog;
    }

    private void choose(Button button, String... items) {
        press(tick(button, items), DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void filterShowsItsResultsInTheFilterTabAndIsKeptUntilCleared() {
        returningUser();
        startApp();
        tap(main.findViewById(R.id.filter_button));
        Activity_Filter filter = openFilter();
        Button media = filter.findViewById(R.id.media_button);
        Button genres = filter.findViewById(R.id.genre_button);
        Button genreSearch = filter.findViewById(R.id.genre_search_button);
        assertEquals("Все медиа", media.getText().toString());
        assertEquals(app.getString(R.string.settings_text_3), genres.getText().toString());
        // The genre search switch stays hidden until genres are chosen, and tap below requires it
        // to be shown.
        assertFalse(genreSearch.isShown());

        choose(media, "Фильмы");
        assertEquals("Фильмы", media.getText().toString());
        choose(genres, "мультфильм", "фэнтези");
        assertEquals("мультфильм, фэнтези", genres.getText().toString());
        assertEquals(app.getString(R.string.settings_type_search_together), genreSearch.getText().toString());
        // Switching to searching separately is saved as filter_genres_search true.
        tap(genreSearch);
        assertEquals(app.getString(R.string.settings_type_search_separately), genreSearch.getText().toString());
        tap(filter.findViewById(R.id.showButton));
        assertTrue(filter.isFinishing());

        assertEquals("movie", prefs.getString("filter_media_type", null));
        assertTrue(prefs.getBoolean("filter_genres_search", false));
        assertTrue(Activity_Main._arrayFilterMovies.size() >= 15);
        // Each result has at least one of the two genres, which fits the separate search chosen
        // above.
        for (_modelMovieData movie : Activity_Main._arrayFilterMovies) {
            assertTrue(movie.getMovieGenre().contains("мультфильм") || movie.getMovieGenre().contains("фэнтези"));
        }

        // The return from Activity_Filter is played as a pause and resume of main. Only after that
        // does main switch to the filter pager.
        mainController.pause().resume();
        idle();
        ViewPager2 results = main.findViewById(R.id.view_pager_filter);
        assertTrue(results.isShown());
        assertFalse(main.findViewById(R.id.view_pager_feed).isShown());
        // Only the label's prefix and the space after it are fixed; the rest of the label is not
        // checked.
        assertTrue(((Button) main.findViewById(R.id.filter_button)).getText().toString().startsWith(app.getString(R.string.settings_text_filter) + " "));

        // The saved filter is shown again; a name that nothing has gives a toast and stays.
        tap(main.findViewById(R.id.filter_button));
        filter = openFilter();
        assertEquals("Фильмы", ((Button) filter.findViewById(R.id.media_button)).getText().toString());
        assertTrue(((Button) filter.findViewById(R.id.genre_button)).getText().toString().contains("мультфильм"));
        assertEquals(app.getString(R.string.settings_type_search_separately), ((Button) filter.findViewById(R.id.genre_search_button)).getText().toString());
        ((EditText) filter.findViewById(R.id.name_edittext)).setText("нет такого фильма");
        // With no match the filter stays open, so the choices can be edited and tried again.
        tap(filter.findViewById(R.id.showButton));
        assertEquals("По запросу фильмов не найдено!", ShadowToast.getTextOfLatestToast());
        assertFalse(filter.isFinishing());

        // Clear resets everything, and section 1 returns to the feed.
        tap(filter.findViewById(R.id.clearButton));
        assertTrue(filter.isFinishing());
        // The cleared values are an empty name, 0 for the maximum year, no genre set at all, and
        // no static results.
        assertEquals("", prefs.getString("filter_name", null));
        assertEquals(0, prefs.getInt("filter_year_max", -1));
        assertNull(prefs.getStringSet("filter_genres", null));
        assertNull(Activity_Main._arrayFilterMovies);
        Activity_Filter cleared = openFilter();
        assertEquals(app.getString(R.string.settings_text_3), ((Button) cleared.findViewById(R.id.genre_button)).getText().toString());
        RangeSeekBar<Integer> years = cleared.findViewById(R.id.year_range_bar);
        // The stored maximum year of 0 shows as the bar's full range.
        assertEquals(years.getAbsoluteMaxValue(), years.getSelectedMaxValue());
        mainController.pause().resume();
        idle();
        assertTrue(main.findViewById(R.id.view_pager_feed).isShown());
        assertFalse(main.findViewById(R.id.view_pager_filter).isShown());
    }

    @Test
    public void countryChoiceFindsItsMovies() {
        returningUser();
        startApp();
        tap(main.findViewById(R.id.filter_button));
        Activity_Filter filter = openFilter();
        // countryList is filled by the time the filter opens; without that, choose could not find
        // the item.
        assertTrue(Class_DataBaseOperations.countryList.contains("япония"));
        choose(filter.findViewById(R.id.country_button), "япония");
        tap(filter.findViewById(R.id.showButton));
        assertTrue(filter.isFinishing());
        for (_modelMovieData movie : Activity_Main._arrayFilterMovies) {
            assertEquals("Унесённые призраками", movie.getMovieName());
        }
    }

    @Test
    public void cancelInTheGenreAndCountryDialogsKeepsTheEarlierChoice() {
        returningUser();
        startApp();
        tap(main.findViewById(R.id.filter_button));
        Activity_Filter filter = openFilter();
        Button genres = filter.findViewById(R.id.genre_button);
        choose(genres, "драма");
        // драма is unticked and мультфильм ticked, then Cancel is pressed. The label must still
        // show only драма.
        press(tick(genres, "драма", "мультфильм"), DialogInterface.BUTTON_NEGATIVE);
        // The country dialog is cancelled too, after ticking япония.
        press(tick(filter.findViewById(R.id.country_button), "япония"), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("драма", genres.getText().toString());
        tap(filter.findViewById(R.id.showButton));
        assertEquals(Set.of("драма"), prefs.getStringSet("filter_genres", null));
        // Cancelled countries are saved as an empty set, not left absent like the cleared genres.
        assertEquals(Set.of(), prefs.getStringSet("filter_countries", null));
    }
}
