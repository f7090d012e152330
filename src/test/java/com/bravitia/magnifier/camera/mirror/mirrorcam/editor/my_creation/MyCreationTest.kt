package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.my_creation

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.forgetFileProviderRoots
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
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import storage.StoragePaths
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyCreationTest {

    /**
     * Thirty rounds of idling the main looper with 10 ms sleeps, giving background loading time to
     * post its results.
     */
    private fun idle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    /**
     * Creates the folder if needed, writes a 12x8 green PNG and sets the file's last-modified
     * time. This makes the time order independent of the order in which files are written.
     */
    private fun picture(folder: File, name: String, modified: Long): File {
        folder.mkdirs()
        val file = File(folder, name)
        file.outputStream().use {
            Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        file.setLastModified(modified)
        return file
    }

    /**
     * Measures and lays out the list in a 1000x2000 area so the holder at the position is bound
     * before it is clicked.
     */
    private fun clickItem(list: RecyclerView, position: Int) {
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun myWorkListsTheAlbumNewestFirstOrSaysItIsEmpty() {
        val album = EditorState.albumFolder()
        val empty = Robolectric.buildActivity(MyWorkActivity::class.java).setup().get()
        // Built before any picture is written to the album, so the empty text is visible.
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.tvEmpty).visibility)

        picture(album, "old.png", 1_000_000L)
        // new.png has the later time, so it must sit at position 0, which the saveName check below
        // confirms.
        picture(album, "new.png", 2_000_000L)
        val screen = Robolectric.buildActivity(MyWorkActivity::class.java).setup().get()
        val grid = screen.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, grid.adapter!!.itemCount)
        clickItem(grid, 0)
        val open = shadowOf(screen).nextStartedActivity
        assertEquals(SingleViewActivity::class.java.name, open.component!!.className)
        assertEquals("new.png", open.getStringExtra("saveName"))

        // as on a device, the public folders lie in the external storage that FileProvider shares
        ShadowEnvironment.setExternalStorageDirectory(album.parentFile!!.parentFile!!.toPath())
        forgetFileProviderRoots()
        val single = Robolectric.buildActivity(SingleViewActivity::class.java, open).setup().get()
        single.findViewById<View>(R.id.shareButton).performClick()
        val chooser = shadowOf(single).nextStartedActivity
        assertEquals("image/*", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
    }

    @Test
    fun creationsOpenThePreviewWhoseDeleteRemovesTheItem() {
        val file = picture(File(StoragePaths.getCreationsFolderPath()), "made.png", 1_000_000L)
        val controller = Robolectric.buildActivity(CreationsActivity::class.java).setup()
        val creations = controller.get()
        // Lets the creations list load before its grid is clicked.
        idle()
        val grid = creations.findViewById<RecyclerView>(R.id.recyclerView)
        clickItem(grid, 0)
        val open = shadowOf(creations).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, open.component!!.className)
        // The preview receives the file's full path under savePath.
        assertEquals(file.path, open.getStringExtra("savePath"))

        val preview = Robolectric.buildActivity(PreviewActivity::class.java, open).setup().get()
        preview.findViewById<View>(R.id.deleteButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(file.exists())
        assertTrue(preview.isFinishing)
        // Pausing and resuming makes the creations screen reload; afterwards the adapter is empty
        // and tvEmpty is visible.
        controller.pause().resume()
        assertEquals(0, grid.adapter!!.itemCount)
        assertEquals(View.VISIBLE, creations.findViewById<View>(R.id.tvEmpty).visibility)
    }

    @Test
    fun capturedPictureDownloadCopiesItIntoTheFinalFolder() {
        val shot = picture(File(EditorState.albumFolder().parentFile, "shots"), "shot.png", 1_000_000L)
        // The source is passed as a file Uri string under imageUri.
        val intent = Intent().putExtra("imageUri", Uri.fromFile(shot).toString())
        val screen = Robolectric.buildActivity(CapturedImageActivity::class.java, intent).setup().get()
        screen.findViewById<View>(R.id.downloadButton).performClick()
        val copies = File(StoragePaths.getFinalImagesFolder()).listFiles()!!
        assertEquals(1, copies.size)
        assertTrue(copies[0].readBytes().contentEquals(shot.readBytes()))
        assertTrue(screen.isFinishing)

        // A Uri to a file that was never written, so the copy fails.
        val gone = Intent().putExtra("imageUri", Uri.fromFile(File(shot.parentFile, "gone.png")).toString())
        val failed = Robolectric.buildActivity(CapturedImageActivity::class.java, gone).setup().get()
        failed.findViewById<View>(R.id.downloadButton).performClick()
        assertEquals("Error Occurred", ShadowToast.getTextOfLatestToast())
        assertFalse(failed.isFinishing)
        // The failed download must add no file, so the folder still holds only the first copy.
        assertEquals(1, File(StoragePaths.getFinalImagesFolder()).listFiles()!!.size)
    }
}
