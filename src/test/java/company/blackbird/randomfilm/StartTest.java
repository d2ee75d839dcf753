/*
 * Starts the app from different stored states and checks what the first screens do. These are the
 * main activity's loaded data, its daily 20:00 alarm and its bottom bar, and the five-slide intro
 * shown on the first start only. On later starts come the swipe tutorial, which repeats until
 * confirmed, and the rate prompt, whose positive answer opens the store page and ends the prompts.
 * Tests that skip returningUser meet the first-start flows.
 */
package company.blackbird.randomfilm;

import android.app.AlarmManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import company.blackbird.randomfilm.Activities.Activity_Intro;
import company.blackbird.randomfilm.Activities.Activity_Main;
import company.blackbird.randomfilm.Fragments.Fragment_1_RandomMovie;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppDriver {

    @Test
    public void startOpensMainWithTheMoviesTheListsTheAlarmAndSectionOne() {
        returningUser();
        startApp();

        // The catalogue loads 43 movies, and the favourite and viewed list files are created at
        // start.
        assertEquals(43, Activity_Main._arrayAllMovies.size());
        assertTrue(new File(app.getFilesDir(), "favoriteFile.xml").exists());
        assertTrue(new File(app.getFilesDir(), "viewedFile.xml").exists());
        assertNotNull(Activity_Main.firebaseAuth);
        assertNotNull(Activity_Main.googleSignInClient);

        // The next alarm fires at 20:00 and repeats once a day.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        LinearLayout bottomBar = main.findViewById(R.id.bottom_bar);
        assertEquals(4, bottomBar.getChildCount());
        assertTrue(main.findViewById(R.id.menu_item_1).isSelected());
        assertTrue(section() instanceof Fragment_1_RandomMovie);
    }

    @Test
    public void introShowsFiveSlidesOnTheFirstStartOnly() {
        // Without returningUser the first start opens the intro activity from main.
        startApp();
        Intent introIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Intro.class.getName(), introIntent.getComponent().getClassName());

        Activity_Intro intro = Robolectric.buildActivity(Activity_Intro.class, introIntent).setup().get();
        idle();
        FrameLayout content = intro.findViewById(android.R.id.content);
        // The root layout's second child is the button row, with skip first and next second.
        LinearLayout buttons = (LinearLayout) ((LinearLayout) content.getChildAt(0)).getChildAt(1);
        Button skip = (Button) buttons.getChildAt(0);
        Button next = (Button) buttons.getChildAt(1);
        int[] slides = {R.layout.intro_1, R.layout.intro_2, R.layout.intro_3, R.layout.intro_4, R.layout.intro_5};
        for (int i = 0; i < slides.length; i++) {
            // Slide fragments are found by the "f" + position tag ViewPager2's fragment adapter
            // gives them; each carries its layout in layoutResId.
            Fragment shown = intro.getSupportFragmentManager().findFragmentByTag("f" + i);
            assertTrue(shown.isResumed());
            assertEquals(slides[i], shown.getArguments().getInt("layoutResId"));
            assertTrue(skip.isShown());
            // Back on any slide leaves the intro open.
            intro.onBackPressed();
            assertFalse(intro.isFinishing());
            if (i < slides.length - 1) tap(next);
        }
        // On the last slide next reads Готово and closes the intro.
        assertEquals("Готово", next.getText().toString());
        tap(next);
        assertTrue(intro.isFinishing());

        // Main is destroyed and started again; with the intro done, no activity is started this
        // time.
        mainController.pause().stop().destroy();
        startApp();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void introClosesOnSkip() {
        startApp();
        Activity_Intro intro = Robolectric.buildActivity(Activity_Intro.class, shadowOf(main).getNextStartedActivity()).setup().get();
        LinearLayout buttons = (LinearLayout) ((LinearLayout) ((FrameLayout) intro.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        tap(buttons.getChildAt(0));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void swipeTutorialUntilUnderstoodAndRatePromptFromTheSecondStart() {
        // first_start false skips the intro but, without returningUser, leaves the swipe tutorial
        // to appear.
        prefs.edit().putBoolean("first_start", false).commit();
        startApp();
        AlertDialog swipe = latestDialog();
        assertNotNull(swipe);
        assertTrue(shows(swipe.getWindow().getDecorView(), "Листайте карточки"));
        // The negative answer leaves swipe false, so the tutorial comes back on the next start.
        press(swipe, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prefs.getBoolean("swipe", false));

        // Second start: the tutorial again, and the rate prompt; "later" keeps counting.
        startApp();
        AlertDialog rate = latestDialog();
        assertTrue(shows(rate.getWindow().getDecorView(), "Вам нравится приложение?"));
        press(rate, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(prefs.getBoolean("NEED", true));
        // The tutorial is the other dialog still showing besides the rate prompt; its positive
        // answer sets swipe.
        press(latestDialogOtherThan(rate), DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs.getBoolean("swipe", false));

        // Third start: no tutorial; the counter restarted, so no prompt either.
        startApp();
        // The old rate dialog is excluded, so null means nothing new is showing.
        assertNull(latestDialogOtherThan(rate));
        // Fourth start: the prompt; its positive button opens the store page and stops the prompts.
        startApp();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(main).getNextStartedActivity();
        while (store != null && !Intent.ACTION_VIEW.equals(store.getAction())) store = shadowOf(main).getNextStartedActivity();
        assertEquals(app.getString(R.string.rustore_url), store.getDataString());
        assertFalse(prefs.getBoolean("NEED", true));
        startApp();
        // With NEED false a further start leaves COUNT at 0.
        assertEquals(0, prefs.getInt("COUNT", 0));
    }

    /**
     * Returns the last shown dialog that is still showing and is not the given one, compared by
     * reference; returns null if there is none.
     */
    private AlertDialog latestDialogOtherThan(AlertDialog dialog) {
        AlertDialog latest = null;
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (shown != dialog && shown.isShowing()) latest = (AlertDialog) shown;
        }
        return latest;
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesTheApp() {
        returningUser();
        startApp();
        // Two quick back presses: the first leaves main open, the second closes it.
        back();
        assertFalse(main.isFinishing());
        back();
        assertTrue(main.isFinishing());
    }
}
