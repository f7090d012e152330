package com.bravitia.magnifier.camera.mirror.mirrorcam.editor

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * The start command (README): the launcher with its Application, under Robolectric. Each screen
 * reached is printed and drawn to target/screens/<screen>.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        var controller: ActivityController<out Activity> = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        var activity: Activity = controller.get()
        val reached = mutableListOf<String>()
        while (true) {
            reached += activity.javaClass.simpleName
            println("screen: ${activity.javaClass.name}")
            var next = shadowOf(activity).nextStartedActivity
            repeat(160) { // up to 16 s of app time: the splash's longest wait is 15 s
                if (next != null) return@repeat
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                next = shadowOf(activity).nextStartedActivity
            }
            draw(activity)
            val target = next ?: break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(target.component!!.className) as Class<Activity>
            // as the system does: the screen left behind stops, and is destroyed when it finished
            controller.pause().stop()
            if (activity.isFinishing) controller.destroy()
            controller = Robolectric.buildActivity(type, target).setup()
            activity = controller.get()
        }
        println("screens reached: ${reached.joinToString(" -> ")}")
        assertEquals("MainActivity", reached.last())
    }

    private fun draw(activity: Activity) {
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val out = File("target/screens/${activity.javaClass.simpleName}.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
