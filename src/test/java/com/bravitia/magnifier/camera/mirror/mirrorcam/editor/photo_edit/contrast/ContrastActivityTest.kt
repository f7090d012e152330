/*
 * Robolectric tests for the contrast screen, opened from the editor's Contrast entry on a 40 x 30
 * working file of uniform grey 100. open() selects Brightness and sets its bar to 15, and results
 * are read as the red channel of the working file's centre pixel. Done must brighten the file and
 * keep its size. The HDR preset, reset and cancel are checked too, and a write that fails must
 * leave the screen open with an error toast.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.contrast

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.test.core.app.ApplicationProvider
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.PhotoEditMainActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.EditorState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContrastActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * idleFor advances the looper clock by 10 ms on each of 20 passes, so delayed posts also run,
     * and the real sleeps let background work post back.
     */
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10) }

    private fun open(): Activity {
        EditorState.workingFile(app).outputStream().use {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(100, 100, 100)) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val editor = Robolectric.buildActivity(PhotoEditMainActivity::class.java).setup().get()
        editor.onItemSelected(0, "Contrast")
        // The intent the editor starts for a result is handed straight to ContrastActivity.
        val screen = Robolectric.buildActivity(ContrastActivity::class.java, shadowOf(editor).nextStartedActivityForResult.intent).setup().get()
        screen.onItemSelected(1, "Brightness")
        // Setting progress in code notifies the seek bar's listener; 15 differs from the 10 that
        // reset later restores.
        screen.findViewById<SeekBar>(R.id.seekBarBrightness).progress = 15
        return screen
    }

    /**
     * Red channel of the centre pixel, 100 while the file is still the uniform grey.
     */
    private fun centre(): Int = BitmapFactory.decodeFile(EditorState.workingFile(app).path).let { Color.red(it.getPixel(it.width / 2, it.height / 2)) }

    @Test
    fun brightnessSavedMakesTheWorkingFileBrighter() {
        val screen = open()
        val compare = screen.findViewById<View>(R.id.compare)
        // The compare button shows the original view while held and makes it INVISIBLE, not GONE,
        // on release.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.imageViewOriginal).visibility)
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.imageViewOriginal).visibility)

        screen.findViewById<View>(R.id.done).performClick()
        settle()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Brightness 15 must lift the grey 100 above 110.
        assertTrue(centre() > 110)
        // the picture with the change, at its own size
        assertEquals(40 to 30, BitmapFactory.decodeFile(EditorState.workingFile(app).path).let { it.width to it.height })
    }

    @Test
    fun hdrHoldsOverTheBarsAndResetRestoresBothAndCancelLeavesTheFile() {
        val screen = open() as ContrastActivity
        screen.onItemSelected(0, "HDR")
        val image = screen.findViewById<ImageFilterView>(R.id.imageView)
        // After HDR the filter view's brightness is 1.1.
        assertEquals(1.1f, image.brightness)
        // Reset acts only after the dialog's positive button, then sets the bar to 10 and the
        // view's brightness back to 1.
        screen.findViewById<View>(R.id.undo).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals(10, screen.findViewById<SeekBar>(R.id.seekBarBrightness).progress)
        assertEquals(1f, image.brightness)

        screen.findViewById<SeekBar>(R.id.seekBarBrightness).progress = 15
        // Cancel finishes at once, and the working file's centre stays at 100.
        screen.findViewById<View>(R.id.cancel).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(100, centre())
    }

    @Test
    fun aSaveThatCannotWriteSaysSoAndReturnsNothing() {
        val screen = open()
        // With the working file turned into a directory the save cannot write. The screen must
        // show the toast and stay open, and the directory is deleted afterwards so the path is
        // free again.
        EditorState.workingFile(app).apply { delete(); mkdir() }
        screen.findViewById<View>(R.id.done).performClick()
        settle()
        assertEquals("Error Occurred", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        EditorState.workingFile(app).delete()
    }
}
