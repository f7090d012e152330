/*
 * Robolectric tests of the splash screen's timing. They drive the main looper's clock by hand and
 * check when MainActivity is started. One test checks the path where ads fail. The other checks
 * the offline countdown, which a pause halts and a resume restarts from zero, and which opens the
 * main screen only once.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.main_activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {

    /**
     * Advances the main looper clock by millis and runs every task that falls due within that
     * time.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun failedAdsLeadToTheMainScreenAfterTwoSeconds() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // Nothing has started at 1.5 s; by 2.2 s the main screen has started and the splash is
        // finishing.
        idle(1500)
        assertNull(shadowOf(splash).nextStartedActivity)
        idle(700)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun offlineCountdownEndsAfterThreeSecondsAndAResumeRestartsIt() {
        val connectivity = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // These two calls make the device look offline, with no default network and no active
        // network info.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val controller = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        val splash = controller.get()
        // With the ads already marked as loaded, only the countdown stands between the splash and
        // the main screen.
        splash.adsLoaded = true // only the countdown moves on now
        idle(1000)
        // Paused 1 s in, then held 1.5 s; nothing starts while paused, even past the 2.5 s mark.
        controller.pause()
        idle(1500)
        assertNull(shadowOf(splash).nextStartedActivity)
        // a resume restarts the whole wait, and the main screen opens once
        controller.resume()
        // After the resume a full 3 s is needed again: nothing has started at 2.9 s, and the main
        // screen has started by 3.1 s.
        idle(2900)
        assertNull(shadowOf(splash).nextStartedActivity)
        idle(200)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        // Five more seconds bring no second start.
        idle(5000)
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
