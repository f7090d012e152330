/*
 * Keeps one shared manager that builds, loads and shows AdMob interstitial ads. SetContext must
 * run before loading because the ad is created from the stored context. Each show call also starts
 * loading the next ad.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Interstial_AdsManager {

   private static Interstial_AdsManager ourInstance = new Interstial_AdsManager();
    public  static InterstitialAd mInterstitialAd;
    Context context ;

    public static Interstial_AdsManager getInstance() {
        return ourInstance;
    }


    public void SetContext(Context context)
    {
        this.context = context;
    }

    public void loadAdmobInterstitialAds(){
        try {

            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(AdsIds_handler.Interstial_id);

            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }catch (Exception e){
        }

    }

    public  void ShowAdmobInterstitalAds(){
        try {
            // Before any load the ad is null, so this line throws into the catch and the reload
            // below is skipped.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            loadAdmobInterstitialAds();
        }catch (Exception e){
        }
    }

}
