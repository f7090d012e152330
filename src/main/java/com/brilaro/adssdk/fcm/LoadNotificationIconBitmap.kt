/*
 * Holds a context and URL; invoking the instance loads that bitmap through ImageLoader.
 */
package com.brilaro.adssdk.fcm

import android.content.Context

import notification.ImageLoader

internal class LoadNotificationIconBitmap (
    private val context: Context,
    private val url: String
) {

    operator fun invoke() = ImageLoader.loadBitmap(context, url)
}
