/*
 * Categories that log calls are tagged with, such as FCM for push-message handling.
 */
package com.brilaro.adssdk.logger;

public enum Category {
        IAU,
        IAR,
        Billing,
        FCM,
        ConsentForm,
        AdValidation,
        FullScreenAd,
        NativeAd,
        BannerAd,
        RewardedAd,
        OpenAppAd,
        SplashOpenAd,
        General
    }
