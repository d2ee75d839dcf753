/*
 * Stand-in for Yandex Mobile Ads, which no registry here serves: a request for an interstitial or rewarded ad.
 */
package com.yandex.mobile.ads.common;

public class AdRequestConfiguration {
    public static class Builder {
        public Builder(String adUnitId) {
        }

        public AdRequestConfiguration build() {
            return new AdRequestConfiguration();
        }
    }
}
