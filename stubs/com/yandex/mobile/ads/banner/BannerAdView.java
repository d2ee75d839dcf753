/*
 * Stand-in for Yandex Mobile Ads, which no registry here serves: no ad network; the banner shows a plain placeholder.
 */
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.yandex.mobile.ads.common.AdRequest;

/**
 * The ad unit id is ignored, and loadAd draws a fixed label and reports onAdLoaded at once instead
 * of fetching an ad.
 */
public class BannerAdView extends TextView {
    private BannerAdSize adSize;
    private BannerAdEventListener listener;

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        float density = getResources().getDisplayMetrics().density;
        if (adSize != null) {
            setMinWidth(Math.round(adSize.width * density));
            setMinHeight(Math.round(adSize.height * density));
        }
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setText("Реклама");
        if (listener != null) listener.onAdLoaded();
    }
}
