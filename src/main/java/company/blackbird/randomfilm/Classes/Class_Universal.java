/*
 * Gathers UI and utility helpers used across the app, plus two dialogs driven by preferences.
 * RateApp and SwipeTutorial are instance methods that share the static preferencesApplication
 * field, which their button listeners read when clicked. The ad-pause helpers form a chain:
 * enabledADS asks getEnabledDateADS, which parses the stored pause time through getDisabledDateADS
 * and adds 21 days, and enabledADS clears the stored value once that moment has passed. The image
 * helpers either hand loading to Picasso, with a placeholder chosen by the Wi-Fi setting, or fetch
 * a bitmap with blocking URL I/O.
 */
package company.blackbird.randomfilm.Classes;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.yandex.mobile.ads.banner.BannerAdSize;

import company.blackbird.randomfilm.Fragments.Fragment_4_Settings;
import company.blackbird.randomfilm.Models._modelMovieData;
import company.blackbird.randomfilm.R;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class Class_Universal {

    // Объявление необходимых переменных
    private static SharedPreferences preferencesApplication;

    // АЛЕРТ ДИАЛОГ ОПОВЕЩАЕТ ПОЛЬЗОВАТЕЛЯ О НЕОБХОДИМОСТИ УСТАНОВКИ ОЦЕНКИ
    public void RateApp(final Activity activity){

        // Получение СharedPreferences параметров приложения
        preferencesApplication = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());

        // В случае необходимости написания отзыва
        if (preferencesApplication.getBoolean("NEED", true)){

            // Увеличиваем счётчик обращений пользователя к приложению
            SharedPreferences.Editor editorCount =  preferencesApplication.edit();
            // apply() updates the in-memory preferences at once, so the check below sees the new
            // count. For example, the first call moves COUNT from 0 to 1 and shows nothing; the
            // second moves it to 2 and shows the dialog, and the reset below sets it back to 0.
            // The prompt therefore repeats every second call until NEED is false.
            editorCount.putInt("COUNT", preferencesApplication.getInt("COUNT", 0) + 1);
            editorCount.apply();

            // Если пользователь обратился к приложению не менее двух раз
            if (preferencesApplication.getInt("COUNT", 0) >= 2){

                // Создание AlertDialog
                final AlertDialog alertRate =new AlertDialog.Builder(activity)
                        .setView(LayoutInflater.from(activity).inflate(R.layout.rate_layout, null))
                        .setPositiveButton(activity.getString(R.string.message_1), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE){
                                    // Opens the store page and only then clears NEED; the negative
                                    // button or a back-key cancel leaves NEED true, so the prompt
                                    // returns.
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.rustore_url))));
                                    // Необходимо ли написание отзыва
                                    SharedPreferences.Editor editor = preferencesApplication.edit();
                                    editor.putBoolean("NEED", false);
                                    editor.apply();
                                }}})
                        .setNegativeButton(activity.getString(R.string.later), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which){
                                if (which == DialogInterface.BUTTON_NEGATIVE){
                                    // The dialog already closes on any button press, so this
                                    // branch adds nothing further.
                                    return;
                                }}})
                        .create();

                // Показать AlertDialog
                alertRate.show();

                // Для неизменяемости AlertDialog
                alertRate.getWindow().setBackgroundDrawableResource(R.color.colorPrimaryDark);
                // Only taps outside are blocked; setCancelable is not called, so the back key
                // still dismisses the dialog.
                alertRate.setCanceledOnTouchOutside(false);

                // Для окраски текста и кнопок AlertDialog
                Button negativeButton = alertRate.getButton(DialogInterface.BUTTON_NEGATIVE);
                // getButton returns the buttons only after show() has built the dialog, so this
                // styling must stay below the show() call.
                negativeButton.setTextColor(ContextCompat.getColor(activity, R.color.dark_gray));
                Button positiveButton = alertRate.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveButton.setTextColor(ContextCompat.getColor(activity, R.color.yellow_3));

                // Изменяем отступ между кнопками
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
                // Both buttons share one LayoutParams object with weight 10, so they split the
                // button row equally.
                layoutParams.weight = 10;
                positiveButton.setLayoutParams(layoutParams);
                negativeButton.setLayoutParams(layoutParams);

                // Обнуляем счётчик обращений пользователя к приложению
                SharedPreferences.Editor editorReset = preferencesApplication.edit();
                // Restarting the count at 0 means two more calls are needed before the dialog
                // appears again.
                editorReset.putInt("COUNT", 0);
                editorReset.apply();
            }
        }
    }

    // Интернет по wifi
    public static boolean connectByWifi(Context context) {
        // Returns false when the connectivity service is unavailable; the check uses the legacy
        // per-type NetworkInfo query.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // A device without a Wi-Fi radio has no Wi-Fi network info.
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return wifi != null && wifi.isConnected();
        }
        return false;
    }

    // Загрузка изображений через Picasso
    public static void loadImageByPicasso(Context context, String image, ImageView imageView, ProgressBar progressBar){
        // По вай-фаю либо если нет вай-фая
        if (Fragment_4_Settings.getLoadPostersByWiFiCheck() && !connectByWifi(context)){

            // The Wi-Fi-only poster setting is on and there is no Wi-Fi connection, so a bundled
            // placeholder is shown and nothing is downloaded.
            Picasso.with(context)
                    .load(R.drawable.nopostermax3)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            if (progressBar != null) progressBar.setVisibility(View.GONE);
                        }
                        @Override
                        public void onError() {
                            if (progressBar != null) progressBar.setVisibility(View.GONE);
                        }
                    });

        // Если можно всегда
        } else{
                // Otherwise the URL is loaded, with nopostermax2 shown on failure. Both callbacks
                // hide the optional progress bar so it stops when loading ends, whether or not it
                // succeeded.
                Picasso.with(context)
                        .load(image)
                        .error(R.drawable.nopostermax2)
                        .into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                if (progressBar != null) progressBar.setVisibility(View.GONE);
                            }
                            @Override
                            public void onError() {
                                if (progressBar != null) progressBar.setVisibility(View.GONE);
                            }
                        });
        }
    }

    // Капитализация первой буквы слова
    public static String Capitalize(String str) {
        // Null and empty strings come back unchanged; otherwise only the first character is
        // uppercased with the default locale, e.g. "drama" becomes "Drama".
        if (str != null && str.length() != 0) return str.substring(0, 1).toUpperCase() + str.substring(1);
        else return str;
    }

    // Случайное число в диапазоне
    public static int randomIntIntRange(int min, int max){
        Random r = new Random();
        // Both bounds are inclusive: min 3 and max 5 give nextInt(3), which is 0..2, plus 3, so
        // 3..5. A max below min makes the bound zero or negative, and nextInt throws
        // IllegalArgumentException.
        return r.nextInt((max-min)+1)+min;
    }

    // Выхода из приложения
    private static long timeBackKeyPress;
    public static void backKeyPress(Activity activity) {
        // timeBackKeyPress starts at 0, so the first press only shows the toast; a second press
        // within 2000 ms finishes every activity in the task. The stamp is updated on each press,
        // so each press opens a new two-second window.
        if (timeBackKeyPress + 2000 > System.currentTimeMillis()) {
            activity.finishAffinity();
        } else {
            Toast.makeText(activity, activity.getString(R.string.exit), Toast.LENGTH_SHORT).show();
        }
        timeBackKeyPress = System.currentTimeMillis();
    }

    // Возвращает изображение по переданному полному пути
    public static Bitmap getImageBitmap(String url) {
        // Blocking network I/O, so this must run off the main thread. Returns null on IOException
        // or when BitmapFactory cannot decode the stream.
        Bitmap bm = null;
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (IOException e) {
            Log.e("FadeMove", "Error getting bitmap", e);
        }
        return bm;
    }

    // Поделиться информацией о фильме
    public static void replyMovie(Context context, _modelMovieData movieData){
        String replyMessage, separatorMessage, siteMessage;
        // The message is the name, then the year, then the duration only when it is not blank.
        // Genre, description and the signature with both store links follow, with a blank line
        // between blocks.
        replyMessage = movieData.getMovieName() + "\n" + movieData.getMovieYear() + " год";
        if (!movieData.getMovieDuration().trim().isEmpty()) replyMessage += " | " + movieData.getMovieDuration() + " мин";
        replyMessage += "\n" + movieData.getMovieGenre();
        separatorMessage = "\n\n";
        replyMessage += separatorMessage + movieData.getMovieDescription();
        separatorMessage = "\n\n";
        siteMessage = "Отправлено из приложения «Случайный фильм #BB»" +
                separatorMessage +
                "Google Play: " + context.getString(R.string.google_play_url) +
                separatorMessage +
                "RuStore: " + context.getString(R.string.rustore_url);
        replyMessage += separatorMessage + siteMessage;

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, replyMessage);
        sendIntent.setType("text/plain");
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(sendIntent, "Поделиться фильмом"));
    }

    // Адаптивный размер баннера
    public static BannerAdSize getAdSize(Context context) {
        // Ширина экрана в dp
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Converts the screen width to dp for the sticky banner; e.g. 1080 px at density 2.625
        // gives 411.4, rounded to 411.
        float density = displayMetrics.density;
        float widthPixels = displayMetrics.widthPixels;
        int adWidth = Math.round(widthPixels / density);
        // Определите размер адаптивного баннера.
        return BannerAdSize.stickySize(context, adWidth);
    }

    // Проверка включения рекламы
    public static boolean enabledADS(Context context){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sp.edit();

        // date_disable_ads holds either the pause time or the literal string "null", which means
        // ads are on. Once the pause time plus 21 days has passed, the key is reset,
        // count_disable_ads is set to 10, and ads report as enabled.
        if (!sp.getString("date_disable_ads", "null").equals("null")){
            Calendar dateNow = Calendar.getInstance();
            Calendar dateEnabledADS = getEnabledDateADS(context);
            // If the stored string cannot be parsed, getEnabledDateADS returns null and
            // Calendar.after(null) is false, so ads stay reported as disabled.
            if (dateNow.after(dateEnabledADS)){
                edit.putString("date_disable_ads", "null");
                edit.putInt("count_disable_ads", 10);
                edit.apply();
            } else{
                return false;
            }
        }

        return true;
    }

    // Возвращает дату отключения рекламы.
    public static Date getDisabledDateADS(Context context){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        Date date = null;
        try {
            String dateStr = sp.getString("date_disable_ads", "null");
            // Stored values must follow this exact pattern. The default "null" fails to parse, and
            // the caught ParseException leaves the method returning null.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd, HH:mm", Locale.getDefault());
            date = dateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    // Возвращает будущую дату включения рекламы (через 21 день после отключения).
    public static Calendar getEnabledDateADS(Context context){
        Calendar dateNow = Calendar.getInstance();
        Date disabledDateADS = getDisabledDateADS(context);
        if (disabledDateADS != null){
            dateNow.setTime(disabledDateADS);
            // Calendar.add rolls over month and year ends, giving the same clock time 21 calendar
            // days later.
            dateNow.add(Calendar.DAY_OF_MONTH, 21);
            return dateNow;
        }
        return null;
    }

    // Обучение функции ЛИСТАНИЕ в карточках
    public void SwipeTutorial(final Activity activity){
            // Shown on each call until the positive button stores swipe=true; the negative button
            // leaves the flag false, so the tutorial appears again next time.
            preferencesApplication = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
            // Если пользователь ранее не воспользовался функцией SWIPE
            if (!preferencesApplication.getBoolean("swipe", false)){
                // Создание AlertDialog
                AlertDialog alertTutorial =new AlertDialog.Builder(activity)
                        .setView(LayoutInflater.from(activity).inflate(R.layout.swipe_layout, null))
                        .setPositiveButton(activity.getString(R.string.message_5), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE){
                                    // Пользователь подтвердил свою попытку во время обучения
                                    SharedPreferences.Editor editor = preferencesApplication.edit();
                                    editor.putBoolean("swipe", true);
                                    editor.apply();
                                }}})
                        .setNegativeButton(activity.getString(R.string.message_6), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which){
                                if (which == DialogInterface.BUTTON_NEGATIVE){
                                   return;
                                }}})
                        .create();

                // Показать AlertDialog
                alertTutorial.show();

                // Для неизменяемости AlertDialog
                alertTutorial.getWindow().setBackgroundDrawableResource(R.color.colorPrimaryDark);
                // As in RateApp, only outside taps are blocked, and the buttons below can be
                // fetched only because show() has already run.
                alertTutorial.setCanceledOnTouchOutside(false);

                // Для окраски текста и кнопок AlertDialog
                Button negativeButton = alertTutorial.getButton(DialogInterface.BUTTON_NEGATIVE);
                negativeButton.setTextColor(ContextCompat.getColor(activity, R.color.dark_gray));
                Button positiveButton = alertTutorial.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveButton.setTextColor(ContextCompat.getColor(activity, R.color.yellow_3));

                // Изменяем отступ между кнопками
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
                layoutParams.weight = 10;
                positiveButton.setLayoutParams(layoutParams);
                negativeButton.setLayoutParams(layoutParams);
            }
    }
}
