/*
 * Keeps one preloaded banner ad view, for AdMob or AppLovin MAX, so adaptive anchored banners can
 * be handed out without a fresh load. A single state flow holds the latest finished load.
 * preloadNextBanner fills it from a Main-dispatcher coroutine. getBanner takes that result when
 * its size is close enough to the request, clears the flow and starts the next preload. When
 * nothing usable is ready, getBannerFromProvider starts a load and waits on the flow for up to two
 * passes, while other size types or a disabled cache flag go straight to loadBanner.
 */
package com.telriro.ads

import admob.AdmobAdLoadListener
import admob.AdmobPaidEventListener
import android.app.Application
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import app.util.MaxBannerLoadListener
import app.util.MaxRevenueListeners
import app.util.exceptionOrNull
import app.util.getOrNull
import app.util.isSuccess
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.telriro.ads.config.PHAdSize
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.util.PHResult
import listeners.AdLoadError
import listeners.ColorBlendFilter
import listeners.MaxBannerListener
import listeners.ScaledImageState
import logging.TimberLoggerProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.math.abs
import java.io.IOException

class BannerViewCache(
    val adsProvider: Configuration.AdsProvider,
    val application: Application,
    val adUnitId: String
){

    val log by TimberLoggerProperty(BannerViewCache::class.java.simpleName)

    /**
     * Null means no finished load is waiting. A non-null value carries the load result and the
     * size it was requested with, or a null size for the timeout failure posted by waitForBanner.
     */
    val resultFlow = MutableStateFlow<AdResultContainer?>(null)

    /**
     * Allows only one preload in flight. It is cleared only after the launched load has published
     * its result.
     */
    var isPreloading = false
    /**
     * Stays true until the first cached getBanner completes. It only adds a theme-margin hint to
     * the size-mismatch warning.
     */
    var isInitialState = true

    init {
        // The first preload uses the companion's cachedWidth, which is shared by all instances and
        // holds the last width requested through getBanner, or 0 before any.
        if (PremiumHelper.getInstance().configuration.get(Configuration.ADAPTIVE_CACHE)) {
            preloadNextBanner(PHAdSize(PHAdSize.SizeType.ADAPTIVE_ANCHORED, cachedWidth))
        }
    }

    /**
     * Returns a view already attached to the caller's listener. Either path reports the outcome
     * through onAdLoaded or onAdFailedToLoad before returning.
     */
    suspend fun getBanner(adUnitId: String, phAdSize: PHAdSize, listener: ColorBlendFilter): PHResult<View> {
        if (phAdSize.sizeType in cacheableSizeTypes &&
            PremiumHelper.getInstance().configuration.get(Configuration.ADAPTIVE_CACHE)
        ) {
            cachedWidth = phAdSize.width
            var result: AdResultContainer? = resultFlow.value
            // A preloaded result whose width or height differs by 3 or more is discarded. A result
            // with a null size is also discarded.
            if (!sizesMatch(phAdSize, result?.size)) {
                result = null
            }

            if (result == null) {
                log.debug("Preloaded result not found. waiting")
                // Never returns null, so the code below may dereference result.
                result = getBannerFromProvider(phAdSize)
            }

            if (result.result.isSuccess) {
                val adView = result.result.getOrNull() as View
                // The preload ran with a logging-only callback, so the caller's listener is
                // attached to the view here.
                when (adsProvider) {
                    Configuration.AdsProvider.ADMOB -> {
                        (adView as AdView).adListener = ScaledImageState(listener)
                    }
                    Configuration.AdsProvider.APPLOVIN -> {
                        (adView as MaxAdView).setListener(MaxBannerListener(listener))
                    }
                }
                listener.onAdLoaded()
            } else {
                val exception = result.result.exceptionOrNull()
                val message = exception?.message ?: ""
                listener.onAdFailedToLoad(AdLoadError(1, message, "", null))
            }

            // Clearing before preloading keeps a consumed view from being handed out twice. The
            // next caller then waits for the fresh load.
            resultFlow.value = null
            preloadNextBanner(phAdSize)
            isInitialState = false
            return result.result
        } else {
            log.debug("getBanner()-> SizeType is not ADAPTIVE_ANCHORED or caching is  disabled")
            return loadBanner(adUnitId, phAdSize, listener)
        }
    }

    suspend fun getBannerFromProvider(phAdSize: PHAdSize): AdResultContainer {
        var resultContainer: AdResultContainer? = null

        // Drops any stale value, so the wait below only sees a result published after this point.
        resultFlow.value = null

        var attempts = 0
        // The post-increment check allows at most two passes. The loop also ends early once a
        // container is set.
        while (resultContainer == null && attempts++ < 2) {
            // Does nothing if a preload is already running. The wait then relies on that load.
            preloadNextBanner(phAdSize)
            // On timeout this posts a failure with a null size, so the first() below returns at
            // once.
            waitForBanner(10000)

            //Await for result
            resultFlow.filterNotNull().first()
            log.debug("Wait is complete. Banner result is ready")

            // Any non-success, including the timeout failure, ends the loop with a generic
            // IOException.
            if (resultFlow.value?.result !is PHResult.Success<*>) {
                resultContainer = AdResultContainer(PHResult.Failure(IOException("Can't load banner")), null)
            } else if (sizesMatch(phAdSize, resultFlow.value?.size)) {
                    resultContainer = AdResultContainer(resultFlow.value?.result!!, phAdSize)
            } else {
                log.warn(
                    "Banner size differs from requested. Requested:[$phAdSize] Received:[${resultFlow.value?.size}]"
                )
                if (isInitialState) {
                    log.warn(
                        "Please update 'ph_standard_banner_side_margin' attribute " +
                            "in SplashScreen theme"
                    )
                }
                // Clears the mismatched result so the next pass waits for a new load of the
                // requested size.
                resultFlow.value = null
            }
        }

        //If no result was found - return failure
        if (resultContainer == null) {
            resultContainer =
                AdResultContainer(PHResult.Failure(IOException("Failed to load banner with attempts: $attempts")), null)
        }
        return resultContainer
    }

    /**
     * Suspends until the continuation is resumed. It is handed to the provider listener, and the
     * catch blocks resume it only while it is still active.
     */
    suspend fun loadBanner(adUnitId: String, phAdSize: PHAdSize, listener: ColorBlendFilter): PHResult<View> {
        log.debug("loadBanner()-> Loading banner with width: ${phAdSize.width}")
        when (adsProvider) {
            Configuration.AdsProvider.ADMOB -> {
                return suspendCancellableCoroutine { continuation ->
                    try {
                        val adView = AdView(application)
                        // Uses the standard AdMob banner size when the requested size yields no
                        // AdSize.
                        val adSize = phAdSize.asAdSize(application) ?: AdSize.BANNER
                        adView.setAdSize(adSize)
                        @Suppress("DEPRECATION")
                        adView.layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.CENTER
                        }

                        adView.adUnitId = adUnitId
                        adView.onPaidEventListener = AdmobPaidEventListener(adView)
                        adView.adListener = AdmobAdLoadListener(listener, continuation, application, adView)

                        // Start loading the ad in the background.
                        val adRequest = AdRequest.Builder().build()
                        adView.loadAd(adRequest)
                    } catch (error: Exception) {
                        if (continuation.isActive) {
                            continuation.resume(PHResult.Failure(error))
                        }
                    }
                }
            }
            Configuration.AdsProvider.APPLOVIN -> {
                return suspendCancellableCoroutine { continuation ->
                    try {
                        val isMediumRectangle = phAdSize.sizeType == PHAdSize.SizeType.MEDIUM_RECTANGLE
                        // A medium rectangle maps to MREC, and every other size type maps to a
                        // standard banner format.
                        val adFormat = if (isMediumRectangle) MaxAdFormat.MREC else MaxAdFormat.BANNER
                        val adView = MaxAdView(adUnitId, adFormat, application)

                        adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
                        adView.setRevenueListener(MaxRevenueListeners.revenueListener)

                        val width = if (isMediumRectangle) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.MATCH_PARENT
                        // The height is 250 dp for MREC or 50 dp otherwise, converted to pixels.
                        // The width is MATCH_PARENT in both cases.
                        val height = if (isMediumRectangle) AppLovinSdkUtils.dpToPx(application, 250)
                        else AppLovinSdkUtils.dpToPx(application, 50)

                        adView.layoutParams = FrameLayout.LayoutParams(width, height)
                        adView.setListener(MaxBannerLoadListener(continuation, listener, adView, application))
                        adView.id = ViewCompat.generateViewId()

                        // Start loading the ad in the background.
                        adView.loadAd()
                    } catch (error: Exception) {
                        if (continuation.isActive) {
                            continuation.resume(PHResult.Failure(error))
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true if any non-null value appears in the flow within the timeout. Otherwise it
     * publishes a failure so that flow waiters wake up.
     */
    suspend fun waitForBanner(timeoutMills: Long): Boolean {
        val successful = withTimeoutOrNull(timeoutMills) {
            resultFlow.filterNotNull().first()
            true
        }

        if (successful == null) {
            log.warn("Can't load banner. Timeout reached")
            resultFlow.value =
                AdResultContainer(PHResult.Failure(IOException("Can't load banner. Timeout reached")), null)
            return false
        }
        return true
    }

    /**
     * Starts a background load and publishes its result into resultFlow. Later calls are ignored
     * while a load is running.
     */
    fun preloadNextBanner(phAdSize: PHAdSize) {
        if (isPreloading) return
        isPreloading = true
        // A new scope is created on each call, and nothing here cancels it.
        CoroutineScope(Dispatchers.Main).launch {
            // Failures are only logged here. The caller's real listener is attached later by
            // getBanner.
            val callback = object : ColorBlendFilter() {
                override fun onAdFailedToLoad(loadAdError: AdLoadError) {
                    log.warn("onAdFailedToLoad()-> called. Error: $loadAdError")
                }
            }
            val result = loadBanner(adUnitId, phAdSize, callback)
            log.debug(
                "preloadNextBanner()-> Banner load finished with success: ${result.isSuccess} " +
                    "Error: ${result.exceptionOrNull()}"
            )
            // Stores the size that was requested, which sizesMatch later compares against the
            // caller's request.
            resultFlow.value = AdResultContainer(result, phAdSize)
            isPreloading = false
        }
    }

    /**
     * Uses value equality on result and size, so writing an equal container to the StateFlow does
     * not count as a change.
     */
    class AdResultContainer (val result: PHResult<View>, val size: PHAdSize?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdResultContainer) return false

            if (result != other.result) return false
            if (size != other.size) return false

            return true
        }

        override fun hashCode(): Int {
            var result1 = result.hashCode()
            // Combines the two hashes with factor 31, and a null size contributes 0.
            result1 = 31 * result1 + (size?.hashCode() ?: 0)
            return result1
        }

        override fun toString(): String {
            return "AdResultContainer(result=$result, size=$size)"
        }
    }

    companion object {
        /**
         * Only adaptive anchored banners go through the cache.
         */
        val cacheableSizeTypes = listOf(PHAdSize.SizeType.ADAPTIVE_ANCHORED)
        /**
         * Shared across instances and updated on each cached request. Later preloads read it
         * through init.
         */
        var cachedWidth = 0

        /**
         * Sizes match when both width and height differ by less than 3. A null received size never
         * matches.
         */
        fun sizesMatch(requestedSize: PHAdSize, receivedSize: PHAdSize?): Boolean {
            return receivedSize != null &&
                abs(requestedSize.width - receivedSize.width) < 3 && abs(requestedSize.height - receivedSize.height) < 3
        }
    }
}
