/*
 * Fires the evening alarm that starting the app schedules, and checks what it posts. fireAlarm
 * sends the next scheduled alarm's PendingIntent, idles, and returns every notification posted so
 * far, so counts add up across calls in one test. The count goes to 1, then to 2 after a firing
 * with no Activity_Main lists, and stays at 2 once evening_notification is false.
 */
package company.blackbird.randomfilm;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;

import company.blackbird.randomfilm.Activities.Activity_Main;
import company.blackbird.randomfilm.Models._modelMovieData;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EveningNotificationTest extends AppDriver {

    private List<Notification> fireAlarm() throws Exception {
        // peek leaves the alarm scheduled, so each call sends the same one. With no alarm
        // scheduled, this throws a NullPointerException.
        PendingIntent alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().operation;
        alarm.send();
        idle();
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void theAlarmPostsTheEveningMovieOfTheCompilations() throws Exception {
        returningUser();
        // Granted before startApp. The second test skips this step and expects nothing to be
        // posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        startApp();
        tapSection(R.id.menu_item_2);
        // Section 2 is opened first so the compilations exist. The evening movie is the first
        // movie of the first compilation.
        _modelMovieData evening = Activity_Main._arrayMoviesCompilation.get(0).get_arrayMovies().get(0);

        List<Notification> posted = fireAlarm();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals(app.getString(R.string.notify_channel_id), notification.getChannelId());
        assertEquals(evening.getMovieName() + " | " + evening.getMovieDuration() + " мин.", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(evening.getMovieDescription(), notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Activity_Main.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // At 20:00 the process is usually new: Activity_Main has not run in it.
        Activity_Main._arrayAllMovies = null;
        posted = fireAlarm();
        assertEquals(2, posted.size());
        for (Notification each : posted) {
            assertEquals(evening.getMovieName() + " | " + evening.getMovieDuration() + " мин.", each.extras.getString(Notification.EXTRA_TITLE));
        }

        prefs.edit().putBoolean("evening_notification", false).commit();
        assertEquals(2, fireAlarm().size());
    }

    @Test
    public void nothingIsPostedWithoutThePermission() throws Exception {
        returningUser();
        startApp();
        assertTrue(fireAlarm().isEmpty());
    }
}
