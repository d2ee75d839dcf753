/*
 * Stand-in for Yandex Mobile Ads, which no registry here serves: nothing fails or is counted, so it carries nothing.
 */
package com.yandex.mobile.ads.common;

public class AdRequestError {
}
