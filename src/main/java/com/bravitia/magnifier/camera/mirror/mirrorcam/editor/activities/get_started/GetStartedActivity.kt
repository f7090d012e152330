/*
 * Shows the get-started screen with an illustration that follows the stored night-mode preference,
 * logs screen and event analytics, and loads an adaptive banner when a network is present and
 * banners are allowed. The back press and get-started button are handed to callback objects.
 * showSplashFullScreenAd shows a dialog for a set time, then opens MainActivity and requests an
 * interstitial. onStop logs whether the splash had finished and dismisses a dialog that is still
 * open; onDestroy clears FirstRunState.getStartedActive.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.get_started

import analytics.Analytics
import base.BaseActivity
import com.brilaro.adssdk.intertesialAds.FullScreenAdCallback
import services.EventLogger
import config.AdConfig
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import binding.GetStartedBinding
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.advert.MainApplication
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.main_activity.MainActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.MediaUtils
import state.FirstRunState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import dialogs.SplashAdDialog

class GetStartedActivity : BaseActivity(2) {

    var binding: GetStartedBinding? = null
    lateinit var pref: SharedPreferences
    var bannerAdView: AdView? = null
    var bannerLoading = false
    /**
     * Becomes true only once the splash delay ends; onStop reads it to log a stop that happened
     * before then.
     */
    var splashFinished = false
    /**
     * Created lazily and kept, so repeated splash calls reuse one dialog instance.
     */
    var splashDialog: SplashAdDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception during setup is printed and swallowed, so later steps in this block are
        // skipped and the screen stays as far as it got.
        try {
            binding = GetStartedBinding.inflate(layoutInflater)
            MediaUtils.setBarColor(this, ContextCompat.getColor(this, R.color.purple_500))
            setContentView(binding?.root)
            pref = PreferenceManager.getDefaultSharedPreferences(this)
            val night = pref.getBoolean("NIGHT_MODE", false)
            // The stored NIGHT_MODE flag, false by default, picks the night or light drawable.
            val resId = if (night) R.drawable.mirror_night_1 else R.drawable.mirror_light_1
            binding?.imageView?.let { Glide.with(it).load(resId).into(it) }

            Analytics.logScreen("GetStartedActivity")
            EventLogger.log("getStartedOnCreate", "getStartedOnCreate-->Landed")

            // On API 29 and above, the active network must report cellular, Wi-Fi or ethernet
            // transport, and a null capabilities result counts as offline; older versions rely on
            // NetworkInfo.isConnected.
            val shouldLoadBanner =
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                    val nc = cm.getNetworkCapabilities(cm.activeNetwork)
                    nc != null && (nc.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR
                    ) ||
                            nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                } else {
                    val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                    val ni = cm.activeNetworkInfo
                    ni?.isConnected == true
                }

            if (shouldLoadBanner) {
                // A banner needs a network, ads not disabled app-wide, and the get-started banner
                // flag in AdConfig; each failed check only logs the same validation event.
                if (!MainApplication.adsDisabled && AdConfig.getStartedBannerEnabled) {
                    binding?.bannerContainer?.visibility = View.VISIBLE
                    loadBannerAd()
                } else {
                    EventLogger.log(
                        "get_started_banner_ad_validate",
                        "get_started_banner_ad_validate"
                    )
                }
            } else {
                EventLogger.log("get_started_banner_ad_validate", "get_started_banner_ad_validate")
            }

            MediaUtils.setBackPressListener(this, GetStartedCallback(this, 3))
            binding?.btnGetStarted?.let { MediaUtils.setOnSafeClickListener(it, GetStartedClickListener(this)) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadBannerAd() {
        // Visibility and background are set here as well, so the banner area is shown whether or
        // not onCreate already did it.
        binding?.bannerContainer?.visibility = View.VISIBLE
        binding?.bannerLayout?.root?.visibility = View.VISIBLE
        binding?.bannerContainer?.setBackgroundColor(getColor(R.color.banner_background))
        bannerAdView = AdView(this)
        val display = windowManager?.defaultDisplay
        val outMetrics = DisplayMetrics()
        display?.getMetrics(outMetrics)
        val density = outMetrics.density
        var widthPx = binding?.bannerContainer?.width?.toFloat()
        // Before layout the container width is 0, so the full screen width is used instead.
        if (widthPx == 0f) widthPx = outMetrics.widthPixels.toFloat()
        // Pixels are turned into dp for the ad size, e.g. 1080 px at density 2.625 gives 411 dp.
        val adWidth = widthPx?.let { (it / density).toInt() }
        val adaptive =
            adWidth?.let { AdSize.getInlineAdaptiveBannerAdSize(it, 100) }
        adaptive?.let { bannerAdView?.setAdSize(it) }

        bannerAdView?.adUnitId = getString(R.string.Banner_get_started)
        bannerAdView?.adListener = BannerAdListener(this)
        bannerAdView?.loadAd(AdRequest.Builder().build())
        EventLogger.log("banner_get_started_request", "banner_get_started_request")
    }

    fun showSplashFullScreenAd(durationMs: Long) {
        if (splashDialog == null) {
            splashDialog = SplashAdDialog(this, null, false, null)
        }
        // Runs in lifecycleScope, so if the activity is destroyed during the delay, the navigation
        // and interstitial steps below never run.
        lifecycleScope.launch {
            splashDialog?.show()
            delay(durationMs)
            splashDialog?.dismiss()
            // Set after dismissing, so onStop logs the early-stop event for any stop that happens
            // while the dialog is up.
            splashFinished = true
            EventLogger.log(
                "intro_navigate_banner_ad_loading",
                "intro_navigate_banner_ad_loading"
            )
            EventLogger.log(
                "getStartedToMainActivity",
                "getStartedToMainActivity-->navigate"
            )
            // MainActivity is started before the interstitial is requested, so the ad manager
            // works from this activity while the next screen opens.
            startActivity(Intent(this@GetStartedActivity, MainActivity::class.java))
            val manager =
                InterstitialAdManager(this@GetStartedActivity, localClassName)
            manager.showInterstitialAd(
                getString(R.string.IntAd_navigate_main),
                FullScreenAdCallback(),
                GetStartedCallback(this@GetStartedActivity, 0),
                GetStartedCallback(this@GetStartedActivity, 1),
                GetStartedCallback(this@GetStartedActivity, 2)
            )
        }
    }

    // Clears the loading flag after two seconds
    suspend fun resetBannerLoading() {
        delay(2000)
        bannerLoading = false
    }

    override fun onDestroy() {
        super.onDestroy()
        FirstRunState.getStartedActive = false
        EventLogger.log("get_started_on_destroy", "get_started_on_destroy")
    }

    override fun onStop() {
        super.onStop()
        if (!splashFinished) {
            EventLogger.log(
                "app_stopped_intro_banner_ad_loading",
                "app_stopped_intro_banner_ad_loading"
            )
        }
        // Dismissing on stop keeps the dialog from staying attached to a window that is going
        // away.
        if (splashDialog?.isShowing == true) {
            splashDialog?.dismiss()
        }
    }
}
