/*
 * Names two kinds of interstitial ad: a default one and a new-instance one.
 */
package com.brilaro.adssdk.intertesialAds;

public enum InterstitialAdType {
    DEFAULT_AD,
    NEW_INSTANCE_AD
}
