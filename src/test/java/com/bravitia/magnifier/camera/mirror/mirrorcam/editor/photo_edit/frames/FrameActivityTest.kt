/*
 * Robolectric tests for the frames screen. A ContentServer answers every request with status 200
 * and a blue-bordered picture with a transparent middle. The main screen's strip fills once the
 * frame list arrives, and a tap saves the frame before FrameActivity opens on it. A red 100 x 100
 * photo picked through the gallery dialog fills the middle, so a saved picture is blue near the
 * left edge and red at the centre. PremiumHelper's purchased flag and the COINS preference decide
 * which dialog or screen follows a save. The tests cover the exit dialog, the coins dialogs, a
 * premium save, a paid save and a failed album write.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.frames

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.ContentServer
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.main_activity.MainActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.save.SaveActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.ui.dialogs.EarnedCoinsDialog
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.ui.dialogs.ExitDialog
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.ui.dialogs.InsufficientCoinsDialog
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.EditorState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import coins.CoinsPreferences
import com.telriro.premiumhelper.PremiumHelper
import utils.FramesUtils
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FrameActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Started before each test and stopped after it, so every test gets the same responses.
     */
    private lateinit var server: ContentServer

    @Before
    fun serveFrames() {
        // every frame: a blue border around a transparent middle
        val frame = ContentServer.borderPicture(Color.BLUE)
        // The lambda returns the status and body for every request, whatever path is asked for.
        server = ContentServer(app) { 200 to frame }
        // With the grant in place, the gallery button starts a picker instead of asking for the
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    }

    @After
    fun stop() = server.stop()

    /**
     * Runs up to times passes of looper and 20 ms sleep, returning as soon as until holds; with
     * the default until, all passes run.
     */
    private fun idle(times: Int = 50, until: () -> Boolean = { false }) {
        repeat(times) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
    }

    /** The main screen's frames strip, tapped at [position]: the frame is fetched, then the frames screen opens on it. */
    private fun openFromMainScreen(position: Int): Activity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The strip can only be tapped once MainActivity.framesList has been filled.
        idle(until = { MainActivity.framesList.isNotEmpty() })
        val strip = main.findViewById<RecyclerView>(R.id.framesList)
        strip.measure(0, 0); strip.layout(0, 0, 2000, 200)
        strip.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        var open: Intent? = null
        // open is assigned inside the condition, so the loop ends holding the started intent.
        idle(until = { open = shadowOf(main).nextStartedActivity; open != null })
        assertTrue(FramesUtils.isFrameSaved(app, MainActivity.framesList[position].name))
        return Robolectric.buildActivity(FrameActivity::class.java, open).setup().get()
    }

    private fun pickRedPhoto(screen: Activity) {
        val photo = File(app.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        EditorState.selectedImageUri = null
        screen.findViewById<View>(R.id.addImageButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.gallery).performClick()
        idle(10)
        val pick = shadowOf(screen).nextStartedActivityForResult
        // The pick is answered with the red photo's file URI.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
    }

    @Test
    fun aFramedPhotoIsSavedToTheAlbumAndBackWithUnsavedWorkAsksFirst() {
        val screen = openFromMainScreen(0)
        idle(until = { screen.findViewById<ImageView>(R.id.frameImageView).drawable != null })
        pickRedPhoto(screen)
        (screen as FrameActivity).onBackPressedDispatcher.onBackPressed()
        // Back with a picked photo that is not yet saved must show ExitDialog.
        assertTrue(ShadowDialog.getLatestDialog() is ExitDialog)

        screen.findViewById<View>(R.id.saveButton).performClick()
        val album = EditorState.albumFolder()
        // the earn-coins dialog follows the written file
        idle(200, until = { ShadowDialog.getLatestDialog() is EarnedCoinsDialog })
        // single() requires exactly one file in the album; pixel (3, middle) falls on the blue
        // border and the centre on the red photo.
        val saved = BitmapFactory.decodeFile(album.listFiles()!!.single().path)
        assertEquals(Color.BLUE, saved.getPixel(3, saved.height / 2))
        assertEquals(Color.RED, saved.getPixel(saved.width / 2, saved.height / 2))
    }

    @Test
    fun aPremiumSaveOpensTheSaveScreenOnTheWrittenFile() {
        // The purchased flag is global, so finally clears it even when an assertion fails.
        PremiumHelper.getInstance().purchased = true
        try {
            val screen = openFromMainScreen(1)
            pickRedPhoto(screen)
            screen.findViewById<View>(R.id.saveButton).performClick()
            var open: Intent? = null
            // Other activities may start first, so polling goes on until the started one is
            // SaveActivity.
            idle(200, until = { open = shadowOf(screen).nextStartedActivity; open?.component?.className == SaveActivity::class.java.name })
            assertEquals(SaveActivity::class.java.name, open?.component?.className)
            assertEquals(Color.RED, BitmapFactory.decodeFile(EditorState.albumFolder().listFiles()!!.single().path).let { it.getPixel(it.width / 2, it.height / 2) })
        } finally {
            PremiumHelper.getInstance().purchased = false
        }
    }

    @Test
    fun aSaveThatCannotWriteTheAlbumSaysSo() {
        val screen = openFromMainScreen(0)
        pickRedPhoto(screen)
        // An empty file in place of the album folder makes the save fail: the error toast appears
        // and no earn-coins dialog follows.
        EditorState.albumFolder().apply { delete(); writeText("") }
        screen.findViewById<View>(R.id.saveButton).performClick()
        idle(until = { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("Error Occurred", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog() is EarnedCoinsDialog)
    }

    @Test
    fun aProFrameAsksItsPriceAndAPaidSaveWritesTheAlbumFile() {
        val screen = openFromMainScreen(1)
        pickRedPhoto(screen)
        // Position 1 is a pro frame, so without coins the save shows InsufficientCoinsDialog and
        // writes nothing to the album.
        screen.findViewById<View>(R.id.saveButton).performClick()
        idle(20)
        assertTrue(ShadowDialog.getLatestDialog() is InsufficientCoinsDialog)
        assertTrue(EditorState.albumFolder().listFiles().isNullOrEmpty())

        // with 40 coins, the leave dialog's Save pays 20 and writes the framed picture
        val pref = PreferenceManager.getDefaultSharedPreferences(app)
        // commit writes synchronously, so the 40 coins are stored before the leave dialog's Save
        // reads them.
        pref.edit().putInt("COINS", 40).commit()
        // The coins dialog is closed first, so the leave dialog opens on its own and is the latest
        // dialog.
        ShadowDialog.getLatestDialog().dismiss()
        (screen as FrameActivity).onBackPressedDispatcher.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val saveScreen = SaveActivity::class.java.name
        // The sequence drains every started intent on each pass, so SaveActivity is found even
        // when other activities started before it.
        idle(200, until = { generateSequence { shadowOf(screen).nextStartedActivity }.any { it.component?.className == saveScreen } })
        // The paid save takes 20 of the 40 coins, leaving 20.
        assertEquals(20, CoinsPreferences.getCoins(pref))
        val saved = BitmapFactory.decodeFile(EditorState.albumFolder().listFiles()!!.single().path)
        assertEquals(Color.BLUE, saved.getPixel(3, saved.height / 2))
        assertEquals(Color.RED, saved.getPixel(saved.width / 2, saved.height / 2))
    }
}
