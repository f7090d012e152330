// Stand-in for Facebook Audience Network (not served): why an ad did not load.
package com.facebook.ads

class AdError(val errorCode: Int, val errorMessage: String)
