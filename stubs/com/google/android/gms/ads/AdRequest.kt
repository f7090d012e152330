// Stand-in for Google Mobile Ads (not served): an ad request.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        /** Old API: a test device id; there are no ads to test here. */
        fun addTestDevice(deviceId: String) = this
        fun build() = AdRequest()
    }
}
