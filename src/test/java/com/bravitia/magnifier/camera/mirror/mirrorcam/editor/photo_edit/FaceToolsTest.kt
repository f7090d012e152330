/*
 * Tests the photo editor's face tools (Face Effects, Smooth, Lipstick, Oil free, Tone) on a
 * 200x200 picture written to EditorState's working file. Each tool opens as the editor opens it:
 * onItemSelected on PhotoEditMainActivity, then the started-for-result intent is built into its
 * activity and face detection is awaited. The tests check that the face area changes while the
 * corners stay the same, that a press shows the original, and that a save rewrites the working
 * file at the same size with RESULT_OK. They also cover no face, an undecodable file, a failed
 * write and zero strength. The last test goes from the main screen's gallery pick through the
 * coins dialog to SaveActivity.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.main_activity.MainActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.effects.EffectsActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.lip_stick.LipStickActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.save.SaveActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.tone.ToneActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.EditorState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceToolsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Thirty rounds of moving the clock 10 ms and sleeping 10 ms, so both delayed tasks and work
     * from other threads can finish.
     */
    private fun settle() = repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10) }

    /** A dark picture; with a face, a striped skin-coloured box (the stand-in's face) in the middle. */
    private fun picture(face: Boolean): Bitmap {
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(30, 40, 90)) }
        if (face) for (y in 50 until 150) for (x in 60 until 140) {
            bitmap.setPixel(x, y, if (x / 4 % 2 == 0) Color.rgb(220, 170, 140) else Color.rgb(200, 140, 110))
        }
        EditorState.workingFile(app).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return bitmap
    }

    /** The editor's entry [title] opens its tool on the working file. */
    private fun open(title: String, detects: Boolean = true): Activity {
        val editor = Robolectric.buildActivity(PhotoEditMainActivity::class.java).setup().get()
        editor.onItemSelected(0, title)
        val intent = shadowOf(editor).nextStartedActivityForResult.intent
        @Suppress("UNCHECKED_CAST")
        val tool = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        if (detects) waitForFaces(tool)
        return tool
    }

    /** Until the screen's detection indicator is gone or its "no face" dialog shows. */
    private fun waitForFaces(tool: Activity) = repeat(100) {
        val indicator = tool.findViewById<View>(R.id.loadingAnimation) ?: tool.findViewById(R.id.detectingOverlay)
        if (indicator.visibility != View.GONE && ShadowAlertDialog.getLatestAlertDialog()?.isShowing != true) settle()
    }

    private fun shown(tool: Activity, id: Int) = (tool.findViewById<ImageView>(id).drawable as BitmapDrawable).bitmap

    /**
     * A single event at (1, 1) with down time and event time 0.
     */
    private fun touch(view: View, action: Int) = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))

    /**
     * title is the editor entry; image is the view showing the result; touchView is the view whose
     * press reveals the original view; probeY is the row probed at x 100 inside the face box;
     * choose picks an effect or colour, or does nothing for tools that change the picture without
     * a choice.
     */
    private class Tool(val title: String, val image: Int, val touchView: Int, val original: Int, val probeY: Int, val choose: (Activity) -> Unit)

    @Test
    fun eachFaceToolChangesTheFaceNotTheBackgroundComparesAndSaves() {
        val tools = listOf(
            Tool("Face Effects", R.id.editedImage, R.id.compareButton, R.id.originalImage, 100) { (it as EffectsActivity).onItemMainFilterCLick("Auto", 1) },
            Tool("Smooth", R.id.editedImage, R.id.touchArea, R.id.originalImage, 100) {},
            Tool("Lipstick", R.id.previewImage, R.id.touchArea, R.id.originalImage, 126) { (it as LipStickActivity).onColorSelected(5) },
            Tool("Oil free", R.id.filterImage, R.id.touchView, R.id.originalImage, 100) {},
            Tool("Tone", R.id.mainImage, R.id.touchArea, R.id.secondImage, 100) { (it as ToneActivity).onColorSelected(3) },
        )
        for (t in tools) {
            val before = picture(true)
            val screen = open(t.title)
            t.choose(screen)
            val after = shown(screen, t.image)
            // The probe inside the face box must change. The pixels at (5, 5) and (195, 195) lie
            // outside the box and must stay the same.
            assertNotEquals(t.title, before.getPixel(100, t.probeY), after.getPixel(100, t.probeY))
            assertEquals(t.title, before.getPixel(5, 5), after.getPixel(5, 5))
            assertEquals(t.title, before.getPixel(195, 195), after.getPixel(195, 195))

            // Pressing makes the original view visible, and releasing sets it to INVISIBLE rather
            // than GONE.
            touch(screen.findViewById(t.touchView), MotionEvent.ACTION_DOWN)
            assertEquals(t.title, View.VISIBLE, screen.findViewById<View>(t.original).visibility)
            touch(screen.findViewById(t.touchView), MotionEvent.ACTION_UP)
            assertEquals(t.title, View.INVISIBLE, screen.findViewById<View>(t.original).visibility)

            // The file's bytes before saving, used to prove that the save rewrote it.
            val file = EditorState.workingFile(app).readBytes()
            // Face Effects saves through doneButton; the other tools save through saveButton.
            screen.findViewById<View>(if (t.title == "Face Effects") R.id.doneButton else R.id.saveButton).performClick()
            // Settles up to 20 times, stopping once the screen is finishing.
            repeat(20) { if (!screen.isFinishing) settle() }
            assertEquals(t.title, Activity.RESULT_OK, shadowOf(screen).resultCode)
            assertTrue(t.title, !file.contentEquals(EditorState.workingFile(app).readBytes()))
            // The saved picture keeps its 200x200 size.
            assertEquals(t.title, 200 to 200, BitmapFactory.decodeFile(EditorState.workingFile(app).path).let { it.width to it.height })
        }
    }

    @Test
    fun noFaceShowsTheDialogAndOkCloses() {
        // Face Effects is not in this list; only these four tools are expected to show the "Face
        // not detected" dialog.
        for (title in listOf("Smooth", "Lipstick", "Oil free", "Tone")) {
            picture(false)
            val screen = open(title)
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals(title, "Face not detected", shadowOf(dialog).message)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            settle()
            assertTrue(title, screen.isFinishing)
        }
    }

    @Test
    fun aPictureThatDoesNotDecodeSaysSoAndBackStillCloses() {
        for (title in listOf("Lipstick", "Oil free", "Tone")) {
            // Plain text in the working file, so decoding it as a picture fails.
            EditorState.workingFile(app).writeText("not a picture")
            ShadowToast.reset()
            val screen = open(title, detects = false)
            assertEquals(title, app.getString(R.string.formatNotSupported), ShadowToast.getTextOfLatestToast())
            screen.findViewById<View>(R.id.backButton).performClick()
            assertTrue(title, screen.isFinishing)
        }
    }

    @Test
    fun aSaveThatCannotWriteSaysSoAndReturnsNothing() {
        for (title in listOf("Oil free", "Tone")) {
            picture(true)
            ShadowToast.reset()
            val screen = open(title)
            // Replacing the working file with a folder of the same name makes the save's write
            // fail. The folder is deleted afterwards so the next tool's picture can write the file
            // again.
            EditorState.workingFile(app).apply { delete(); mkdir() }
            screen.findViewById<View>(R.id.saveButton).performClick()
            settle()
            assertEquals(title, "Error Occurred", ShadowToast.getTextOfLatestToast())
            // After the failed save the screen stays open and returns nothing.
            assertTrue(title, !screen.isFinishing)
            EditorState.workingFile(app).delete()
        }
    }

    @Test
    fun lipstickAtStrengthZeroLeavesThePicture() {
        val before = picture(true)
        val screen = open("Lipstick") as LipStickActivity
        screen.onColorSelected(5)
        // Strength 0 after choosing a colour must leave a bitmap whose pixels match the input, as
        // checked by sameAs.
        screen.findViewById<SeekBar>(R.id.progressBar).progress = 0
        assertTrue(before.sameAs(shown(screen, R.id.previewImage)))
    }

    @Test
    fun faceEffectsFromTheMainScreenSavesAfterThePermissionAndTheCoinsDialog() {
        // READ_MEDIA_IMAGES is granted so the gallery pick can go ahead without a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val source = File(app.cacheDir, "face.png")
        picture(true).let { bitmap -> source.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val features = main.findViewById<RecyclerView>(R.id.mainFeatures)
        features.measure(0, 0); features.layout(0, 0, 1000, 1000)
        // The entry at position 3 opens a source dialog whose gallery button starts a pick for
        // result.
        features.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.gallery).performClick()
        settle()
        val pick = shadowOf(main).nextStartedActivityForResult
        // Returns the file Uri to the screen as if the gallery had picked it; the screen then
        // starts EffectsActivity.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(source)))
        val open = shadowOf(main).nextStartedActivity
        assertEquals(EffectsActivity::class.java.name, open.component!!.className)

        val screen = Robolectric.buildActivity(EffectsActivity::class.java, open).setup().get()
        waitForFaces(screen)
        screen.onItemMainFilterCLick("Auto", 1)
        screen.findViewById<View>(R.id.saveButton).performClick()
        settle()
        val coins = ShadowDialog.getLatestDialog()
        coins.findViewById<View>(R.id.coinsButton).performClick()
        settle()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(SaveActivity::class.java.name, next.component!!.className)
        // The path under fileNameFinal must point to a non-empty file.
        assertTrue(File(next.getStringExtra("fileNameFinal")!!).length() > 0)
    }
}
