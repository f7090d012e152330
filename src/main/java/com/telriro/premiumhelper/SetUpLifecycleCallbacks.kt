/*
 * Forwards process-wide resume and pause events to PremiumHelper. Unless the app is already
 * purchased, it also attaches the auto-interstitial activity callbacks when configuration enables
 * them.
 */
package com.telriro.premiumhelper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.telriro.premiumhelper.configuration.Configuration
import timber.log.Timber

private fun PremiumHelper.setUpLifecycleCallbacks() {
    // The observer is attached to ProcessLifecycleOwner, so onResume and onPause track the app as
    // a whole, not individual activities.
    ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            this@setUpLifecycleCallbacks.onResume()
        }

        override fun onPause(owner: LifecycleOwner) {
            this@setUpLifecycleCallbacks.onPause()
        }
    })
    val interstitial = autoInterstitial
    // Purchase status is checked only once here, and a later purchase does not unregister the
    // callbacks within this method.
    if (isAppPurchased()) {
        Timber.tag("a").l("AutoInterstitial are not active. App is purchased.")
    } else if (interstitial.configuration.getBoolean(Configuration.AUTO_INTERSTITIAL_ENABLED)) {
        val callbacks = interstitial.activityCallbacks
        val application = interstitial.application
        // Unregister first so the callbacks are never registered twice
        application.unregisterActivityLifecycleCallbacks(callbacks)
        application.registerActivityLifecycleCallbacks(callbacks)
        Timber.tag("a").l("AutoInterstitial callback initialized.")
    }
}
