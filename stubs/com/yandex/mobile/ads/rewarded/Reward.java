/*
 * Stand-in for Yandex Mobile Ads, which no registry here serves: the reward of a watched rewarded ad.
 */
package com.yandex.mobile.ads.rewarded;

public class Reward {
}
