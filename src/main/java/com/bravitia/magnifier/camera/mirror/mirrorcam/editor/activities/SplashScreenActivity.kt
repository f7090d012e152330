/*
 * Runs the app's splash screen. It applies the saved night mode, opens a billing connection, and,
 * when online and not purchased, asks for consent before starting ad loading and a countdown.
 * createTimer starts the banner and interstitial requests once. The interstitial load callbacks
 * schedule the delayed checks in CheckAdsAfter2000/3000, which call showAds; showAds then shows
 * the interstitial, whose onNavigate callback opens MainActivity. The isPaused, timerStarted and
 * ad-state flags are shared across the lifecycle callbacks. Pause cancels the countdown, resume
 * rebuilds it in full, and the ad flags only decide which diagnostic events are logged.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities

import analytics.Analytics
import settings.AdSettings
import base.BaseActivity
import base.SplashCountDownTimer
import services.EventLogger
import services.RemoteConfigLoader
import config.AdConfig
import ads.FirebaseAdManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import databinding.SplashScreenBinding
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.brilaro.adssdk.AdsSdk
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.main_activity.MainActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.advert.MainApplication
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.MediaUtils
import nativead.NativeAdManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import state.AppState
import consent.ConsentFailureListener
import consent.ConsentForm
import consent.ConsentSuccessListener
import startup.Startup
import json.JsonListener

class SplashScreenActivity : BaseActivity() {

    /**
     * onCreate assigns the default shared preferences here before the NIGHT_MODE read, so that
     * instance is the one used.
     */
    @Inject
    lateinit var pref: SharedPreferences
    /**
     * Read by checkAdsAfter2000 and checkAdsAfter3000; while it is true, those delayed checks do
     * not call showAds.
     */
    var adsLoaded = false
    /**
     * Becomes true on the first createTimer call, so SDK setup and ad requests happen once and
     * onResume only rebuilds the countdown after startup has begun.
     */
    private var timerStarted = false
    private var binding: SplashScreenBinding? = null
    /**
     * Set with the banner request in createTimer; the loaded/failed flags below are compared
     * against it only to log whether ads were still loading at navigation or stop.
     */
    private var interstitialRequested = false
    private var interstitialLoaded = false
    private var interstitialFailed = false
    /**
     * Set as soon as showInterstitialAd runs; once true, onStop no longer logs still-loading
     * events.
     */
    private var navigated = false

    // Banner tracking
    private var bannerLoaded = false
    /**
     * Also set when the native ad manager reports no ad available, so onStop treats that case as
     * finished.
     */
    private var bannerFailed = false

    private val tag = "SplashScreen"

    companion object {
        /**
         * Kept in the companion, so one value is shared by all instances; onCreate resets it to
         * false.
         */
        var splashShown = false
    }

    /**
     * Public so the delayed ad checks can cancel it before calling showAds.
     */
    var countDownTimer: SplashCountDownTimer? = null
    /**
     * Replaced in onCreate: 15000 when online and not purchased, otherwise 3000. onResume reuses
     * that value.
     */
    private var timeoutMillis: Long = 15000
    /**
     * True from onPause (or onDestroy) until the next onResume; the delayed checks skip showAds
     * while it is true.
     */
    var isPaused = false
    private var billingClient: BillingClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pref = PreferenceManager.getDefaultSharedPreferences(this)

        // A missing key reads as false, which selects MODE_NIGHT_NO below.
        val isNightMode = pref.getBoolean("NIGHT_MODE", false)

        try {
            if (isNightMode) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Analytics.logScreen("Splash")
        MediaUtils.setBarColor(this, ContextCompat.getColor(this, R.color.bg_clr))

        val inflatedBinding = SplashScreenBinding.inflate(layoutInflater)
        binding = inflatedBinding
        // The binding is kept because showBannerAd needs its ad container and placeholder views.
        setContentView(inflatedBinding.root)

//        Billing Client Connection--------------------------
        billingClient = BillingClient.newBuilder(this)
            .setListener { _, _ -> }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        // Both callbacks are empty, so the setup result is not used here; onDestroy ends this
        // connection.
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {}
            override fun onBillingSetupFinished(billingResult: BillingResult) {}
        })

        AppState.splashSeen = false
        EventLogger.log("splashOnCreate", "splashOnCreate-->landed")
        MediaUtils.loadAll(this) { }

        val isConnected = isNetworkAvailable()

        // --- Determine which timeout to use ---
        timeoutMillis = if (isConnected && !MainApplication.iapPurchased) {
            15000L
        } else {
            3000L
        }

        splashShown = false

        // Only an online user without a purchase goes through the consent request. Every other
        // case starts the timer at once.
        if (!MainApplication.iapPurchased) {
            if (isConnected) {
                val consentForm = ConsentForm(this)
                val onConsentObtained: () -> Unit = {
                    createTimer(timeoutMillis)
                }
                val params =
                    ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
                consentForm.consentInformation = UserMessagingPlatform.getConsentInformation(this)
                // The success and failure listeners both receive the same callback that calls
                // createTimer, so either outcome can start ad loading.
                consentForm.consentInformation?.requestConsentInfoUpdate(this, params,ConsentSuccessListener(consentForm, onConsentObtained),
                    ConsentFailureListener(onConsentObtained))
            } else {
                createTimer(timeoutMillis)
            }
        } else {
            createTimer(timeoutMillis)
        }
        // Startup runs on an IO-dispatcher thread, alongside the rest of onCreate.
        CoroutineScope(Dispatchers.IO).launch {
            Startup.run(this@SplashScreenActivity)
        }
        // Each remote config fetch has its own try, so an exception from the ads fetch does not
        // skip the app fetch.
        if (isConnected) {
            try {
                RemoteConfigLoader(this).fetch(
                    R.xml.ads_control, "ads_json_157",JsonListener(), JsonListener()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                RemoteConfigLoader(this).fetch(
                    R.xml.app_control, "app_json_155", JsonListener(),JsonListener()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            EventLogger.log("splashAdRequest", "splashAdRequest-->In splash")
        } else {
            EventLogger.log("splash2NoInternet", "splashNoInternet-->In splash")
        }
    }

    /**
     * On API 29 and later, the active network must have a cellular, Wi-Fi or Ethernet transport.
     * Older versions rely on activeNetworkInfo.isConnected. showAds also calls this.
     */
    private fun isNetworkAvailable(): Boolean {
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            val activeNetworkInfo = manager.activeNetworkInfo
            activeNetworkInfo != null && activeNetworkInfo.isConnected
        }
    }

    /**
     * The first call sets up the ads SDK and requests both ads. Every call, including those from
     * onResume, replaces the countdown with a new one of the full length.
     */
    private fun createTimer(millis: Long) {
        try {
            if (!timerStarted) {
                // The purchase flag given to AdsSdk is read from AdSettings, while onCreate and
                // showAds consult MainApplication.iapPurchased.
                val isInAppPurchased = AdSettings(this).getBoolean("inApp")
                AdsSdk(this, isInAppPurchased, AdConfig.adIdList)
                interstitialRequested = true
                // The banner is requested before the interstitial load. The interstitial's
                // onAdLoaded schedules checkAdsAfter3000 and onAdFailed schedules
                // checkAdsAfter2000, both in lifecycleScope, so they are cancelled when the
                // activity is destroyed.
                showBannerAd()

                // Start loading interstitial
                InterstitialAdManager(this, localClassName).loadInterstitial(
                    adUnitId = getString(R.string.adt_splash_high),
                    shouldShowBanner = true,
                    onAdLoaded = {
                        interstitialLoaded = true
                        EventLogger.log("splash_inter_ad_loaded", "splash_inter_ad_loaded")
                        lifecycleScope.launch { checkAdsAfter3000() }
                    },
                    onAdClicked = {
                        EventLogger.log("splash_inter_ad_clicked", "splash_inter_ad_clicked")
                    },
                    onAdImpression = {
                        EventLogger.log("splash_inter_ad_impression", "splash_inter_ad_impression")
                    },
                    onAdFailed = {
                        interstitialFailed = true
                        EventLogger.log("splash_inter_ad_failed", "splash_inter_ad_failed")
                        lifecycleScope.launch { checkAdsAfter2000() }
                    }
                )
            }
            // Placed after the one-time block inside the try, so an exception thrown there leaves
            // this false.
            timerStarted = true

            // A fresh timer gets the full millis, not the time left, so each resume restarts the
            // whole wait; the earlier countdown is cancelled so only one runs.
            countDownTimer?.cancel()
            // The countdown receives this activity and millis; with the default of 15000, every
            // resume waits the full 15000 ms again.
            countDownTimer = SplashCountDownTimer(
                millisInFuture = millis,
                this@SplashScreenActivity
            )

            countDownTimer?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The placeholder becomes visible only when AdConfig.showPlaceholder is set. If the binding or
     * either view is null, the elvis returns exit before show is called.
     */
    private fun showBannerAd() {
        if (AdConfig.showPlaceholder) {
            binding?.splashBinding?.root?.visibility = View.VISIBLE
        }

        NativeAdManager(this, localClassName) // Pass activity and TAG
            .show(
                adUnitId = getString(R.string.anb_splash_screen00),
                shouldShowNativeAd = AdConfig.showPlaceholder,
                adTemplateView = binding?.adContainer ?: return,
                adPlaceholderView = binding?.splashBinding?.root ?: return,
                onAdClicked = {
                    EventLogger.log("splash_banner_ad_clicked", "splash_banner_ad_clicked")
                },
                onAdLoaded = {
                    bannerLoaded = true
                },
                onAdImpression = {
                    EventLogger.log("splash_banner_ad_impression", "splash_banner_ad_impression")
                },
                onAdFailed = {
                    bannerFailed = true
                },
                onAdShowed = {
                    EventLogger.log("splash_banner_ad_showed", "splash_banner_ad_showed")
                },
                onAdNotAvailable = {
                    bannerFailed = true
                })
    }

    /**
     * isPaused is set here as well, so a delayed check still pending after destroy cannot call
     * showAds. The billing client is ended and dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            countDownTimer?.cancel()
            isPaused = true
            Log.d("TAGSplash", "onDestroy.")
            EventLogger.log("splashOnDestroy", "splashOnDestroy-->In splash")
            billingClient?.endConnection()
            billingClient = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The countdown is cancelled and isPaused set before super.onPause, so a delayed check that
     * resumes while in the background skips showAds.
     */
    override fun onPause() {
        try {
            countDownTimer?.cancel()
            isPaused = true

            Log.d("TAGSplash", "cancel.")
            EventLogger.log("splashOnPause", "splashOnPause-->In splash")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onPause()
    }

    /**
     * The timerStarted guard means a resume that happens while the consent request is still
     * pending starts nothing; the consent callback starts the first timer.
     */
    override fun onResume() {
        super.onResume()
        isPaused = false
        if (timerStarted) {
            createTimer(timeoutMillis)
        }
    }

    /**
     * Each event is logged only if ads were requested, that ad had neither loaded nor failed, and
     * navigation had not begun.
     */
    override fun onStop() {
        super.onStop()

        // Log if app stopped with ad still loading
        if (interstitialRequested && !interstitialLoaded && !interstitialFailed && !navigated) {
            EventLogger.log(
                "app_stopped_splash_inter_ad_loading",
                "app_stopped_splash_inter_ad_loading"
            )
        }
        // interstitialRequested is also the gate for the banner, because createTimer requests both
        // together.
        if (interstitialRequested && !bannerLoaded && !bannerFailed && !navigated) {
            EventLogger.log(
                "app_stopped_splash_banner_ad_loading",
                "app_stopped_splash_banner_ad_loading"
            )
        }
    }

    /**
     * Both branches end in showInterstitialAd. When the user is not purchased, is online and no
     * interstitial is cached, the call runs in a lifecycleScope coroutine after logging the
     * loading-dialog event. Otherwise it is logged as not shown and called directly.
     */
    fun showAds() {
        try {
            if (!MainApplication.iapPurchased && isNetworkAvailable() && FirebaseAdManager.interstitialCache == null
            ) {
                lifecycleScope.launch {
                    EventLogger.log("splashLoadingAdDialog", "splashLoadingAdDialog-->show")
                    showInterstitialAd()
                }
            } else {
                EventLogger.log(
                    "splashWithoutLoadingAdDialog", "splashWithoutLoadingAdDialog-->not show"
                )
                showInterstitialAd()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * First logs whether either ad was still loading when navigation began, then hands control to
     * InterstitialAdManager.showInterstitial. Its onNavigate callback starts MainActivity with
     * fade animations and finishes the splash.
     */
    private fun showInterstitialAd() {
        try {
            // These checks only apply once createTimer has requested ads; before that, nothing is
            // logged here.
            if (interstitialRequested) {
                if (!interstitialLoaded && !interstitialFailed) {
                    EventLogger.log(
                        "splash_navigate_inter_ad_still_loading",
                        "splash_navigate_inter_ad_still_loading"
                    )
                }
                if (!bannerLoaded && !bannerFailed) {
                    EventLogger.log(
                        "splash_navigate_banner_ad_still_loading",
                        "splash_navigate_banner_ad_still_loading"
                    )
                }
            }

            // navigated is set before the ad is shown, so an onStop caused by the ad covering the
            // screen does not log still-loading events.
            navigated = true  // Mark as navigated

            InterstitialAdManager(this, localClassName).showInterstitial(
                adUnitId = getString(R.string.adt_splash_high),
                shouldShowBanner = true,
                bannerDelayMs = 1000L,
                onNavigate = {
                    startActivityWithAnimation(
                        Intent(
                            this, MainActivity::class.java
                        ), android.R.anim.fade_in, android.R.anim.fade_out
                    )
                    finish()
                },
                onAdClicked = {
                    EventLogger.log("splash_inter_ad_clicked", "splash_inter_ad_clicked")
                },
                onAdShowed = {
                    navigated = true
                    // set flags
                    EventLogger.log("splash_inter_ad_showed", "splash_inter_ad_showed")
                },
                onAdFailedToShow = {
                    finish()
                    EventLogger.log("splash_inter_ad_failed_to_show", "splash_inter_ad_failed_to_show")
                },
                onAdImpression = {
                    EventLogger.log("splash_inter_ad_impression", "splash_inter_ad_impression")
                })

        } catch (e: Exception) {
            // Any exception from building or showing the interstitial is only printed, and no
            // navigation happens here.
            e.printStackTrace()
        }
    }
}
