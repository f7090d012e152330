/*
 * Builds a custom push notification from a NotificationData payload and hands the configured
 * builder to a callback instead of posting it. On Android O and later it first registers the
 * channel. It then fills a collapsed and an expanded RemoteViews layout, showing each optional
 * text field or setting its view to GONE, and passes the icon and image URLs to NotificationUtils.
 * A tap intent is built from the action URL. Any exception is logged and ends the build without
 * calling the callback.
 */
package com.brilaro.adssdk.fcm

import androidx.core.app.NotificationCompat

import logging.Logger

import pushdata.NotificationData

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level

/**
 * Both layout ids are inflated by RemoteViews in this app's package, so every view id set below
 * must name a view inside those layouts.
 */
internal class BuildCustomNotificationCoroutine(
    private val context: Context,
    private val collapsedLayoutId: Int,
    private val expandedLayoutId: Int,
    private val channelId: String,
    private val channelName: String,
    private val channelDescription: String,
    private val notificationManager: NotificationManager,
    private val callback: (NotificationCompat.Builder) -> Unit,
    private val data: NotificationData
) {

    suspend fun build() {

        try {

            // Channels exist only from API 26; on older versions the priority and defaults set on
            // the builder take their place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance: Int = NotificationManager.IMPORTANCE_HIGH
                val notificationChannel = NotificationChannel(channelId, channelName, importance)
                notificationChannel.description = channelDescription
                notificationChannel.enableLights(true)
                notificationChannel.enableVibration(true)
                // The pattern means wait 0 ms, vibrate 1000 ms, pause 500 ms, then vibrate 1000
                // ms.
                notificationChannel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
                notificationManager.createNotificationChannel(notificationChannel)
            }

            Logger.log(
                Level.DEBUG,
                Category.FCM,
                "creating collapsed layout",
                null
            )
            val customContentViewSmall = RemoteViews(
                context.packageName,
                collapsedLayoutId
            )
            // RemoteViews calls setClipToOutline by name on the icon view, clipping it to its
            // background's outline; this is applied only from Android 12.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                customContentViewSmall.setBoolean(
                    R.id.notification_app_icon,
                    "setClipToOutline",
                    true
                )
            }

            // Each RemoteViews keeps its own view state, so the same icon URL is loaded again
            // later for the expanded layout.
            NotificationUtils.loadNotificationIcon(
                context,
                data.iconUrl,
                customContentViewSmall
            )

            data.appName.let {
                // Null or empty text hides the view with GONE, so it takes no space instead of
                // leaving a blank line.
                if (!it.isNullOrEmpty()) {
                    customContentViewSmall.setTextViewText(
                        R.id.notification_app_name,
                        it
                    )
                } else {
                    customContentViewSmall.setViewVisibility(
                        R.id.notification_app_name,
                        View.GONE
                    )
                }
            }

            data.title.let {
                if (!it.isNullOrEmpty()) {
                    customContentViewSmall.setTextViewText(
                        R.id.notification_title,
                        it
                    )
                } else {
                    customContentViewSmall.setViewVisibility(
                        R.id.notification_title,
                        View.GONE
                    )
                }
            }

            Logger.log(
                Level.DEBUG,
                Category.FCM,
                "creating expanded layout",
                null
            )

            val customContentViewLarge = RemoteViews(
                context.packageName,
                expandedLayoutId
            )
            // From Android 12 the expanded icon and media view are clipped; below it the
            // notification_content view is hidden instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                customContentViewLarge.setBoolean(
                    R.id.notification_app_icon,
                    "setClipToOutline",
                    true
                )
                customContentViewLarge.setBoolean(
                    R.id.notification_media,
                    "setClipToOutline",
                    true
                )
            } else {
                customContentViewLarge.setViewVisibility(
                    R.id.notification_content,
                    View.GONE
                )
            }

            NotificationUtils.loadNotificationIcon(
                context,
                data.iconUrl,
                customContentViewLarge
            )

            // Only the expanded layout receives the large image; the collapsed one shows just the
            // icon.
            NotificationUtils.loadNotificationImage(
                context,
                data.imageUrl,
                customContentViewLarge
            )

            data.appName.let {
                if (!it.isNullOrEmpty()) {
                    customContentViewLarge.setTextViewText(
                        R.id.notification_app_name,
                        it
                    )
                } else {
                    customContentViewLarge.setViewVisibility(
                        R.id.notification_app_name,
                        View.GONE
                    )
                }
            }

            data.date.let {
                if (!it.isNullOrEmpty()) {
                    customContentViewLarge.setTextViewText(
                        R.id.notification_date,
                        it
                    )
                } else {
                    customContentViewLarge.setViewVisibility(
                        R.id.notification_date,
                        View.GONE
                    )
                }
            }

            data.title.let {
                if (!it.isNullOrEmpty()) {
                    customContentViewLarge.setTextViewText(
                        R.id.notification_title,
                        it
                    )
                } else {
                    customContentViewLarge.setViewVisibility(
                        R.id.notification_title,
                        View.GONE
                    )
                }
            }

            // The description follows the same show-or-hide rule, applied to both layouts in one
            // loop.
            for (views in listOf(customContentViewSmall, customContentViewLarge)) {
                if (!data.description.isNullOrEmpty()) views.setTextViewText(R.id.notification_description, data.description)
                else views.setViewVisibility(R.id.notification_description, View.GONE)
            }

            // Failures are caught here so that a bad action URL still yields a notification, only
            // with no tap action.
            val pendingIntent = try {
                val intent = NotificationUtils.buildIntent(context, data.actionUrl)
                // Safe calls carry a null intent from buildIntent through to a null pendingIntent;
                // the flags start the target in a fresh task and clear any existing one.
                intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent?.let {
                    // Android 12 and later require a mutability flag on PendingIntent; request
                    // code 0 is shared by every notification built here.
                    PendingIntent.getActivity(
                        context,
                        0,
                        it,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                }
            } catch (e: Exception) {
                Logger.log(
                    Level.ERROR,
                    Category.FCM,
                    "exception building pending intent:${e.message}",
                    null
                )
                null
            }


            // The channel id must match the channel registered above for the notification to show
            // on O and later.
            val builder =
                NotificationCompat.Builder(context, channelId)

            builder.setAutoCancel(true)
            // On O and later the channel's own settings take precedence over these defaults and
            // over the priority below.
            builder.setDefaults(Notification.DEFAULT_ALL)
            builder.setWhen(System.currentTimeMillis())
            builder.setSmallIcon(R.drawable.ic_notification)
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            // With DecoratedCustomViewStyle, the system draws its standard header and actions
            // around the two custom views.
            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            builder.setCustomContentView(customContentViewSmall)
            builder.setCustomBigContentView(customContentViewLarge)
            builder.setContentIntent(pendingIntent)

            // The builder is handed over unbuilt, so posting it and choosing a notification id are
            // left to the callback.
            callback(builder)

        } catch (e: Exception) {
            // Any failure, including one thrown inside the callback, is only logged, and callers
            // get no signal that nothing was built.
            Logger.log(
                Level.ERROR,
                Category.FCM,
                "exception building custom notification:${e.message}",
                null
            )
        }
    }
}
