/*
 * Robolectric tests for the older start and frames-grid screens. The start test checks that the
 * start screen waits about three seconds and then opens the usage policy, or the mirror once
 * camera and storage permissions are granted. It also checks that a start screen destroyed early
 * opens nothing. The grid test taps a frame, opens the mirror with that intent, and checks that
 * the remove-ads menu item does not mark the paid product as purchased.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OlderScreensTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Asserts that nothing has started at 2.9 s, then returns the class started by 3.1 s, or null
     * if none has.
     */
    private fun startAfterThreeSeconds(): String? {
        val start = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertNull(shadowOf(start).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return shadowOf(start).nextStartedActivity?.component?.className
    }

    @Test
    fun oldStartOpensTheMirrorWithThePermissionsElseTheUsagePolicy() {
        assertEquals(UsagePolicyActivity::class.java.name, startAfterThreeSeconds())
        // The same start now has all three permissions, so it leads to the mirror instead of the
        // usage policy.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        assertEquals(MirrorActivity::class.java.name, startAfterThreeSeconds())

        // The screen is destroyed 1 s in. Idling 3 s more passes the point where it would
        // otherwise move on, yet nothing must start.
        val left = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        left.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertNull(shadowOf(left.get()).nextStartedActivity)
    }

    @Test
    fun framesGridOpensTheMirrorOnTheTappedFrameAndRemoveAdsLeavesItUnpaid() {
        val controller = Robolectric.buildActivity(Framacytvity::class.java).setup()
        val frames = controller.get()
        val grid = frames.findViewById<RecyclerView>(R.id.customRecycler)
        // Measuring and laying out the grid creates the view holders that
        // findViewHolderForAdapterPosition needs.
        grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
        assertEquals(4, grid.adapter!!.itemCount)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val open = shadowOf(frames).nextStartedActivity
        assertEquals(MirrorActivity::class.java.name, open.component!!.className)
        // The tapped position travels under the key spelled "postion", which the mirror screen
        // reads.
        assertEquals(1, open.getIntExtra("postion", -1))
        // Building the mirror from that intent checks that it sets up without throwing.
        Robolectric.buildActivity(MirrorActivity::class.java, open).setup()

        frames.onOptionsItemSelected(RoboMenuItem(R.id.remove_ads))
        // Picking remove ads must leave "mirror_paid" unpurchased.
        assertFalse(BaseActivity.bp.isPurchased("mirror_paid"))
        // the grid, closed by the tap, lets its ads and frame pictures go
        controller.pause().stop().destroy()
    }
}
