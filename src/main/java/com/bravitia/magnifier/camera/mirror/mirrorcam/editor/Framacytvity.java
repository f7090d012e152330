/*
 * Shows a three-column grid of frame images with their names. When one is tapped, it opens
 * MirrorActivity with the tapped index under the "postion" extra and finishes this screen. Unless
 * bp reports "mirror_paid" as purchased, onCreate loads a Facebook banner, a Facebook interstitial
 * and an AdMob interstitial. A tap may first show one of the two interstitials, chosen by
 * position, and then navigates only once that ad is closed; if the chosen interstitial has not
 * loaded, navigation happens at once. The options menu offers rating the app in the store and
 * buying the ad-free product through the base class.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.Classes.Banner_Ad;

public class Framacytvity extends BaseActivity {

    private RecyclerView customRecycler;
    private AdView adView;
    Banner_Ad adsIds_handler;
    private InterstitialAd facebookintersitial;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private com.google.android.gms.ads.AdView mirrorBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must run first: it builds the static bp that the purchase check below reads.
        super.onCreate(savedInstanceState);
        setContentView(newlayout());
        adsIds_handler = new Banner_Ad();

        // Find the RecyclerView
        customRecycler      = (RecyclerView)findViewById(R.id.customRecycler);

        facebookintersitial = new InterstitialAd(this, getResources().getString(R.string.facebook_intersitial));

        mInterstitialAd=new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.Intertstial_id));

        //-----------BANNER ADS-------------
        adView              = new AdView(this, getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        mirrorBanner        = (com.google.android.gms.ads.AdView)findViewById(R.id.mirrorBanner);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.fbAdLayout);
        // The Facebook banner view is added to its container whether or not ads are loaded below.
        adContainer.addView(adView);
        customRecycler.setHasFixedSize(true);

        // Ads load only when the product is not owned; for owners every later isAdLoaded/isLoaded
        // check is false, so taps navigate directly.
        if (!bp.isPurchased("mirror_paid")) {   //Remove the add on
            // Load Facebook Ads
            adView.loadAd();
            facebookintersitial.loadAd();

            // Load AdmobAds
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }

        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                // Fall back to the AdMob banner when the Facebook banner fails
                adsIds_handler.BannerAdmob(mirrorBanner);
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Three columns; images come as a TypedArray of drawable resources and names as a parallel
        // string array, which needs at least as many entries as there are images because the row
        // count comes from the images.
        customRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        customRecycler .setAdapter(new MyRecyclerViewAdapter(this, getResources().obtainTypedArray(R.array.frameImages), getResources().getStringArray(R.array.framesNames) ));

    }

    @Override
    protected void onDestroy() {
        // The ads and the frames' typed array live as long as this screen.
        adView.destroy();
        mirrorBanner.destroy();
        facebookintersitial.destroy();
        ((MyRecyclerViewAdapter) customRecycler.getAdapter()).imagesArray.recycle();
        super.onDestroy();
    }

    @Override
    protected int newlayout() {
        return R.layout.activity_framacytvity;
    }



    /**
     * Binds row i to the i-th frame drawable and the i-th name, and gives each row a click handler
     * that carries the bound position into the MirrorActivity intent.
     */
    private class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        TypedArray imagesArray;
        String namesArray[];
       int buttonId;
        MyRecyclerViewAdapter(Context context, TypedArray imgs, String[] names) {
            this.mInflater = LayoutInflater.from(context);
            this.imagesArray = imgs;
            this.namesArray = names;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view   = mInflater.inflate(R.layout.custom_layout_recycler, parent, false);
            return new ViewHolder(view);
        }

        /**
         * position is final, so the click handler captures the index as it was at bind time.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.filterImage.setBackgroundResource(imagesArray.getResourceId(position, -1));
            holder.filterText.setText(namesArray[position]);


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Odd positions up to 11 use AdMob, the rest use Facebook
                    if (position != 1 && position != 3 && position != 5 && position != 7 && position != 9 && position != 11) {

                        // Facebook branch: for example, position 4 or 13 lands here, while 7 goes
                        // to the AdMob branch below.
                        if(facebookintersitial.isAdLoaded()){

                            facebookintersitial.show();
                            // Navigation waits for onInterstitialDismissed, which requests a fresh
                            // interstitial before leaving.
                            facebookintersitial.setAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {

                                    facebookintersitial.loadAd();

                                    Intent              i  = new Intent(Framacytvity.this, MirrorActivity.class);
                                    // Any reader of this extra must use the key exactly as written
                                    // here.
                                    i.putExtra("postion",position);
                                    startActivity(i);
                                    // finish() drops the grid, so Back from MirrorActivity does
                                    // not return here.
                                    finish();

                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {

                                }

                                @Override
                                public void onAdLoaded(Ad ad) {

                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }
                            });

                        }else {

                            // No Facebook interstitial is ready, as is always the case for owners,
                            // who never load one, so navigation happens at once.
                            Intent              i  = new Intent(Framacytvity.this, MirrorActivity.class);
                            i.putExtra("postion",position);
                            startActivity(i);
                            finish();

                        }
                    } else if (mInterstitialAd.isLoaded()) {

                        // AdMob branch: the ad is shown only if it has already loaded, and
                        // navigation waits for onAdClosed.
                        mInterstitialAd.show();
                        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdLoaded() {
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                            }

                            @Override
                            public void onAdOpened() {
                            }

                            @Override
                            public void onAdClicked() {
                            }

                            @Override
                            public void onAdLeftApplication() {
                            }

                            @Override
                            public void onAdClosed() {
                                // A new AdMob request is made on close, followed by the same
                                // navigation as the other branches.
                                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                                Intent              i  = new Intent(Framacytvity.this, MirrorActivity.class);
                                i.putExtra("postion",position);
                                startActivity(i);
                                finish();
                            }

                        });
                    }else {

                        // An odd position up to 11 with no AdMob interstitial ready navigates at
                        // once.
                        Intent              i  = new Intent(Framacytvity.this, MirrorActivity.class);
                        i.putExtra("postion",position);
                        startActivity(i);
                        finish();

                    }

                }
            });

        }




        @Override
        public int getItemCount() {
            // Row count is the image count, so an empty array gives an empty grid.
            return imagesArray.length();
        }



        /**
         * Looks up the image and name views once per inflated row, so binding only sets their
         * content.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView filterImage;
            TextView filterText;
            ViewHolder(View itemView) {
                super(itemView);
                filterImage    = (ImageView)itemView.findViewById(R.id.filterPic);
                filterText     = (TextView)itemView.findViewById(R.id.filterName);
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.option_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {


            case R.id.rate_us:

                // Opens the store app through a market: URI first; if no activity handles it, the
                // catch opens the same listing through the web address.
                Uri uri     = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket   = new Intent(Intent.ACTION_VIEW, uri);
                // Gated at API 21 because FLAG_ACTIVITY_NEW_DOCUMENT exists only from that level;
                // the flags open the store in its own task, kept out of this task's history.
                if (Build.VERSION.SDK_INT >= 21) {
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                }

                try {
                    startActivity(goToMarket);

                } catch (ActivityNotFoundException e) {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));

                }
                break;

            case R.id.remove_ads:

                // Starts the "mirror_paid" purchase; the result comes back through the base
                // class's onActivityResult and billing handler.
                perchaseNow();
                break;


            default:
                // Unhandled items go to the superclass; handled ones fall through to return true.
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

}
