/*
 * Suspends startup until the ad manager reports ready, but only when configuration turns async ad
 * initialization off.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.configuration.Configuration
import timber.log.Timber

private suspend fun PremiumHelper.awaitAdManagerInit() {
    if (configuration.getBoolean(Configuration.ASYNC_ADS_INIT).not()) {
        Timber.tag("STARTUP_LOGS")
            .a("AdManager async init disabled. Waiting for initialization to complete")
        adManager.awaitReady()
    }
}
