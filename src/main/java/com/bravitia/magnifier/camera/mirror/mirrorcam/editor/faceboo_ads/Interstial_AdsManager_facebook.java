/*
 * Keeps one shared manager that loads and shows Facebook Audience Network interstitials, using the
 * placement ID from the Facebook ID holder. Callers set the context, load once, and then call
 * show, which displays a ready ad and starts a reload.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.faceboo_ads;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

public class Interstial_AdsManager_facebook {

    private static Interstial_AdsManager_facebook ourInstance = new Interstial_AdsManager_facebook();
    public static InterstitialAd mInterstitialAd;
    Context context;

    public static Interstial_AdsManager_facebook getInstance() {
        return ourInstance;
    }


    public void SetContext(Context context) {
        this.context = context;
    }

    public void loadAdmobInterstitialAds() {
        try {
            // Each call replaces the previous ad object, which is released first; SetContext must
            // run first.
            if (mInterstitialAd != null) {
                mInterstitialAd.destroy();
            }
            mInterstitialAd = new InterstitialAd(context, AdsIds_handler_facebok.Interstial_id);

            mInterstitialAd.loadAd();

        } catch (Exception e) {

        }

    }

    public void ShowAdmobInterstitalAds() {
        try {

            // A null ad throws here into the catch, which skips the reload; an ad that is still
            // loading is not shown and is destroyed by the reload.
            if (mInterstitialAd.isAdLoaded() ) {
                mInterstitialAd.show();
            }
            loadAdmobInterstitialAds();
        } catch (Exception e) {
        }
    }

}
