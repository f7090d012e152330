/*
 * Robolectric tests for choosing a template and saving a photo into it, driven from the main
 * screen the way a user would. A local ContentServer answers every download with a green-bordered
 * PNG whose middle is transparent. As a result, a saved picture shows green at its edge and the
 * red test photo through its middle. chooseFromMainScreen waits for MainActivity's categories,
 * taps a row, captures the TemplatesActivity intent the tap starts and builds that screen from it.
 * pickRedPhoto then hands a red PNG back as the gallery's result. Each test then presses Done or
 * Back and checks the album folder, toasts, dialogs and started activities.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.templates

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
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.ContentServer
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.main_activity.MainActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.adapter_main_features.SquareTemplatesAdapter
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.save.SaveActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.ui.dialogs.InsufficientCoinsDialog
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.EditorState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import utils.downloadTemplate
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TemplatesActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: ContentServer

    @Before
    fun serveTemplates() {
        // every template picture: a green border around a transparent middle; portrait ones 3:4
        val template = ContentServer.borderPicture(Color.GREEN)
        // 150×200 is the 3:4 portrait shape that the first test checks the saved picture against.
        val portrait = ContentServer.borderPicture(Color.GREEN, 150, 200)
        // The handler answers every path with status 200: the portrait picture for any path
        // containing /portrait/, and the default picture otherwise.
        server = ContentServer(app) { path -> 200 to if ("/portrait/" in path) portrait else template }
        // Granted before each test, so the media-read permission is already held when the gallery
        // is used.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    }

    @After
    fun stop() = server.stop()

    /**
     * Runs up to `times` rounds of looper idle plus a 20 ms sleep, stopping early once until()
     * holds. The default until never holds, so every round runs; 100 rounds take at least 2 s.
     */
    private fun idle(times: Int = 100, until: () -> Boolean = { false }) {
        repeat(times) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
    }

    /** The main screen's first template (Love_1, portrait), chosen: it is fetched and the templates screen opens on it. */
    private fun chooseFromMainScreen(position: Int = 0): TemplatesActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // categories lives in MainActivity's companion and fills once the template list has
        // loaded; the rows are tapped only after that.
        idle(until = { MainActivity.categories.isNotEmpty() })
        val list = main.findViewById<RecyclerView>(R.id.templatesList)
        // A RecyclerView makes no view holders until it is laid out. Measuring it and laying it
        // out at 2000×300 lets findViewHolderForAdapterPosition return holders for the early
        // positions used here.
        list.measure(0, 0); list.layout(0, 0, 2000, 300)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        var open: Intent? = null
        // Waits up to 200 rounds for the activity the tap starts, keeping its intent in open.
        idle(200, until = { open = shadowOf(main).nextStartedActivity; open != null })
        assertEquals(TemplatesActivity::class.java.name, open!!.component!!.className)
        // Building TemplatesActivity from the captured intent gives it the extras that
        // MainActivity put there.
        return Robolectric.buildActivity(TemplatesActivity::class.java, open).setup().get()
    }

    @Test
    fun aChosenTemplateIsFetchedShownSwitchedAndSavedOverThePhoto() {
        val screen = chooseFromMainScreen()
        for (ratio in listOf("square", "portrait", "fullscreen", "post")) {
            // The choice downloads one picture per ratio: each of the four ratio folders must now
            // hold Love_1's transparent picture.
            assertTrue(File(app.getExternalFilesDir(null), "Beauty_Templates/$ratio/Love_1Transparent.png").exists())
        }
        idle(until = { screen.findViewById<ImageView>(R.id.imageViewFrame).drawable != null })
        assertNotNull(screen.findViewById<ImageView>(R.id.imageViewFrame).drawable)

        screen.findViewById<View>(R.id.portraitTemplate).performClick()
        // The chosen ratio's button is marked by having a background; the square button's
        // background is cleared.
        assertNotNull(screen.findViewById<View>(R.id.ivPortrait).background)
        assertNull(screen.findViewById<View>(R.id.ivSquare).background)
        assertEquals("portrait", screen.templateModel!!.dimension)

        pickRedPhoto(screen)

        screen.findViewById<View>(R.id.done).performClick()
        // Done first shows a dialog; its coinsButton carries on with the save.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.coinsButton).performClick()
        idle(20)
        assertEquals(SaveActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // single() fails unless exactly one picture was written.
        val saved = BitmapFactory.decodeFile(EditorState.albumFolder().listFiles()!!.single().path)
        // x = 3 lies in the green border. The centre shows the red photo through the transparent
        // middle.
        assertEquals(Color.GREEN, saved.getPixel(3, saved.height / 2))
        assertEquals(Color.RED, saved.getPixel(saved.width / 2, saved.height / 2))
        // saved in the portrait template's own 3:4 proportions
        assertEquals(0.75, saved.width / saved.height.toDouble(), 0.02)
    }

    private fun pickRedPhoto(screen: TemplatesActivity) {
        // A 100×100 red picture in the cache folder, handed back as the gallery's answer.
        val photo = File(app.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        screen.findViewById<View>(R.id.addImage).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.gallery).performClick()
        idle(10)
        val pick = shadowOf(screen).nextStartedActivityForResult
        // The gallery tap started an activity for result. Delivering RESULT_OK with a file Uri to
        // it acts as the user's pick.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        idle(until = { screen.findViewById<ImageView>(R.id.imageViewFrame).drawable != null })
    }

    @Test
    fun theLeaveDialogsSaveOnAProTemplateWithoutCoinsAsksThePriceAndSavesNothing() {
        // Position 1 is a pro template, and this test puts no coins in preferences.
        val screen = chooseFromMainScreen(1)
        pickRedPhoto(screen)
        screen.onBackPressedDispatcher.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(20)
        assertTrue(ShadowDialog.getLatestDialog() is InsufficientCoinsDialog)
        // listFiles() gives null when the folder does not exist, so isNullOrEmpty covers both a
        // missing folder and an empty one.
        assertTrue(EditorState.albumFolder().listFiles().isNullOrEmpty())
    }

    @Test
    fun theTemplatesSheetTicksOnlyTheChosenTemplateInARecycledRow() {
        val screen = chooseFromMainScreen()
        // as a tap on the sheet's first row does: Love_1 square is chosen
        screen.downloadTemplate(screen.templates[0]) {}
        // Waits until the chosen transparent picture comes from the square folder, which shows the
        // download has finished.
        idle(until = { EditorState.transparentPath!!.contains("/square/") })
        val rows = SquareTemplatesAdapter(screen, screen.templates) {}
        // Binding one holder to every position in turn acts as a single recycled row. A tick that
        // position 0 made VISIBLE must be reset to GONE for every other template.
        val row = rows.onCreateViewHolder(FrameLayout(screen), 0)
        val ticks = screen.templates.indices.map { rows.onBindViewHolder(row, it); row.itemView.findViewById<View>(R.id.tick).visibility }
        assertEquals(listOf(View.VISIBLE) + List(ticks.size - 1) { View.GONE }, ticks)
    }

    @Test
    fun fromTheEditorAPaidProTemplateGoesBackToTheEditor() {
        chooseFromMainScreen(1)
        // commit() writes the 40 coins synchronously, so the screen opened next reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("COINS", 40).commit()
        // This intent carries only the editor flag and names no template.
        val fromEditor = Intent(app, TemplatesActivity::class.java).putExtra("IS_FROM_EDITOR_ACTIVITY", true)
        val screen = Robolectric.buildActivity(TemplatesActivity::class.java, fromEditor).setup().get()
        pickRedPhoto(screen)
        screen.findViewById<View>(R.id.done).performClick()
        idle(20)
        // 1234 is the result code this screen sets when it goes back to the editor.
        assertEquals(1234, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
        // generateSequence drains every started activity until it gets null; none of them may be
        // SaveActivity.
        assertTrue(generateSequence { shadowOf(screen).nextStartedActivity }.none { it.component?.className == SaveActivity::class.java.name })
    }

    @Test
    fun doneWithoutAPhotoOrWithoutStorageSaysSoAndOpensNothing() {
        val screen = chooseFromMainScreen()
        screen.findViewById<View>(R.id.done).performClick()
        // This first Done comes before any photo has been picked.
        assertEquals("Please Select Image", ShadowToast.getTextOfLatestToast())
        assertTrue(EditorState.albumFolder().listFiles().isNullOrEmpty())
        assertNull(shadowOf(screen).nextStartedActivity)

        // the album folder cannot be made: the save says so and the save screen stays closed
        EditorState.albumFolder().apply { delete(); writeText("") }
        pickRedPhoto(screen)
        screen.findViewById<View>(R.id.done).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.coinsButton).performClick()
        idle(20)
        assertEquals("Error Occurred", ShadowToast.getTextOfLatestToast())
        assertTrue(generateSequence { shadowOf(screen).nextStartedActivity }.none { it.component?.className == SaveActivity::class.java.name })
    }
}
