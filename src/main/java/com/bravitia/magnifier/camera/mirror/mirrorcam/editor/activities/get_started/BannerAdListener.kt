package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.get_started

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** The Get Started banner's listener: a banner that fails to load closes the banner area again. */
class BannerAdListener(private val activity: GetStartedActivity) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        activity.binding?.bannerContainer?.visibility = View.GONE
    }
}
