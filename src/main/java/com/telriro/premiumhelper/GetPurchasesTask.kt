/*
 * Suspending startup step that only delegates to PremiumHelper's loadPurchases.
 */
package com.telriro.premiumhelper

private suspend fun PremiumHelper.getPurchasesTask() {
    loadPurchases()
}
