// Stand-in for the maker's ad SDK entry point (not served): it starts nothing, no ad is ever loaded.
package com.brilaro.adssdk

import android.content.Context

class AdsSdk(context: Context, isInAppPurchased: Boolean, adIds: List<String>)
