/*
 * Builds push notifications from NotificationData. buildCustomNotification launches the work on
 * the main dispatcher in a fresh scope and passes every argument to
 * BuildCustomNotificationCoroutine. The two loaders fetch a bitmap on the IO dispatcher and, back
 * on the caller's context, put it into the icon or media slot of the given RemoteViews.
 * buildIntent chooses what a tap opens.
 */
package com.brilaro.adssdk.fcm

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pushdata.NotificationData

internal object NotificationUtils {

    /** Builds the custom notification on the main thread and hands the builder to [callback]. */
    @JvmStatic
    fun buildCustomNotification(
        notificationManager: NotificationManager, channelId: String, channelName: String, channelDescription: String,
        context: Context, collapsedLayoutId: Int, data: NotificationData, expandedLayoutId: Int,
        callback: (NotificationCompat.Builder) -> Unit
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            BuildCustomNotificationCoroutine(
                context, collapsedLayoutId, expandedLayoutId, channelId, channelName, channelDescription,
                notificationManager, callback, data
            ).build()
        }
    }

    suspend fun loadNotificationIcon(context: Context, url: String?, views: RemoteViews) {
        // A null URL skips the fetch entirely. When no bitmap comes back, the view is left as it
        // was.
        val bitmap = withContext(Dispatchers.IO) { url?.let { LoadNotificationIconBitmap(context, it)() } }
        if (bitmap != null) views.setImageViewBitmap(R.id.notification_app_icon, bitmap)
    }

    suspend fun loadNotificationImage(context: Context, url: String?, views: RemoteViews) {
        // Unlike the icon, the media image also skips the fetch for an empty URL, so an empty
        // string never reaches the loader.
        val bitmap = withContext(Dispatchers.IO) { url?.takeIf { it.isNotEmpty() }?.let { LoadNotificationImageBitmap(context, it)() } }
        if (bitmap != null) views.setImageViewBitmap(R.id.notification_media, bitmap)
    }

    /** A tap opens the push's link, or the app when it has none. */
    fun buildIntent(context: Context, actionUrl: String?): Intent? =
        if (actionUrl.isNullOrEmpty()) context.packageManager.getLaunchIntentForPackage(context.packageName)
        else Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl))
}
