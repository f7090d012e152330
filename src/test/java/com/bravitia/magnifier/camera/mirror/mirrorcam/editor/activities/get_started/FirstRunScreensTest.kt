/*
 * Checks the two first-run screens under Robolectric. The get-started screen shows a picture whose
 * colour follows the stored NIGHT_MODE preference, and its button starts MainActivity only after a
 * delay. The intro screen shows its title, and its next area leads to MainActivity. The main
 * looper is driven by hand, so a posted delay fires only when idle or idleFor moves the clock past
 * it.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.get_started

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.intro_screen.IntroActivityNew
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.main_activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FirstRunScreensTest {

    /**
     * Moves the main looper's clock forward by millis and runs every task that falls due in that
     * span; this is how the screens' delays are crossed.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * The picture may be set after setup returns. This polls up to 100 times, idling the looper
     * and sleeping 20 ms between tries, then reads pixel (1, 1) of the first bitmap found. It
     * fails with "no picture shown" if none appears.
     */
    private fun shownColor(screen: Activity): Int {
        var drawable: BitmapDrawable? = null
        repeat(100) {
            drawable = screen.findViewById<ImageView>(R.id.imageView).drawable as? BitmapDrawable
            if (drawable != null) return drawable!!.bitmap.getPixel(1, 1)
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        throw AssertionError("no picture shown")
    }

    @Test
    fun getStartedShowsTheStoredModesPictureAndItsButtonLeadsToTheMainScreen() {
        // commit writes the value before the activity reads it during setup, whereas apply could
        // still be pending.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit().putBoolean("NIGHT_MODE", true).commit()
        val night = Robolectric.buildActivity(GetStartedActivity::class.java).setup().get()
        assertEquals(Color.parseColor("#1A237E"), shownColor(night))

        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit().putBoolean("NIGHT_MODE", false).commit()
        val screen = Robolectric.buildActivity(GetStartedActivity::class.java).setup().get()
        assertEquals(Color.parseColor("#FFE082"), shownColor(screen))
        // The click starts a delayed hand-off. After 1000 ms nothing has started and the screen is
        // still open. After another 1100 ms (2100 ms in all), MainActivity has started and the
        // screen is finishing, so the delay lies between 1000 and 2100 ms.
        screen.findViewById<View>(R.id.btnGetStarted).performClick()
        idle(1000)
        assertNull(shadowOf(screen).nextStartedActivity)
        assertFalse(screen.isFinishing)
        idle(1100)
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun introShowsItsPageAndTheNextAreaLeadsToTheMainScreen() {
        val intro = Robolectric.buildActivity(IntroActivityNew::class.java).setup().get()
        assertEquals(intro.getString(R.string.intro_title), intro.findViewById<TextView>(R.id.titleText).text.toString())
        intro.findViewById<View>(R.id.nextClickArea).performClick()
        // 3100 ms of clock time must cover the delay the intro waits before starting MainActivity.
        idle(3100)
        assertEquals(MainActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
    }
}
