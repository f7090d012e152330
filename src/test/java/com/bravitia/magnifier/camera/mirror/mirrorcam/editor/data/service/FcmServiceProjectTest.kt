/*
 * Tests FcmServiceProject. Each data message must post one notification whose big content view
 * carries that message's title and description, on the demo_channel channel, with a content intent
 * aimed at this app. A message without data must post nothing. A ContentServer answers every path
 * with the same 8x8 blue PNG, so icon and feature URLs load. push hands an intent straight to the
 * service and then waits for the notification count to grow, because posting can happen after
 * handleIntent returns. The service is built once per test and reused by every push.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.data.service

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.ContentServer
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FcmServiceProjectTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: ContentServer
    /**
     * A getter, so the manager is looked up again on each access.
     */
    private val manager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Before
    fun serveImages() {
        // Every request gets status 200 and this PNG, whatever the path.
        val png = ContentServer.png(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) })
        server = ContentServer(app) { 200 to png }
        // POST_NOTIFICATIONS is granted so posting is not held back by a missing permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun stop() = server.stop()

    private val service by lazy { Robolectric.buildService(FcmServiceProject::class.java).create().get() }

    /**
     * Takes the count before the push and turns each pair into a string extra. It then polls up to
     * 200 rounds of idling plus 10 ms sleeps for one more notification. If none comes it returns
     * quietly and leaves the count check to the caller.
     */
    private fun push(vararg data: Pair<String, String>) {
        val before = shadowOf(manager).allNotifications.size
        service.handleIntent(Intent().apply { data.forEach { putExtra(it.first, it.second) } })
        repeat(200) {
            if (shadowOf(manager).allNotifications.size > before) return
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
    }

    private fun text(notification: Notification, id: Int): CharSequence {
        // Inflates the big content RemoteViews into a FrameLayout parent so a text can be read by
        // view id.
        val view = notification.bigContentView.apply(app, FrameLayout(app))
        return view.findViewById<TextView>(id).text
    }

    @Test
    fun eachDataMessagePostsOneNotificationWithItsOwnTexts() {
        val base = server.base
        push("title" to "Frames", "desc" to "New frames", "iconUrl" to base + "icon.png", "featureUrl" to base + "feature.png")
        push("title" to "Templates", "desc" to "Fresh templates", "iconUrl" to base + "icon.png", "featureUrl" to base + "feature.png")
        val posted = shadowOf(manager).allNotifications
        assertEquals(2, posted.size)
        // Compared as sets so the check does not depend on the order in which the manager lists
        // the notifications.
        assertEquals(setOf("Frames", "Templates"), posted.map { text(it, R.id.notification_title).toString() }.toSet())
        assertEquals(setOf("New frames", "Fresh templates"), posted.map { text(it, R.id.notification_description).toString() }.toSet())
        assertEquals("demo_channel", posted[0].channelId)
        // The content intent must target this app, either through its package or through its
        // component's package.
        assertEquals(app.packageName, shadowOf(posted[0].contentIntent).savedIntent.`package` ?: shadowOf(posted[0].contentIntent).savedIntent.component?.packageName)
    }

    @Test
    fun aMessageWithoutDataPostsNothing() {
        // With no extras nothing is posted, so push waits out all 200 rounds before returning.
        push()
        assertEquals(0, shadowOf(manager).allNotifications.size)
        push("title" to "Frames", "desc" to "New frames", "iconUrl" to server.base + "icon.png", "featureUrl" to server.base + "feature.png")
        // An empty message after a real one must not add anything, so the count stays at 1.
        push()
        assertEquals(1, shadowOf(manager).allNotifications.size)
    }
}
