/*
 * Drives the settings screen and the ad rules through the UI of the started app. One test flips
 * each setting and checks that it is saved and shown again, and that full descriptions lift the
 * line limit on a feed card. The other walks through the banners and the filter screen's
 * interstitial, then ten rewarded ads that switch ads off for twenty-one days, and checks that ads
 * return once that period has passed.
 */
package company.blackbird.randomfilm;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import company.blackbird.randomfilm.Activities.Activity_Disable_Ads;
import company.blackbird.randomfilm.Activities.Activity_Filter;

import com.yandex.mobile.ads.banner.BannerAdView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsAndAdsTest extends AppDriver {

    /**
     * Matches the stored date_disable_ads text, so it both parses the saved date and builds the
     * expected end date.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd, HH:mm", Locale.getDefault());

    /**
     * Checks that the box starts at before, taps it and expects the preference flipped;
     * getBoolean's default is before, so a tap that saved nothing fails.
     */
    private void toggle(int checkBox, String key, boolean before) {
        CheckBox box = main.findViewById(checkBox);
        assertEquals(before, box.isChecked());
        tap(box);
        assertEquals(!before, prefs.getBoolean(key, before));
    }

    /**
     * Opens the section and reports a loaded banner when the banner view's text reads Реклама.
     */
    private boolean bannerLoaded(int section) {
        tapSection(section);
        return "Реклама".equals(((BannerAdView) main.findViewById(R.id.banner)).getText().toString());
    }

    /**
     * Reads the private mInterstitialAd field by reflection; null means no interstitial is held.
     */
    private Object interstitialOf(Activity_Filter filter) throws Exception {
        java.lang.reflect.Field ad = Activity_Filter.class.getDeclaredField("mInterstitialAd");
        ad.setAccessible(true);
        return ad.get(filter);
    }

    @Test
    public void settingsKeepTheTogglesShowTheVersionAndAreObeyed() {
        returningUser();
        startApp();
        tapSection(R.id.menu_item_4);
        assertEquals("2.0", ((TextView) main.findViewById(R.id.app_version)).getText().toString());
        toggle(R.id.show_favorite_movies, "show_favorite_movies", true);
        toggle(R.id.show_viewed_movies, "show_viewed_movies", true);
        toggle(R.id.load_posters_by_wifi, "load_posters_by_wifi", false);
        toggle(R.id.evening_notification, "evening_notification", true);
        toggle(R.id.show_full_descriptions, "full_descriptions", false);

        // Reopening the section shows the saved states, not the layout defaults.
        tapSection(R.id.menu_item_4);
        assertFalse(((CheckBox) main.findViewById(R.id.show_favorite_movies)).isChecked());
        assertTrue(((CheckBox) main.findViewById(R.id.show_full_descriptions)).isChecked());

        tapSection(R.id.menu_item_1);
        ViewPager2 feed = main.findViewById(R.id.view_pager_feed);
        // getChildAt(0) is the ViewPager2's inner RecyclerView, which holds the card now shown;
        // with full descriptions on, its line limit is removed.
        TextView description = ((RecyclerView) feed.getChildAt(0)).findViewHolderForAdapterPosition(feed.getCurrentItem())
                .itemView.findViewById(R.id.item_description);
        assertEquals(Integer.MAX_VALUE, description.getMaxLines());
    }

    @Test
    public void tenRewardedAdsTurnTheAdsOffForTwentyOneDays() throws Exception {
        returningUser();
        startApp();
        assertTrue(bannerLoaded(R.id.menu_item_2));
        assertTrue(bannerLoaded(R.id.menu_item_3));
        tapSection(R.id.menu_item_1);
        tap(main.findViewById(R.id.filter_button));
        // The filter screen is built from the intent main tried to start; idle lets its
        // interstitial load.
        Activity_Filter filter = Robolectric.buildActivity(Activity_Filter.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        Object loaded = interstitialOf(filter);
        assertNotNull(loaded);
        tap(filter.findViewById(R.id.showButton));
        // Shown and dismissed: the ad is spent and the next one loaded.
        assertNotSame(loaded, interstitialOf(filter));

        tapSection(R.id.menu_item_4);
        tap(main.findViewById(R.id.LS_ITEM_01));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Disable_Ads.class.getName(), open.getComponent().getClassName());
        // visible() attaches the window, so isShown can be checked on the progress bar.
        Activity_Disable_Ads disable = Robolectric.buildActivity(Activity_Disable_Ads.class, open).setup().visible().get();
        assertEquals(app.getString(R.string.item_preference_3), disable.getSupportActionBar().getTitle().toString());
        TextView count = disable.findViewById(R.id.ads_count_text);
        assertEquals("10", count.getText().toString());
        idle();
        assertFalse(disable.findViewById(R.id.ads_load_progressbar).isShown());
        // Each watched ad lowers the counter by one, from 10 to 0; after the tenth the screen
        // finishes.
        for (int watched = 1; watched <= 10; watched++) {
            tap(disable.findViewById(R.id.ads_load_button));
            assertEquals(String.valueOf(10 - watched), count.getText().toString());
        }
        assertTrue(disable.isFinishing());
        // The default "null" cannot be parsed, so a missing date fails the test at parse.
        String disabledAt = prefs.getString("date_disable_ads", "null");
        Calendar back = Calendar.getInstance();
        back.setTime(format.parse(disabledAt));
        back.add(Calendar.DAY_OF_MONTH, 21);

        // A pause and resume of main come before the settings checks, which expect the item locked
        // and TV_06 showing the disable date plus 21 days.
        mainController.pause().resume();
        idle();
        assertFalse(main.findViewById(R.id.LS_ITEM_01).isEnabled());
        assertEquals(app.getString(R.string.disable_ads_setting_text), ((TextView) main.findViewById(R.id.TV_15)).getText().toString());
        assertEquals(format.format(back.getTime()), ((TextView) main.findViewById(R.id.TV_06)).getText().toString());
        assertFalse(bannerLoaded(R.id.menu_item_2));
        assertFalse(bannerLoaded(R.id.menu_item_3));
        tapSection(R.id.menu_item_1);
        tap(main.findViewById(R.id.filter_button));
        filter = Robolectric.buildActivity(Activity_Filter.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        // No interstitial loads while ads are off.
        assertNull(interstitialOf(filter));

        // Twenty-two days later the ads are back.
        Calendar longAgo = Calendar.getInstance();
        longAgo.add(Calendar.DAY_OF_MONTH, -22);
        prefs.edit().putString("date_disable_ads", format.format(longAgo.getTime())).commit();
        assertTrue(bannerLoaded(R.id.menu_item_2));
        // The stored counter reads 10 once the period has lapsed.
        assertEquals(10, prefs.getInt("count_disable_ads", 0));
        tapSection(R.id.menu_item_4);
        assertTrue(main.findViewById(R.id.LS_ITEM_01).isEnabled());
    }
}
