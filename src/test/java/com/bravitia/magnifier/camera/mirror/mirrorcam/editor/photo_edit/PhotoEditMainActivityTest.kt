/*
 * Robolectric tests drive the photo editor end to end. The main screen's first feature and the
 * dialog's gallery button lead to an ACTION_PICK intent, and its faked result opens
 * PhotoEditMainActivity on a picture written to the cache directory. Pictures of different widths
 * (40 and 20 px) let the shown drawable's width tell which picture is on screen.
 * EditorState.workingFile is the file the editor loads, a tool's result replaces and reset
 * restores, and save writes into EditorState.albumFolder. Reading images must be granted before
 * the gallery pick, or the picker never starts.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.main_activity.MainActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.save.SaveActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.EditorState
import com.karumi.dexter.DexterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoEditMainActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Twenty looper passes with real 10 ms sleeps between them, so work on other threads has time
     * to post back to the main looper and be run.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    /**
     * Saves a solid-colour PNG of the given size and returns the file; only its width matters to
     * the assertions, e.g. 40 for the picked picture and 20 for the edited one.
     */
    private fun picture(name: String, width: Int, height: Int, color: Int): File {
        val file = File(app.cacheDir, name)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * The shown drawable's intrinsic width is how the tests tell apart two pictures of different
     * sizes.
     */
    private fun shownWidth(editor: Activity) = editor.findViewById<ImageView>(R.id.imageView).drawable.intrinsicWidth

    /** Beautify on the main screen, the gallery in the dialog; returns the main screen. */
    private fun pickFromGallery(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val features = main.findViewById<RecyclerView>(R.id.mainFeatures)
        // A RecyclerView binds no children until it is measured and laid out, so the 1000 x 1000
        // layout is needed before the holder at position 0 exists.
        features.measure(0, 0); features.layout(0, 0, 1000, 1000)
        features.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.gallery).performClick()
        idle()
        return main
    }

    /**
     * Both started intents are asserted, so a wrong route fails here and not inside a later check.
     */
    private fun openEditorOn(picked: File): Activity {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val main = pickFromGallery()
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val open = shadowOf(main).nextStartedActivity
        assertEquals(PhotoEditMainActivity::class.java.name, open.component!!.className)
        return Robolectric.buildActivity(PhotoEditMainActivity::class.java, open).setup().get()
    }

    @Test
    fun galleryPickOpensTheEditorOnTheWorkingFileAndAToolResultReloadsIt() {
        val editor = openEditorOn(picture("picked.png", 40, 30, Color.RED))
        assertEquals(40, shownWidth(editor))
        assertTrue(EditorState.workingFile(app).length() > 0)

        // Overwriting the working file with a 20 x 10 picture and reporting TOOL_REQUEST with
        // RESULT_OK makes the editor reload from that file, so the width drops from 40 to 20.
        picture("edited.png", 20, 10, Color.BLUE).copyTo(EditorState.workingFile(app), overwrite = true)
        shadowOf(editor).callOnActivityResult(PhotoEditMainActivity.TOOL_REQUEST, Activity.RESULT_OK, null)
        assertEquals(20, shownWidth(editor))

        // hold to compare: the original while pressed, the edited picture again on release
        val image = editor.findViewById<View>(R.id.imageView)
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertEquals(40, shownWidth(editor))
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.originalLabel).visibility)
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertEquals(20, shownWidth(editor))

        // Reset asks for confirmation first, and only the positive button restores; idle() lets
        // the restore finish before the width is read.
        editor.findViewById<View>(R.id.resetButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(40, shownWidth(editor))
        // the tools open on the working file: it holds the original again
        assertEquals(40, BitmapFactory.decodeFile(EditorState.workingFile(app).path).width)
    }

    @Test
    fun saveWritesTheAlbumFileAndTheSaveScreenShowsIt() {
        val editor = openEditorOn(picture("picked.png", 40, 30, Color.RED))
        editor.findViewById<View>(R.id.saveButton).performClick()
        // The save completes asynchronously, so the loop idles up to 100 rounds and stops polling
        // once the editor has started an activity.
        var next: Intent? = null
        repeat(100) { if (next == null) { idle(); next = shadowOf(editor).nextStartedActivity } }
        assertEquals(SaveActivity::class.java.name, next!!.component!!.className)
        // The save screen gets the written file's absolute path in the fileNameFinal extra, and
        // its parent must be the album folder.
        val saved = File(next!!.getStringExtra("fileNameFinal")!!)
        assertEquals(EditorState.albumFolder(), saved.parentFile)
        assertTrue(saved.length() > 0)
        // Building SaveActivity from that same intent checks that it loads the saved file, 40 px
        // wide like the picked picture.
        val screen = Robolectric.buildActivity(SaveActivity::class.java, next).setup().get()
        assertEquals(40, screen.findViewById<ImageView>(R.id.savedImage).drawable.intrinsicWidth)
    }

    @Test
    fun deniedPermissionStartsNoPicker() {
        val main = pickFromGallery()
        val asked = shadowOf(main).nextStartedActivity
        // Without a grant, the gallery button starts DexterActivity to request the permission.
        assertEquals(DexterActivity::class.java.name, asked.component!!.className)
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, asked).setup().get()
        val request = shadowOf(dexter).lastRequestedPermission
        // Every requested permission is answered with -1, which is
        // PackageManager.PERMISSION_DENIED.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
        idle()
        // Drains every intent the main screen started, and none of them may be a picker or the
        // editor.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        assertTrue(started.none { it.action == Intent.ACTION_PICK || it.component?.className == PhotoEditMainActivity::class.java.name })
    }
}
