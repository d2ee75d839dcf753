/*
 * Lets the user count down a stored number of rewarded video ads and, once that number reaches
 * zero, stores the current date and closes the screen. onCreate binds the views and starts a
 * banner load and a rewarded-ad load. Only the button becomes visible when a rewarded ad arrives.
 * Each reward decrements "count_disable_ads" in the static preferences held by Activity_Main and
 * refreshes the on-screen counter. Each dismissal discards the used ad and loads a fresh one.
 * Those preferences must be ready before this activity starts, because every count read and write
 * goes through them.
 */
package company.blackbird.randomfilm.Activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

import company.blackbird.randomfilm.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class Activity_Disable_Ads extends AppCompatActivity {
    // ADS - >
    private BannerAdView _bannerADS = null;
    /**
     * Holds the most recently loaded rewarded ad, or null while none is ready or after one has
     * been dismissed; showRewardAd does nothing while it is null.
     */
    private RewardedAd _rewardADS = null;
    private RewardedAdLoader mRewardedAdLoader = null;
    // < - ADS

    private ProgressBar _ads_load_progressbar;
    private Button _ads_load_button;

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The action bar's up arrow, enabled in onCreate, simply closes this screen.
        if(item.getItemId() == android.R.id.home){
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_disable_ads);

        // Must run before adsCountUI's counter refresh only in the sense that it binds the views
        // the ad callbacks later toggle; both need the layout set above.
        initialisationYandexADS();
        adsCountUI();

        // ACTIONBAR >
        ActionBar bar = getSupportActionBar();
        if (bar!=null) {
            bar.setTitle(getString(R.string.item_preference_3));
            bar.setHomeButtonEnabled(true);
            bar.setDisplayHomeAsUpEnabled(true);
        }

        // < - ACTIONBAR
    }

    private void saveNewAdsCount() {
        // The default of 10 applies when nothing is stored yet, so a first reward turns 10 into 9;
        // the guard keeps the count from going below zero.
        if (Activity_Main.preferencesApplication.getInt("count_disable_ads", 10) >0) {
            Activity_Main.editPreferencesApplication.putInt("count_disable_ads", Activity_Main.preferencesApplication.getInt("count_disable_ads", 10)-1);
            Activity_Main.editPreferencesApplication.apply();
        }

        adsCountUI();
        // Example: a stored 1 becomes 0, so the date is saved and the screen closes. A stored 0
        // skips the decrement but still reaches this branch, saving the date again.
        if (Activity_Main.preferencesApplication.getInt("count_disable_ads", 10) == 0){
            saveNewDate();
            finish();
        }
    }

    private void adsCountUI() {
        ((TextView)findViewById(R.id.ads_count_text)).setText(String.valueOf(Activity_Main.preferencesApplication.getInt("count_disable_ads", 10)));
    }

    private void saveNewDate() {
        // The date is stored as text, such as "2024-01-31, 14:05" in shape, using the device's
        // locale and time zone, so readers of "date_disable_ads" must parse the same pattern.
        SimpleDateFormat converterDateFormat = new SimpleDateFormat("yyyy-MM-dd, HH:mm", Locale.getDefault());
        Calendar newDate = Calendar.getInstance(TimeZone.getDefault());
        Activity_Main.editPreferencesApplication.putString("date_disable_ads", converterDateFormat.format(newDate.getTime()));
        Activity_Main.editPreferencesApplication.apply();
    }

    private void initialisationYandexADS() {
        _ads_load_progressbar = findViewById(R.id.ads_load_progressbar);
        // These views are bound before the loads start because reloadRewardedAd and the load
        // callback change their visibility.
        _ads_load_button = findViewById(R.id.ads_load_button);
        _ads_load_button.setOnClickListener(view ->  showRewardAd());

        loadingYandexADS_banner();
        loadingYandexADS_reward();
    }

    private void loadingYandexADS_banner() {
        _bannerADS = findViewById(R.id.bannerAdView);
        _bannerADS.setAdUnitId(getString(R.string.banner_activity_disable_ads));
        // The banner is requested at a fixed 350 by 100 size rather than adapting to the screen
        // width.
        _bannerADS.setAdSize(BannerAdSize.fixedSize(this, 350, 100));
        _bannerADS.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                // Обработка ошибок
                Log.d("CustomYandex", "Реклама не загружена: " + adRequestError);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onLeftApplication() {

            }

            @Override
            public void onReturnedToApplication() {

            }

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {

            }

        });
        AdRequest adRequest = new AdRequest.Builder().build();
        _bannerADS.loadAd(adRequest);
    }

    private void loadingYandexADS_reward() {
        mRewardedAdLoader = new RewardedAdLoader(this);
        mRewardedAdLoader.setAdLoadListener(new RewardedAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                _rewardADS = rewardedAd;
                // The button appears only once an ad is in hand. If loading fails, the empty
                // failure callback leaves the spinner showing and the button hidden.
                _ads_load_progressbar.setVisibility(View.GONE);
                _ads_load_button.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError error) {

            }
        });

        reloadRewardedAd();
    }

    private void reloadRewardedAd(){
        // Each load first hides the button, so the user cannot tap it between a dismissal and the
        // next ad arriving.
        _ads_load_progressbar.setVisibility(View.VISIBLE);
        _ads_load_button.setVisibility(View.GONE);
        if (mRewardedAdLoader!=null){
            AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(getString(R.string.reward_activity_disable_ads))
                    .build();

            mRewardedAdLoader.loadAd(adRequestConfiguration);
        }
    }

    private void showRewardAd(){
        if (_rewardADS!=null){
            _rewardADS.setAdEventListener(new RewardedAdEventListener() {
                @Override
                public void onAdShown() {

                }

                @Override
                public void onAdFailedToShow(@NonNull AdError adError) {

                }

                @Override
                public void onAdDismissed() {
                    // The shown ad is dropped so a second tap cannot replay it. The listener is
                    // cleared before a new ad is requested and the banner is reloaded.
                    if (_rewardADS!=null){
                        _rewardADS.setAdEventListener(null);
                        _rewardADS = null;
                    }
                    reloadRewardedAd();
                    loadingYandexADS_banner();
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdImpression(@Nullable ImpressionData impressionData) {

                }

                @Override
                public void onRewarded(@NonNull Reward reward) {
                    // Each completed reward lowers the stored count by one, and it may close the
                    // activity when the count hits zero.
                    saveNewAdsCount();
                }
            });

            _rewardADS.show(this);
        }
    }
}
