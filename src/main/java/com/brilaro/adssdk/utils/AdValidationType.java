/*
 * Validation tiers per ad format: high, medium and low for each format, plus a default banner tier
 * and a splash app-open tier.
 */
package com.brilaro.adssdk.utils;

public enum AdValidationType {

    INTERSTITIAL_AD_HIGH,
    INTERSTITIAL_AD_MEDIUM,
    INTERSTITIAL_AD_LOW,
    NATIVE_AD_HIGH,
    NATIVE_AD_MEDIUM,
    NATIVE_AD_LOW,
    BANNER_AD_DEFAULT,
    BANNER_AD_HIGH,
    BANNER_AD_MEDIUM,
    BANNER_AD_LOW,
    REWARD_AD_HIGH,
    REWARD_AD_MEDIUM,
    REWARD_AD_LOW,
    APP_OPEN_AD_HIGH,
    APP_OPEN_AD_MEDIUM,
    APP_OPEN_AD_LOW,
    APP_OPEN_AD_SPLASH

}
