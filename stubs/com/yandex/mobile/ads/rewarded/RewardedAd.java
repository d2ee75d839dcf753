/*
 * Stand-in for Yandex Mobile Ads, which no registry here serves: a rewarded ad that is shown and dismissed at once, granting its reward as a watched one does.
 */
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;

public class RewardedAd {
    private RewardedAdEventListener listener;

    public void setAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        RewardedAdEventListener listener = this.listener;
        if (listener == null) return;
        listener.onAdShown();
        listener.onAdImpression(null);
        listener.onRewarded(new Reward());
        listener.onAdDismissed();
    }
}
