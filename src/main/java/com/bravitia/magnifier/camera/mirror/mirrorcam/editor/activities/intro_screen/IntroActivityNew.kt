/*
 * Shows one intro page over a Glide-loaded background and pre-caches a native ad into the layout's
 * container while the page is visible. Tapping any of four controls shows a splash dialog for
 * three seconds, starts MainActivity, then requests an interstitial. The ad callbacks set
 * nativeAdLoaded and nativeAdFailed, and navigateToMain sets navigatedToMain. These flags are read
 * only to log whether the native ad was still pending when the user navigated away or the activity
 * stopped.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.intro_screen

import com.brilaro.adssdk.native_ad.NativeAdLoader
import analytics.Analytics
import base.BaseActivity
import com.brilaro.adssdk.intertesialAds.InterstitialAdOptions
import config.AdConfig
import services.EventLogger
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAdView
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager
import com.brilaro.adssdk.native_ad.NativeAdType
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.main_activity.MainActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.MediaUtils
import state.FirstRunState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import dialogs.SplashAdDialog
import binding.IntroActivityNewBinding

class IntroActivityNew : BaseActivity(3) {

    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Set back to false by the loading callback and to true by the loaded callback, so it reflects
     * the most recent state of the ad request.
     */
    private var nativeAdLoaded = false
    private var nativeAdFailed = false
    private var isSplashDelayActive = false
    private var splashAdDialog: SplashAdDialog? = null
    private var navigatedToMain = false

    fun navigateToMain() {
        EventLogger.log("IntroToMainActivity","IntroToMainActivity--->navigate")
         navigatedToMain = true
        // The event is logged only while the ad is still pending, meaning neither the loaded nor
        // the failed callback has fired yet.
        if (!nativeAdLoaded && !nativeAdFailed){
            EventLogger.log("intro_navigate_native_ad_loading","intro_navigate_native_ad_loading")
        }
        startActivity(Intent(this@IntroActivityNew, MainActivity::class.java))

    }

    /**
     * The dialog is created on the first call and reused after that. Each tap starts its own
     * coroutine, so several quick taps each run their own delay, navigation and interstitial
     * request.
     */
    fun showSplashFullScreenAd(delayMillis: Long) {
        if (splashAdDialog == null) {
            splashAdDialog = SplashAdDialog(this)
        }

        lifecycleScope.launch {
            splashAdDialog?.show()
            delay(delayMillis)

            // onStop may already have dismissed the dialog, so it is dismissed here only if it is
            // still showing. The coroutine is not cancelled by onStop, so navigation still happens
            // when the delay ends unless the activity has been destroyed first.
            if (splashAdDialog?.isShowing == true) {
                splashAdDialog?.dismiss()
            }
            navigateToMain()

            // The interstitial is requested only after MainActivity has been started, so its
            // callbacks just log and do not control navigation.
            val ad = InterstitialAdManager(this@IntroActivityNew, localClassName)
            ad.showInterstitialAd(
                getString(R.string.operational_full_screen_ad_unit_id),
                InterstitialAdOptions(),
                {
                    EventLogger.log("FullScreenAdCalledFromDialog", "FullScreenAdCalledFromDialog")
                },
                {
                    EventLogger.log("IntroFinishLoading","IntroactivityFinishLoading--")

                    Log.e("iLogsFinish", "onFinish: ")
                },
                {
                    EventLogger.log("onFailedInterstitialAd","onFailedInterstitialAd--->")
                Log.e("iLogsFail", "onFailedInterstitialAd: ")
            })
        }
    }

    fun showIntroPage(page: IntroPage) {
        // Before onCreate assigns binding, this does nothing and page.isShown stays false.
        binding?.let {
            it.introImage.setImageResource(page.imageRes)
            it.titleText.setText(page.title)
            it.descriptionText.setText(page.description)
            page.isShown = true
        }
    }

    /**
     * Stays null until onCreate inflates the layout, which is why every use goes through a safe
     * call.
     */
    private var binding: IntroActivityNewBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IntroActivityNewBinding.inflate(layoutInflater)
        MediaUtils.setBarColor(this, ContextCompat.getColor(this, R.color.colorBlack))
        setContentView(binding?.root)
        binding?.let {
            Glide.with(it.introImage)
                .load(R.drawable.splash_backgnd_drawable)
                .into(it.introImage)
        }

        showIntroPage(IntroPage(R.drawable.splash_backgnd_drawable, R.string.intro_title, R.string.intro_description))
        Analytics.logEvent("Intro")

        // The inflated root must be a NativeAdView, because the cast below throws a
        // ClassCastException otherwise. No parent is passed, so the view only becomes visible once
        // the loader adds it to the container.
        val layout = layoutInflater.inflate(R.layout.l_ad_native_light, null, false)
        val adMedia = layout.findViewById<ImageView>(R.id.ad_media)
        val adTitle = layout.findViewById<TextView>(R.id.ad_headline)
        val adCTA = layout.findViewById<AppCompatButton>(R.id.ad_call_to_action)
        val adBody = layout.findViewById<TextView>(R.id.ad_body)
        val nativeAdView = layout as NativeAdView
        adMedia.clipToOutline = true

        val nativeAdLoader = NativeAdLoader(this.application, this.getLocalClassName())
        val adId = this.getString(R.string.splash_native_ad_id)
        val nativeAdConfig = AdConfig.splashNativeEnabled
        // If binding or its nativeAdContainer is null, no ad request is made and both flags stay
        // false.
        binding?.nativeAdContainer?.let { container ->
            nativeAdLoader.loadNativeAd(
                adId = adId,
                config = nativeAdConfig,
                fl = container,
                nativeAdView = nativeAdView,
                adMedia = adMedia,
                adBody = adBody,
                adTitle = adTitle,
                adCTA = adCTA,
                adOveride = null,
                onNativeAdLoadingCall = {
                    nativeAdLoaded = false
                },
                onNativeAdLoadedCall = {
                    nativeAdLoaded = true
                },
                onNativeAdFailedToLoadCall = {
                    nativeAdFailed = true
                },
                adType = NativeAdType.PRE_CACHE_AD
            )
        }

        EventLogger.log("introOnCreate","introOnCreate-->Landed")

                // The lambda only logs and, 2000 ms later, sets isSplashDelayActive to false. It
                // does not start MainActivity itself.
                MediaUtils.setBackPressListener(this@IntroActivityNew) {
                EventLogger.log("IntroToMainActivity","IntroToMainActivity_DelayEnded")

                // The flag is cleared again two seconds after the callback fires
                lifecycleScope.launch {
                delay(2000)
                    isSplashDelayActive = false
                }
                }

        // All four controls behave the same way: each shows the splash dialog for 3000 ms before
        // navigating.
        binding?.nextClickArea?.setOnClickListener {
            showSplashFullScreenAd(3000)
        }
        binding?.nextArrow?.setOnClickListener {
            showSplashFullScreenAd(3000)
        }
        binding?.progressIndicator?.setOnClickListener {
            showSplashFullScreenAd(3000)
        }
        binding?.startButton?.setOnClickListener {
            showSplashFullScreenAd(3000)
        }

    }

       override fun onDestroy() {
        super.onDestroy()
        // Runs after the base class teardown and marks the intro as no longer running in the
        // shared FirstRunState.
        FirstRunState.isIntroRunning = false
    }

    override fun onStop() {
        super.onStop()

        // With all three checks, the event is logged only when the activity stops before any
        // navigation while the native ad is still pending.
        if (!nativeAdLoaded && !nativeAdFailed && !navigatedToMain){
            EventLogger.log("app_stopped_intro_native_ad_is_loading", "app_stopped_intro_native_ad_is_loading")
        }
        splashAdDialog?.dismiss()

    }

}
