/*
 * Suspending startup step that simply awaits PremiumHelper's fetchTestyConfig.
 */
package com.telriro.premiumhelper

private suspend fun PremiumHelper.testyConfigTask() {
    fetchTestyConfig()
}
