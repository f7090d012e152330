/*
 * Function object that passes each consent status it receives to that status's
 * onConsentStatusDetermined.
 */
package com.telriro.premiumhelper

import consent.ConsentStatus

private object DoInitializeCallback : (ConsentStatus) -> Unit {
    override fun invoke(status: ConsentStatus) {
        status.onConsentStatusDetermined()
    }
}
