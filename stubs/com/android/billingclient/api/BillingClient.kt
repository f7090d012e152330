// Stand-in for Google Play Billing (not served): there is no billing service here, so a connection
// always ends in BILLING_UNAVAILABLE and nothing is ever bought.
package com.android.billingclient.api

import android.content.Context

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val OK = 0
        const val BILLING_UNAVAILABLE = 3
    }

    class Builder(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases(params: PendingPurchasesParams) = this
        fun build() = BillingClient(listener)
    }

    fun startConnection(listener: BillingClientStateListener) {
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "no billing service"))
    }

    fun endConnection() {}

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }
}
