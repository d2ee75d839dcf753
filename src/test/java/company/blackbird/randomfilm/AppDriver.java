/*
 * Base for the app's Robolectric tests. freshInstall runs before each test and returns
 * Activity_Main's static state, the Firebase user and Class_Universal's last Back time to their
 * starting values. A test seeds preferences and stored lists first, then calls startApp, which
 * sets main and mainController. tap, back and press each end with idle, so the next assertion sees
 * the results of queued work.
 */
package company.blackbird.randomfilm;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;

import company.blackbird.randomfilm.Activities.Activity_Main;
import company.blackbird.randomfilm.Activities.Activity_Splash;
import company.blackbird.randomfilm.Classes.Class_ReadWrite;
import company.blackbird.randomfilm.Classes.Class_Universal;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does, from the launcher's start. The app keeps its state in static
 * fields, which live as long as the test process, so each test begins from a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {
    protected Application app;
    protected SharedPreferences prefs;
    /**
     * Set by startApp. A test that rebuilds the activity must reassign both this and main.
     */
    protected ActivityController<Activity_Main> mainController;
    protected Activity_Main main;

    @Before
    public void freshInstall() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // These are static, so without this reset a test would start from the lists and positions
        // an earlier test left behind.
        Activity_Main._arrayAllMovies = null;
        Activity_Main._arrayFeedMovies = null;
        Activity_Main._arrayRecommendMovies = null;
        Activity_Main._arrayFilterMovies = null;
        Activity_Main._arrayMoviesCompilation = null;
        Activity_Main._lastFeedPosition = 0;
        Activity_Main._lastRecommendPosition = 0;
        Activity_Main._lastFilterPosition = 0;
        Activity_Main.selectedViewPager = 1;
        Activity_Main.firebaseUser = null;
        // The auth instance is process-wide, so a user signed in by one test would otherwise
        // remain signed in for the next.
        FirebaseAuth.getInstance().signOut();
        // The field is private, so it is reached by reflection. Zeroing it keeps an earlier test's
        // Back press from counting together with this test's first one.
        Field lastBack = Class_Universal.class.getDeclaredField("timeBackKeyPress");
        lastBack.setAccessible(true);
        lastBack.setLong(null, 0);
    }

    /** A user who has seen the intro and the swipe tutorial and was asked to rate the app. */
    protected void returningUser() {
        // commit writes at once, so the values are already stored when startApp reads them.
        prefs.edit().putBoolean("first_start", false).putBoolean("swipe", true).putBoolean("NEED", false).commit();
    }

    /** The launcher starts Activity_Splash, which opens Activity_Main and finishes. */
    protected Activity_Main startApp() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class, launcher).setup().get();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        // visible attaches the window. Without it, isShown fails for every view, and so does tap.
        mainController = Robolectric.buildActivity(Activity_Main.class, next).setup().visible();
        main = mainController.get();
        idle();
        return main;
    }

    /** Lets posted work, other threads and Picasso's short waits finish. */
    protected void idle() {
        // Each round moves the paused main looper's clock by 50 ms, then sleeps so background
        // threads can post results for a later round to run.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void tap(View view) {
        // performClick works on hidden views too. This check keeps a test from using a control the
        // user could not reach.
        assertTrue("tapped view is shown", view.isShown());
        view.performClick();
        idle();
    }

    protected void tapSection(int menuItemId) {
        tap(main.findViewById(menuItemId));
    }

    protected void back() {
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    protected Fragment section() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    protected AlertDialog latestDialog() {
        // A dismissed dialog stays the latest one, so null here means no dialog is open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    protected void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    /** Whether a shown text under root contains the words. */
    protected static boolean shows(View root, String words) {
        // A hidden root rules out its whole subtree. The search is depth-first and stops at the
        // first match.
        if (!root.isShown()) return false;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(words)) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), words)) return true;
            }
        }
        return false;
    }

    protected void addFavorite(int id) {
        // The two flags pick the favourite list (true, false) or the viewed list (false, true).
        // Ids are stored as strings.
        Class_ReadWrite.AddFilms(app, true, false, String.valueOf(id));
    }

    protected void addViewed(int id) {
        Class_ReadWrite.AddFilms(app, false, true, String.valueOf(id));
    }
}
