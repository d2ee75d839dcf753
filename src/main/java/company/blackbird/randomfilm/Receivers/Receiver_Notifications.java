/*
 * Handles broadcasts that trigger app notifications and dispatches on the typeNotification extra.
 * Nothing happens unless the evening-notification setting from Fragment_4_Settings is on, so that
 * flag gates every type. For an evening broadcast it picks a movie through
 * Class_DataBaseOperations.getEveningMovie. If the notification permission is granted, it passes
 * the movie's name, duration, description and poster address to
 * Class_Notifications.createNotification.
 */
package company.blackbird.randomfilm.Receivers;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import company.blackbird.randomfilm.Activities.Activity_Main;
import company.blackbird.randomfilm.Classes.Class_DataBaseOperations;
import company.blackbird.randomfilm.Classes.Class_Notifications;
import company.blackbird.randomfilm.Fragments.Fragment_4_Settings;
import company.blackbird.randomfilm.Models._modelMovieData;

/** *******************************************************************
 *                 ПРИЕМ СИСТЕМНЫХ СОБЫТИЙ УВЕДОМЛЕНИЙ               *
 *********************************************************************/
public class Receiver_Notifications extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Prefixing "" turns a missing extra into the string "null". The switch therefore never
        // receives a null string, which would throw, and such intents fall to the default branch
        // and are logged.
        String typeNotification = "" + intent.getStringExtra("typeNotification");

        // ВЕЧЕРНИЕ УВЕДОМЛЕНИЯ
        if (Fragment_4_Settings.getEveningNotificationCheck(context)) {
            switch (typeNotification) {
                case "eveningNotification":
                    // Handed to createNotification as the intent that targets Activity_Main.
                    Intent eveningIntent = new Intent(context, Activity_Main.class);

                    // Reuses the movie list already held in Activity_Main's static field; when
                    // that field is null, the list is loaded from the database with the receiver's
                    // context. The notification title is built as name, " | ", duration and "
                    // мин.", so a duration of "120" gives "<name> | 120 мин.".
                    _modelMovieData movie = Class_DataBaseOperations.getEveningMovie(context,
                            Activity_Main._arrayAllMovies == null
                                    ? Class_DataBaseOperations._arrayMovies(context)
                                    : Activity_Main._arrayAllMovies);

                    // РАЗРЕШЕНИЕ ОТПРАВКИ УВЕДОМЛЕНИЯ
                    if(ContextCompat.checkSelfPermission(
                            context, Manifest.permission.POST_NOTIFICATIONS)
                            == PackageManager.PERMISSION_GRANTED) {

                        // СОЗДАТЬ УВЕДОМЛЕНИЕ
                        Class_Notifications.createNotification(context, eveningIntent,
                                movie.getMovieName() + " | " + movie.getMovieDuration() + " мин."
                                , movie.getMovieDescription(), movie.getMoviePoster());
                    }

                    break;

                // Accepted but does nothing, so this type is not logged as an error.
                case "holidaysNotifications":
                    break;

                default:
                    Log.e("notificationError", "BadExtras: " + typeNotification);
                    break;
            }
        }
    }
}
