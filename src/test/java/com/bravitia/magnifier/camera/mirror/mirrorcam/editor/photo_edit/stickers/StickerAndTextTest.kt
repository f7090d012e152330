/*
 * Robolectric tests that drive the sticker and text-on-image screens end to end against a real
 * picture file. Before each test the editor's working file holds a red 200×200 PNG. Each test taps
 * the screens' controls, pumps the main looper while the save runs, and then decodes that same
 * file to check its pixels. The red background is what makes the checks work: an untouched pixel
 * stays exactly Color.RED, while a sticker or green text shows up as something else. The failure
 * test puts a folder where the working file was, so writing the picture there fails.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.stickers

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.text_on_image.TextOnImageActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.EditorState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * NATIVE graphics mode makes Bitmap and Canvas do real pixel work, so the saved pictures can be
 * decoded and their pixels compared.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StickerAndTextTest {
    /**
     * This is a getter, so each use asks EditorState afresh. The screens save their result back
     * over this file, which is why saved() decodes the same path.
     */
    private val working: File get() = EditorState.workingFile(ApplicationProvider.getApplicationContext())

    @Before
    fun redPicture() {
        working.outputStream().use {
            // This runs before every test and writes a fully red 200×200 picture. PNG is lossless,
            // so Color.RED survives the round trip exactly.
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    /**
     * Pumps the main looper up to 300 times with a 10 ms sleep between rounds, giving a background
     * save about 3 s plus idle time. It returns as soon as the screen is finishing; otherwise it
     * just runs out and leaves the failure to the assertions.
     */
    private fun idleUntilFinished(screen: Activity) {
        repeat(300) {
            if (screen.isFinishing) return
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
    }

    private fun saved(): Bitmap = BitmapFactory.decodeFile(working.path)

    /**
     * For a 200×200 picture this is pixel (100, 100).
     */
    private fun centre(bitmap: Bitmap) = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)

    @Test
    fun aStickerSavedChangesThePictureWhereItSitsAndNothingAddedKeepsIt() {
        // First pass, with nothing added: Done must still end with RESULT_OK and leave the centre
        // red.
        val plain = Robolectric.buildActivity(StickerActivity::class.java).setup().get()
        plain.findViewById<View>(R.id.done).performClick()
        idleUntilFinished(plain)
        assertEquals(Activity.RESULT_OK, shadowOf(plain).resultCode)
        assertEquals(Color.RED, centre(saved()))

        // The second pass starts from the picture the first pass saved, which is still red.
        val screen = Robolectric.buildActivity(StickerActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler)
        // setup() has laid the list out, so a holder exists for the first row; tapping it chooses
        // the first sticker.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        screen.findViewById<View>(R.id.done).performClick()
        idleUntilFinished(screen)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val picture = saved()
        assertNotEquals(Color.RED, centre(picture))
        // x = 2 on the middle row is near the left edge. The sticker must change the centre but
        // must not reach that far.
        assertEquals(Color.RED, picture.getPixel(2, picture.height / 2))
    }

    @Test
    fun textInTheChosenColourIsInTheSavedPicture() {
        val screen = Robolectric.buildActivity(TextOnImageActivity::class.java).setup().get()
        // R.id.button opens the colour dialog. Under the picker stub each swatch View carries its
        // colour as its tag, so findViewWithTag finds the green swatch by equals on the boxed Int.
        screen.findViewById<View>(R.id.button).performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        picker.findViewById<View>(android.R.id.content).findViewWithTag<View>(Color.GREEN).performClick()
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs whatever the colour choice posted before any text is added.
        shadowOf(Looper.getMainLooper()).idle()

        screen.findViewById<View>(R.id.btnAdd).performClick()
        val box = ShadowDialog.getLatestDialog()
        box.findViewById<EditText>(R.id.editField).setText("Hello")
        box.findViewById<View>(R.id.add_text).performClick()
        screen.findViewById<View>(R.id.btnSave).performClick()
        idleUntilFinished(screen)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val picture = saved()
        val pixels = IntArray(picture.width * picture.height).also { picture.getPixels(it, 0, picture.width, 0, 0, picture.width, picture.height) }
        // Counts strongly green pixels (G > 200, R < 60 and B < 60). The red background can never
        // pass because its red channel is 255. More than 20 such pixels means the text was drawn
        // in green; the margin allows for anti-aliased edges that miss the thresholds.
        assertTrue(pixels.count { Color.green(it) > 200 && Color.red(it) < 60 && Color.blue(it) < 60 } > 20)
    }

    @Test
    fun aSaveThatCannotWriteSaysSoAndStaysOpen() {
        // listOf builds both screens before the loop starts, so each one loads the red picture
        // before the working file is turned into a folder.
        for ((screen, save) in listOf(
            Robolectric.buildActivity(StickerActivity::class.java).setup().get() to R.id.done,
            Robolectric.buildActivity(TextOnImageActivity::class.java).setup().get() to R.id.btnSave,
        )) {
            // Cleared each round, so the toast checked belongs to this screen.
            ShadowToast.reset()
            // With a folder in the file's place, opening that path for writing fails.
            working.apply { delete(); mkdir() }
            screen.findViewById<View>(save).performClick()
            // Idles until a toast appears, for up to 300 rounds; once one has appeared, the
            // remaining rounds do nothing.
            repeat(300) { if (ShadowToast.getTextOfLatestToast() == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
            assertEquals("Error Occurred", ShadowToast.getTextOfLatestToast())
            assertEquals(View.GONE, screen.findViewById<View>(R.id.progressBar).visibility)
            assertFalse(screen.isFinishing)
            working.delete()
        }
    }
}
