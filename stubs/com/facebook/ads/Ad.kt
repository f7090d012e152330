// Stand-in for Facebook Audience Network (not served): an ad.
package com.facebook.ads

interface Ad {
    /** Nothing is held, so there is nothing to release. */
    fun destroy() {}
}
