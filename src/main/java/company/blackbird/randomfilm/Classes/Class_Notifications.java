package company.blackbird.randomfilm.Classes;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.application.isradeleon.notify.Notify;

import company.blackbird.randomfilm.R;
import company.blackbird.randomfilm.Receivers.Receiver_Notifications;

import java.util.Calendar;

/**
 * Класс работы с уведомлениями
 * planEveningNotifications(Context, PendingIntent) - заносит в систему автоматическое уведомление каждый день
 * createNotification(Context, Intent, String, String, String) - создает уведомление и показывает его, вызывая метод Notify().show()
 */
public class Class_Notifications {

    /**
     * Создает и планирует автоматическое уведомление как повторяющееся каждый день.
     * Первое уведомление отсылается в ближайшие 20:00, после чего идет повторение
     */
    public static void planEveningNotifications(Context context, PendingIntent pendingIntent){

        //Определяем текущий час
        Calendar currentTime = Calendar.getInstance();
        // The first alarm goes to the next local 20:00. From 20:00 onward, including exactly
        // 20:00, it moves to tomorrow.
        int currentHour = currentTime.get(Calendar.HOUR_OF_DAY);

        //Если уже 20 часов или позже, то первое уведомление переносим на завтра, иначе планируем на сегодня в 20:00
        if (currentHour >= 20){
            // Calendar.add rolls over month and year, for example Dec 31 becomes Jan 1.
            currentTime.add(Calendar.DATE, 1);
            currentTime.set(Calendar.HOUR_OF_DAY, 20);
            currentTime.set(Calendar.MINUTE, 0);
            currentTime.set(Calendar.SECOND, 0);
            currentTime.set(Calendar.MILLISECOND, 0);
        } else {
            currentTime.set(Calendar.HOUR_OF_DAY, 20);
            currentTime.set(Calendar.MINUTE, 0);
            currentTime.set(Calendar.SECOND, 0);
            currentTime.set(Calendar.MILLISECOND, 0);
        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling first leaves only this schedule for the PendingIntent. The inexact daily
        // repeat lets the system shift delivery.
        alarmManager.cancel(pendingIntent);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, currentTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

        Log.i("Notifications", "Уведомления запланированы");
    }

    public static void createIntentForNotification(Context context) {
        Intent broadcastIntent = new Intent(context, Receiver_Notifications.class);
        broadcastIntent.putExtra("typeNotification", "eveningNotification");
        // Fixed request code 0 and the same receiver make every call produce a matching
        // PendingIntent, so the alarm is replaced rather than stacked.
        PendingIntent pendingIntentBroadcast = PendingIntent.getBroadcast(context, 0, broadcastIntent, PendingIntent.FLAG_IMMUTABLE);

        planEveningNotifications(context, pendingIntentBroadcast);
    }

    /**
     * Создает и показывает уведомление
     * @param context Context
     * @param actionIntent Intent, запускаемый по нажатию на уведомление
     */
    public static void createNotification(Context context, Intent actionIntent, String title, String content, String picturePath) {
        Notify notification = Notify
                .build(context)
                .setTitle(title)
                .setContent(content)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(R.color.colorPrimaryDark)
                .setImportance(Notify.NotifyImportance.HIGH)
                .enableVibration(true)
                .setPicture(picturePath)
                .setAction(actionIntent);

        //Если версия Андроида 8.0 или выше
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification
                    .setChannelId(context.getString(R.string.notify_channel_id))
                    .setChannelName(context.getString(R.string.notify_channel_name))
                    .setChannelDescription(context.getString(R.string.notify_channel_description))
                    .show();
        }
        // Для версии ниже 8.0 (Oreo)
        else {
            notification.show();
        }
    }
}
