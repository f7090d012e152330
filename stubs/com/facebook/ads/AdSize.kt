// Stand-in for Facebook Audience Network (not served): banner sizes.
package com.facebook.ads

enum class AdSize(val height: Int) {
    BANNER_HEIGHT_50(50)
}
