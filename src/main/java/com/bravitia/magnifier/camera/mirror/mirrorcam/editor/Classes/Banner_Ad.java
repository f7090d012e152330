/*
 * Requests a banner ad for a given AdView and switches the view's visibility depending on whether
 * the ad loads.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.Classes;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Banner_Ad {

    public void BannerAdmob(final AdView adView) {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("MD").build();
        adView.loadAd(adRequest);
        // Visibility changes only when a load result arrives: the view is shown on success and
        // removed from the layout on failure.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                adView.setVisibility(View.GONE);
            }
        });
    }


}
