package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.advert

import android.app.Application

class MainApplication : Application() {
    companion object {
        /** Purchase state: nothing here buys (billing and premium are stand-ins), so false unless a test sets it. */
        @JvmField
        var iapPurchased = false
        @JvmField
        var adsDisabled = false
        @JvmField
        var isPremium = false
    }
}
