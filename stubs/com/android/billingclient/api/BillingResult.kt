// Stand-in for Google Play Billing (not served): the result of a billing call.
package com.android.billingclient.api

class BillingResult(val responseCode: Int, val debugMessage: String = "")
