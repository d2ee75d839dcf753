/*
 * Stand-in for Yandex Mobile Ads, which no registry here serves: a banner request.
 */
package com.yandex.mobile.ads.common;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
