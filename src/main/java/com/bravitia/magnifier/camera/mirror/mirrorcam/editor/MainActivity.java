/*
 * Works as a splash screen: after a three-second delay it routes to MirrorActivity when the
 * camera, write-storage and read-storage permissions are all granted, and to UsagePolicyActivity
 * otherwise, finishing itself either way. Unless bp reports "mirror_paid" as purchased, onCreate
 * requests an AdMob interstitial. If that ad has loaded when the delay ends, it is shown and
 * routing waits until it is closed.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends BaseActivity {

    private InterstitialAd interstitialAd;
    /**
     * Made on the main thread, so the delayed task runs there too, where showing the ad and
     * starting activities can happen.
     */
    private final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {

            // Runs first because it builds the static bp read by the purchase check below.
            super.onCreate(savedInstanceState);
            setContentView(newlayout());
            String starting_value = String.valueOf(getIntent().getCharSequenceExtra("startingValue"));

            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.Intertstial_id));

        // Owners only log; no request is made, so isLoaded is false when the delay ends and
        // routing is immediate.
        if (bp.isPurchased("mirror_paid")) {   //Remove the add on
            Log.d("purchased", "Item Purchased: ");
        }else{
            interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("MD").build());
        }


            // 3000 ms: the ad is shown only if its load finished within this window; a slower load
            // is skipped.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                        if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("MD").build());
                                // All three checks must pass; one missing grant, such as read
                                // storage, sends the user to UsagePolicyActivity.
                                if ((ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) &&
                                        (ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                                        (ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)

                                        ) {
                                    // finish() keeps the splash out of the back stack.
                                    startActivity(new Intent(MainActivity.this, MirrorActivity.class));
                                    finish();
                                } else {

                                    startActivity(new Intent(MainActivity.this, UsagePolicyActivity.class));
                                    finish();
                                }
                            }
                        });
                    } else {

                        // Same routing without an ad, taken when none loaded in time or the
                        // product is owned.
                        if ((ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) &&
                                (ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                                (ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)

                                ) {
                            startActivity(new Intent(MainActivity.this, MirrorActivity.class));
                            finish();
                        } else {

                            startActivity(new Intent(MainActivity.this, UsagePolicyActivity.class));
                            finish();
                        }

                    }
                }
            },3000);
    }


    @Override
    protected void onDestroy() {
        // A user who leaves within the delay is not sent on to the next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int newlayout() {
        return R.layout.activity_main;
        }




}
