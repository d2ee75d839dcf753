/*
 * Builds the settings screen. onCreateView inflates the layout, initLayout binds the views and
 * fills in the version and ad panel, and loadPreferencesStatus ticks each box from the stored
 * flags. Only after that does setButtonActions attach the listeners that write changes back. Four
 * flags are read through the static Activity_Main.preferencesApplication and all five are written
 * through Activity_Main.editPreferencesApplication, so Activity_Main must have set both before
 * this screen or any caller of those getters runs. The static getters and verifyEnabledADS are
 * also used from outside this screen, for example by Receiver_Notifications.
 */
package company.blackbird.randomfilm.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import company.blackbird.randomfilm.Activities.Activity_Disable_Ads;
import company.blackbird.randomfilm.Activities.Activity_Main;
import company.blackbird.randomfilm.Classes.Class_Universal;
import company.blackbird.randomfilm.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** *******************************************************************
 *                 МЕТОДЫ НАСТРОЕК ПРИЛОЖЕНИЯ                   *
 *********************************************************************/
public class Fragment_4_Settings extends Fragment {

    /**
     * Assigned from getContext() in initLayout before setVersionApplication and verifyEnabledADS
     * run, since both of them use it.
     */
    private Context _context;

    // EXTRAS
    private CheckBox viewFavoriteCheck, viewViewedCheck;
    private CheckBox loadPostersByWiFi, eveningNotification, fullDescriptionCheck;
    private TextView applicationVersion;

    // ADS
    private ImageView adsImage;
    private LinearLayout _panelButtonADS;
    private TextView adsTitleText, adsPeriodText;

    public Fragment_4_Settings() { }
    public static Fragment_4_Settings newInstance() { return new Fragment_4_Settings(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_4_settings, container, false);

        initLayout(view);
        // Box states must be loaded before setButtonActions: calling setChecked on a box that
        // already has a listener would fire it and flip the stored flag during setup.
        loadPreferencesStatus();
        setButtonActions();

        return view;
    }

    /**
     * Checking again on every resume refreshes the ad panel after returning from
     * Activity_Disable_Ads, which is opened from this same panel.
     */
    @Override
    public void onResume() {
        super.onResume();

        // VERIFY | ADS
        verifyEnabledADS(adsTitleText, adsPeriodText, _panelButtonADS, adsImage, _context);
    }

    private void initLayout(View view) {
        adsImage = view.findViewById(R.id.PRICE_IMG);
        viewFavoriteCheck = view.findViewById(R.id.show_favorite_movies);
        viewViewedCheck = view.findViewById(R.id.show_viewed_movies);
        loadPostersByWiFi = view.findViewById(R.id.load_posters_by_wifi);
        eveningNotification = view.findViewById(R.id.evening_notification);
        fullDescriptionCheck = view.findViewById(R.id.show_full_descriptions);
        applicationVersion = view.findViewById(R.id.app_version);

        // SET | ADS
        _panelButtonADS = view.findViewById(R.id.LS_ITEM_01);
        adsTitleText = view.findViewById(R.id.TV_15);
        adsPeriodText = view.findViewById(R.id.TV_06);
        _context = getContext();

        setVersionApplication();

        // VERIFY | ADS
        verifyEnabledADS(adsTitleText, adsPeriodText, _panelButtonADS, adsImage, _context);
    }

    private void loadPreferencesStatus() {
        viewFavoriteCheck.setChecked(getViewFavoriteCheck());
        viewViewedCheck.setChecked(getViewViewedCheck());
        loadPostersByWiFi.setChecked(getLoadPostersByWiFiCheck());
        eveningNotification.setChecked(getEveningNotificationCheck(_context));
        fullDescriptionCheck.setChecked(getFullDescriptionCheck());
    }

    private void setButtonActions() {
        _panelButtonADS.setOnClickListener(view -> {
            Intent goIntent = new Intent(_context, Activity_Disable_Ads.class);
            _context.startActivity(goIntent);
        });

        // Each listener ignores the new state b and stores the inverse of the saved flag, so the
        // flag flips once per change. It matches the box only because the box was set from that
        // same flag in loadPreferencesStatus. For example, with true stored and the box ticked,
        // unticking stores !true = false.
        viewFavoriteCheck.setOnCheckedChangeListener((compoundButton, b) -> {
            Activity_Main.editPreferencesApplication.putBoolean("show_favorite_movies", !getViewFavoriteCheck());
            Activity_Main.editPreferencesApplication.apply();
        });

        viewViewedCheck.setOnCheckedChangeListener((compoundButton, b) -> {
            Activity_Main.editPreferencesApplication.putBoolean("show_viewed_movies", !getViewViewedCheck());
            Activity_Main.editPreferencesApplication.apply();
        });

        loadPostersByWiFi.setOnCheckedChangeListener((compoundButton, b) -> {
            Activity_Main.editPreferencesApplication.putBoolean("load_posters_by_wifi", !getLoadPostersByWiFiCheck());
            Activity_Main.editPreferencesApplication.apply();
        });

        eveningNotification.setOnCheckedChangeListener((compoundButton, b) -> {
            Activity_Main.editPreferencesApplication.putBoolean("evening_notification", !getEveningNotificationCheck(_context));
            Activity_Main.editPreferencesApplication.apply();
        });

        fullDescriptionCheck.setOnCheckedChangeListener((compoundButton, b) -> {
            Activity_Main.editPreferencesApplication.putBoolean("full_descriptions", !getFullDescriptionCheck());
            Activity_Main.editPreferencesApplication.apply();
        });
    }

    /**
     * Defaults when a key has never been written: favourites and viewed movies shown (true),
     * posters only on Wi-Fi off (false), evening notification on (true), full descriptions off
     * (false).
     */
    public static boolean getViewFavoriteCheck() {
        return Activity_Main.preferencesApplication.getBoolean("show_favorite_movies",
                true);
    }
    public static boolean getViewViewedCheck() {
        return Activity_Main.preferencesApplication.getBoolean("show_viewed_movies",
                true);
    }
    public static boolean getLoadPostersByWiFiCheck() {
        return Activity_Main.preferencesApplication.getBoolean("load_posters_by_wifi",
                false);
    }
    /**
     * Unlike the other getters, this one reads the default SharedPreferences of the given context
     * rather than Activity_Main's static instance, so a caller needs only a Context, as
     * Receiver_Notifications has.
     */
    public static boolean getEveningNotificationCheck(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("evening_notification",
                true);
    }
    public static boolean getFullDescriptionCheck() {
        return Activity_Main.preferencesApplication.getBoolean("full_descriptions",
                false);
    }

    /**
     * Acts only when Class_Universal.enabledADS reports ads are off. In that case it disables the
     * panel, swaps in the ads-disabled title, hides the image and shows the stored date as
     * year-month-day, hour:minute in the default locale. When ads are on it changes nothing, so
     * the panel keeps its layout state.
     */
    public static void verifyEnabledADS(TextView adsTitleText, TextView adsPeriodText, LinearLayout _panelButtonADS,
                                        ImageView adsImage, Context context) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd, HH:mm", Locale.getDefault());

        if (!Class_Universal.enabledADS(context)) {
            _panelButtonADS.setEnabled(false);
            adsTitleText.setText(context.getText(R.string.disable_ads_setting_text));
            adsImage.setVisibility(View.INVISIBLE);

            Calendar date = Class_Universal.getEnabledDateADS(context);
            // With no stored date, adsPeriodText keeps whatever text it had.
            if (date != null) {
                adsPeriodText.setText(simpleDateFormat.format(date.getTime()));
            }
        }
    }

    /**
     * Shows the package's versionName and keeps "1.0" when the package lookup throws
     * NameNotFoundException.
     */
    private void setVersionApplication() {
        String versionNow = "1.0";

        try {
            PackageInfo packageInfo = _context.getPackageManager()
                    .getPackageInfo(_context.getPackageName(), 0);

            versionNow = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        applicationVersion.setText(versionNow);
    }
}
