/*
 * Covers section 1: the feed's size, its growth and its kept place; leaving out favourite and
 * viewed movies; a card's fields and buttons; poster placeholders without Wi-Fi; ratings on a
 * recycled card; and recommendations built from the genres of the stored lists. card returns the
 * view bound to the pager's current item, and imageOf returns the drawable resource an image view
 * was set from. opened pops the latest intent that main started. The tests read Activity_Main's
 * static lists alongside the views, so each card is checked against the movie model it should
 * show.
 */
package company.blackbird.randomfilm;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import company.blackbird.randomfilm.Activities.Activity_Main;
import company.blackbird.randomfilm.Classes.Class_ReadWrite;
import company.blackbird.randomfilm.Models._modelMovieData;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RandomMovieTest extends AppDriver {

    private View card(ViewPager2 pager) {
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        // Returns null for a page that is not laid out, and the next call then throws. The current
        // item is laid out once idle has run.
        return list.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
    }

    private int imageOf(ImageView view) {
        // Works for drawables set from a resource id, so the result is compared with R.drawable
        // constants.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private Intent opened() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void feedShowsFiftyCardsAddsMoreNearTheEndAndKeepsItsPlace() {
        returningUser();
        startApp();
        ViewPager2 feed = main.findViewById(R.id.view_pager_feed);
        assertTrue(feed.isShown());
        assertEquals(50, feed.getAdapter().getItemCount());

        // Jumping without animation to item 40 of 50 is close enough to the end for 50 more to be
        // added, with the current item kept at 40.
        feed.setCurrentItem(40, false);
        idle();
        assertEquals(100, feed.getAdapter().getItemCount());
        assertEquals(40, feed.getCurrentItem());

        // A round trip through section 2 must not reset the feed.
        tapSection(R.id.menu_item_2);
        tapSection(R.id.menu_item_1);
        feed = main.findViewById(R.id.view_pager_feed);
        assertEquals(100, feed.getAdapter().getItemCount());
        assertEquals(40, feed.getCurrentItem());
    }

    @Test
    public void feedLeavesOutFavouriteAndViewedMoviesWhenTheSettingsSay() {
        returningUser();
        prefs.edit().putBoolean("show_favorite_movies", false).putBoolean("show_viewed_movies", false).commit();
        // Ids 1 to 40 are all stored as favourite or viewed, so any feed movie with id 40 or less
        // breaks the settings. The assertion message names that movie.
        for (int id = 1; id <= 20; id++) addFavorite(id);
        for (int id = 21; id <= 40; id++) addViewed(id);
        startApp();
        assertFalse(Activity_Main._arrayFeedMovies.isEmpty());
        for (_modelMovieData movie : Activity_Main._arrayFeedMovies) {
            assertTrue(movie.getMovieName(), movie.getMovieID() > 40);
        }
    }

    @Test
    public void movieCardShowsTheMovieAndActsOnItsButtons() {
        returningUser();
        startApp();
        ViewPager2 feed = main.findViewById(R.id.view_pager_feed);
        _modelMovieData movie = Activity_Main._arrayFeedMovies.get(feed.getCurrentItem());
        View card = card(feed);

        assertEquals(movie.getMovieName(), ((TextView) card.findViewById(R.id.item_name)).getText().toString());
        assertEquals(movie.getMovieYear(), ((TextView) card.findViewById(R.id.item_year)).getText().toString());
        assertEquals(movie.getMovieCountry(), ((TextView) card.findViewById(R.id.item_country)).getText().toString());
        assertEquals(movie.getMovieDuration() + " мин", ((TextView) card.findViewById(R.id.item_duration)).getText().toString());
        // Genres are stored comma-separated, and the first one shows as a tag with a # before it.
        String firstGenre = movie.getMovieGenre().split(",")[0];
        assertTrue(shows(card.findViewById(R.id.genres_layout), "#" + firstGenre));
        TextView description = card.findViewById(R.id.item_description);
        assertEquals(movie.getMovieDescription(), description.getText().toString());
        // The description starts folded to three lines. A tap unfolds it fully, and a second tap
        // folds it again.
        assertEquals(3, description.getMaxLines());
        tap(description);
        assertEquals(Integer.MAX_VALUE, description.getMaxLines());
        tap(description);
        assertEquals(3, description.getMaxLines());

        String id = String.valueOf(movie.getMovieID());
        ImageButton favorite = card.findViewById(R.id.favorite_button);
        assertEquals(R.drawable.ic_favorite_1, imageOf(favorite));
        // Each tap flips both the stored list entry and the icon between its two drawables.
        tap(favorite);
        assertTrue(Class_ReadWrite.SearchFilms(app, true, false, id));
        assertEquals(R.drawable.ic_favorite_2, imageOf(favorite));
        tap(favorite);
        assertFalse(Class_ReadWrite.SearchFilms(app, true, false, id));
        assertEquals(R.drawable.ic_favorite_1, imageOf(favorite));

        ImageButton viewed = card.findViewById(R.id.view_button);
        tap(viewed);
        assertTrue(Class_ReadWrite.SearchFilms(app, false, true, id));
        assertEquals(R.drawable.ic_viewed_2, imageOf(viewed));
        assertFalse(Class_ReadWrite.SearchFilms(app, true, false, id));

        // performClick is called directly, without tap's visibility check or idle, because the
        // started intent is recorded at once.
        card.findViewById(R.id.item_kinopoisk_rating).performClick();
        // The Kinopoisk link uses the Kinopoisk id; the other two links search by the encoded
        // name.
        assertEquals("https://www.kinopoisk.ru/film/" + movie.getKinopoiskID() + "/", opened().getDataString());
        card.findViewById(R.id.item_imdb_rating).performClick();
        assertEquals("https://www.imdb.com/find/?q=" + Uri.encode(movie.getMovieName()), opened().getDataString());
        tap(card.findViewById(R.id.google_button));
        assertEquals("https://www.google.ru/search?q=" + Uri.encode("Фильм: " + movie.getMovieName()), opened().getDataString());
        tap(card.findViewById(R.id.reply_button));
        // The share button starts a chooser, and the ACTION_SEND intent sits in its EXTRA_INTENT.
        Intent share = opened().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(movie.getMovieName() + "\n" + movie.getMovieYear() + " год | " + movie.getMovieDuration() + " мин"));
        assertTrue(text.contains(app.getString(R.string.google_play_url)));
    }

    private int posterOf(View card) {
        ImageView poster = card.findViewById(R.id.item_poster);
        // Waits up to 100 idle passes for Picasso to set a drawable. The bitmap's resource id then
        // tells the placeholder apart.
        for (int i = 0; i < 100 && poster.getDrawable() == null; i++) idle();
        return shadowOf(((BitmapDrawable) poster.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    @Test
    public void posterShowsItsPlaceholderWithoutWiFiWhenTheSettingSays() {
        returningUser();
        // Robolectric's default active network is mobile. With posters limited to Wi-Fi, the first
        // card therefore shows the placeholder and no spinner.
        prefs.edit().putBoolean("load_posters_by_wifi", true).commit();
        startApp();
        ViewPager2 feed = main.findViewById(R.id.view_pager_feed);
        View card = card(feed);
        assertEquals(R.drawable.nopostermax3, posterOf(card));
        assertEquals(View.GONE, card.findViewById(R.id.progress_load_poster).getVisibility());

        // A device without a Wi-Fi radio has no Wi-Fi network info at all.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        // With no Wi-Fi info at all, the card at item 5 must still show the placeholder rather
        // than fail.
        feed.setCurrentItem(5, false);
        idle();
        assertEquals(R.drawable.nopostermax3, posterOf(card(feed)));
    }

    @Test
    public void aRecycledCardKeepsTheRatingsOfItsNewMovie() {
        returningUser();
        startApp();
        ViewPager2 feed = main.findViewById(R.id.view_pager_feed);
        RecyclerView.ViewHolder holder = ((RecyclerView) feed.getChildAt(0)).findViewHolderForAdapterPosition(0);
        List<Runnable> fetches = new ArrayList<>();
        // AsyncTasks now land in fetches instead of running, so the test decides when the rating
        // fetch runs.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        // The card is bound to another movie while the fetch for the one before is still running.
        feed.getAdapter().bindViewHolder(holder, 1);
        feed.getAdapter().bindViewHolder(holder, 2);
        // The first queued fetch runs only after the holder is bound to movie 2. The Kinopoisk
        // rating must still be visible and show the expected text.
        fetches.get(0).run();
        idle();
        TextView kinopoisk = holder.itemView.findViewById(R.id.item_kinopoisk_rating);
        assertEquals(View.VISIBLE, kinopoisk.getVisibility());
        assertEquals("Кинопоиск: \ud83c\udf0f", kinopoisk.getText().toString());
    }

    @Test
    public void recommendationsComeFromTheGenresMetMostOrShowTheEmptyPage() {
        returningUser();
        startApp();
        tap(main.findViewById(R.id.recommendation_button));
        // With no stored favourites or viewed movies, there is nothing to build recommendations
        // from.
        assertTrue(main.findViewById(R.id.empty_page).isShown());

        // Animations and family films: "мультфильм" and "семейный" four times, "приключения" three.
        for (int id : new int[]{6, 33, 35}) addFavorite(id);
        addViewed(34);
        // Clearing the static recommendations and going to section 2 and back makes section 1
        // build them again from the lists just stored.
        Activity_Main._arrayRecommendMovies = null;
        tapSection(R.id.menu_item_2);
        tapSection(R.id.menu_item_1);
        ViewPager2 recommended = main.findViewById(R.id.view_pager_recommendation);
        assertTrue(recommended.isShown());
        assertFalse(main.findViewById(R.id.empty_page).isShown());
        assertTrue(recommended.getAdapter().getItemCount() > 0);
        List<String> top = Arrays.asList("мультфильм", "семейный", "приключения");
        for (_modelMovieData movie : Activity_Main._arrayRecommendMovies) {
            boolean matches = false;
            // Genres are split on commas and trimmed, so a movie passes if any of its genres is
            // one of the top three.
            for (String genre : movie.getMovieGenre().split(",")) matches |= top.contains(genre.trim());
            assertTrue(movie.getMovieName(), matches);
        }
        // The shown recommendation has a bound card.
        assertNotNull(card(recommended));
    }
}
