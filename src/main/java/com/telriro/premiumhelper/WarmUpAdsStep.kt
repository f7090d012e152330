/*
 * Suspending startup step that delegates directly to PremiumHelper's warmUpAds.
 */
package com.telriro.premiumhelper

private suspend fun PremiumHelper.warmUpAdsStep() {
    warmUpAds()
}
