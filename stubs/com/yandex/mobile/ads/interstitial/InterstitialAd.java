/*
 * Stand-in for Yandex Mobile Ads, which no registry here serves: a interstitial ad that is shown and dismissed at once.
 */
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

public class InterstitialAd {
    private InterstitialAdEventListener listener;

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        InterstitialAdEventListener listener = this.listener;
        if (listener == null) return;
        listener.onAdShown();
        listener.onAdImpression(null);
        listener.onAdDismissed();
    }
}
