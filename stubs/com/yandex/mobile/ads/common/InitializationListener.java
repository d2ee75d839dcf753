/*
 * Stand-in for Yandex Mobile Ads, which no registry here serves: told when initialisation completes.
 */
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
