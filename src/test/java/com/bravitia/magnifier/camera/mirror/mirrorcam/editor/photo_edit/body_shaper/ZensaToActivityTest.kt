/*
 * Robolectric tests for the body shaper screen opened from the editor's body entries. Each test
 * writes a 300 x 400 checkerboard into the working file, opens a tool by title and compares the
 * tool's bitmap with the checkerboard pixel by pixel. Enhance runs a WarpToolController, Refine a
 * MeshWarpHandler, and Waist, Height and Hips a BodyWarpTool, each read from
 * ZensaToActivity.controller once it has been set. Undo, redo, the before button, done and cancel
 * are exercised. Done must change both the media entry and the working file, cancel must leave the
 * working file's bytes as they were, and no tool_ step file may be left in filesDir afterwards.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.mimevia.BodyWarpTool
import app.mimevia.MeshWarpHandler
import app.mimevia.WarpToolController
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.PhotoEditMainActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.utility.StartPointSeekBar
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ZensaToActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * One idle is five looper passes with 20 ms sleeps, and waitUntil calls it at most 100 times,
     * so a condition that never holds gives up after about ten seconds and leaves the next
     * assertion to fail.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    private fun waitUntil(done: () -> Boolean) {
        var tries = 0
        while (!done() && tries++ < 100) idle()
    }

    /** A 10 px checkerboard in the working file, so that any warp moves some edge. */
    private fun checkerboard(): Bitmap {
        val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
        // (x / 10 + y / 10) % 2 colours each 10 px cell: pixel (15, 3) lies in cell 1 + 0, so it
        // is white, while (5, 3) gives 0 and is black.
        for (y in 0 until 400) for (x in 0 until 300) bitmap.setPixel(x, y, if ((x / 10 + y / 10) % 2 == 0) Color.BLACK else Color.WHITE)
        // The tool opens the PNG copy, and the returned bitmap stays untouched as the reference.
        EditorState.workingFile(app).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return bitmap
    }

    /** The editor's body entry [title] opens the body shaper; returns it with its tool running. */
    private fun openTool(title: String): ZensaToActivity {
        // The editor is built with no intent and told that item 0 with the given title was chosen;
        // the intent it starts for a result is passed on unchanged to ZensaToActivity.
        val editor = Robolectric.buildActivity(PhotoEditMainActivity::class.java).setup().get()
        editor.onItemSelected(0, title)
        val started = shadowOf(editor).nextStartedActivityForResult.intent
        val shaper = Robolectric.buildActivity(ZensaToActivity::class.java, started).setup().get()
        // The controller is not yet set right after setup, so the test waits for it.
        waitUntil { shaper.controller != null }
        return shaper
    }

    private fun slide(shaper: Activity, value: Double) {
        val bar = shaper.findViewById<StartPointSeekBar>(R.id.SWTI_seekbar)
        val r = 10 * app.resources.displayMetrics.density
        // Maps value onto the bar's track, with a 10 dp inset at each end. For a bar from -100 to
        // 100, 300 px wide at density 1, the value 40 gives 10 + 0.7 * 280 = 206 px, and a DOWN
        // and UP at that x tap it there.
        val x = (r + (value - bar.minValue) / (bar.maxValue - bar.minValue) * (bar.width - 2 * r)).toFloat()
        val now = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5f, 0))
        idle()
    }

    /**
     * Names of the step files that back undo and redo.
     */
    private fun stepFiles() = app.filesDir.list()!!.filter { it.startsWith("tool_") }

    /** Changed pixels of b against a, and whether any of them lies in the outer 50 px band. */
    private fun changed(a: Bitmap, b: Bitmap): Pair<Int, Boolean> {
        // Both bitmaps are read into row-major arrays indexed with a's width, so b must be at
        // least as large as a.
        val pa = IntArray(a.width * a.height).also { a.getPixels(it, 0, a.width, 0, 0, a.width, a.height) }
        val pb = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
        var count = 0
        var outside = false
        // A difference counts as outside when it lies within 50 px of any edge: on the 300 x 400
        // picture, x = 49 or y = 351 is outside, while x = 50 with y = 200 is not.
        for (y in 0 until a.height) for (x in 0 until a.width) if (pa[y * a.width + x] != pb[y * a.width + x]) {
            count++
            if (x < 50 || x >= a.width - 50 || y < 50 || y >= a.height - 50) outside = true
        }
        return count to outside
    }

    @Test
    fun enhanceBulgesUnderTheCircleUndoesAndDoneWritesTheWorkingFile() {
        val picture = checkerboard()
        val shaper = openTool("Enhance")
        val tool = shaper.controller as WarpToolController
        // At 40 Enhance must change more than 500 pixels, none of them in the outer band.
        slide(shaper, 40.0)
        val (count, outside) = changed(picture, tool.editedBitmap!!)
        assertTrue(count > 500)
        assertFalse(outside)
        // the change lies in the circle's rows on the picture
        val circle = shaper.findViewById<ViewGroup>(R.id.page).getChildAt(1)
        val rows = floatArrayOf(0f, circle.translationY, 0f, circle.translationY + circle.height)
        Matrix().also { shaper.scaleImage!!.imageMatrix.invert(it) }.mapPoints(rows)
        val changedRows = (0 until picture.height).filter { y -> (0 until picture.width).any { x -> picture.getPixel(x, y) != tool.editedBitmap!!.getPixel(x, y) } }
        assertTrue("${changedRows.first()}..${changedRows.last()} in ${rows[1]}..${rows[3]}", changedRows.first() >= rows[1] - 1 && changedRows.last() <= rows[3] + 1)

        // After undo the edited bitmap must match the checkerboard in every pixel.
        shaper.findViewById<View>(R.id.mUndoButton).performClick()
        idle()
        assertEquals(0, changed(picture, tool.editedBitmap!!).first)

        // a hold on "before" that the system cancels shows the edit again
        val hold = shaper.findViewById<View>(R.id.mBefore)
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1f, 1f, 0))
        // Bitmap does not override equals, so this requires the view to show the very editedBitmap
        // object again.
        assertEquals(tool.editedBitmap, (shaper.scaleImage!!.drawable as android.graphics.drawable.BitmapDrawable).bitmap)

        // the circle is not dragged past the picture's bottom edge (the height the tool took at
        // its start, when it centred the circle)
        val ring = shaper.findViewById<View>(R.id.mhandlecircle)
        // If the circle was centred, the picture's bottom lies at twice the circle's top plus the
        // ring height. With a top of 150 and a ring of 100, bottom is 400, and the drag of 400 -
        // 50 - 150 = 200 aims the ring's centre at that edge; the tool must keep the ring's lower
        // edge at or above it.
        val bottom = circle.translationY * 2 + ring.height
        val drag = bottom - ring.height / 2 - circle.translationY
        // The events go straight to the controller's onTouch with the circle as the view, so the
        // drag does not depend on hit testing.
        tool.onTouch(circle, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        tool.onTouch(circle, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0f, drag, 0))
        tool.onTouch(circle, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, drag, 0))
        assertTrue(circle.translationY + ring.height <= bottom)

        // A fresh slide gives done something to write; done finishes the screen asynchronously,
        // hence the wait.
        slide(shaper, 40.0)
        shaper.findViewById<View>(R.id.mDoneButton).performClick()
        waitUntil { shaper.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(shaper).resultCode)
        // mediaUri is read back through the content resolver, and both that picture and the
        // working file must carry the change.
        val gallery = app.contentResolver.openInputStream(Uri.parse(shaper.mediaUri)).use { BitmapFactory.decodeStream(it) }
        assertTrue(changed(picture, gallery).first > 500)
        assertTrue(changed(picture, BitmapFactory.decodeFile(EditorState.workingFile(app).path)).first > 500)
        assertEquals(emptyList<String>(), stepFiles())
    }

    @Test
    fun refinePushesThePixelsUnderTheBrushAndUndoes() {
        val picture = checkerboard()
        val shaper = openTool("Refine")
        val tool = shaper.controller as MeshWarpHandler
        val image = shaper.scaleImage!!
        // Picture point (150, 200) is mapped to view coordinates, and a 30 px drag to the right is
        // sent to the image view; for this tool the change shows up in originalBitmap.
        val point = floatArrayOf(150f, 200f).also { image.imageMatrix.mapPoints(it) }
        for ((action, dx) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 15f, MotionEvent.ACTION_UP to 30f)) {
            image.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, point[0] + dx, point[1], 0))
        }
        val (count, outside) = changed(picture, tool.originalBitmap!!)
        assertTrue(count > 500)
        assertFalse(outside)
        // Here undo is checked with no idle before it, so its effect must be immediate.
        shaper.findViewById<View>(R.id.mUndoButton).performClick()
        assertEquals(0, changed(picture, tool.originalBitmap!!).first)
    }

    @Test
    fun waistHeightAndHipsReshapeUndoRedoCompareAndCancel() {
        val picture = checkerboard()
        // The working file's bytes before any tool; after all three cancels they must be
        // identical.
        val before = EditorState.workingFile(app).readBytes()
        for (title in listOf("Waist", "Height", "Hips")) {
            val shaper = openTool(title)
            val tool = shaper.controller as BodyWarpTool
            slide(shaper, 40.0)
            assertTrue(title, changed(picture, tool.resultBitmap).first > 500)
            // A copy is taken because undo changes resultBitmap, and redo must bring back exactly
            // these pixels.
            val step = tool.resultBitmap.copy(Bitmap.Config.ARGB_8888, false)

            shaper.findViewById<View>(R.id.mUndoButton).performClick()
            idle()
            assertEquals(title, 0, changed(picture, tool.resultBitmap).first)
            // redo reads the step file, written off the UI thread
            waitUntil { BitmapFactory.decodeFile(File(app.filesDir, "tool_1.png").path) != null }
            shaper.findViewById<View>(R.id.mRedoButton).performClick()
            // Redo loads the step asynchronously, so the test polls until the result matches the
            // copy again.
            waitUntil { changed(step, tool.resultBitmap).first == 0 }
            assertEquals(title, 0, changed(step, tool.resultBitmap).first)

            // This local before is the button and shadows the byte array, which is read again only
            // after the loop.
            val before = shaper.findViewById<View>(R.id.mBefore)
            val shown = { (shaper.scaleImage!!.drawable as android.graphics.drawable.BitmapDrawable).bitmap }
            // While held, before shows originalBitmap, and on release resultBitmap again, both
            // compared as objects.
            before.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            assertEquals(title, tool.originalBitmap, shown())
            before.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
            assertEquals(title, tool.resultBitmap, shown())

            // Cancel finishes at once, and the step files must already be gone.
            shaper.findViewById<View>(R.id.mCancelButton).performClick()
            assertTrue(shaper.isFinishing)
            assertEquals(emptyList<String>(), stepFiles())
        }
        assertTrue(before.contentEquals(EditorState.workingFile(app).readBytes()))
    }
}
