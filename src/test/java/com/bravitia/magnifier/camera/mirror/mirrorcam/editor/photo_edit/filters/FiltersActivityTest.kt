/*
 * One Robolectric test of the filter screen. It writes a solid red 30 x 20 working file, gives the
 * shadow ActivityManager a GL ES level, taps the filter at adapter position 24 and checks that the
 * GPU view now holds a grayscale filter. Cancelling must finish with RESULT_CANCELED and leave the
 * working file's bytes unchanged.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.filters

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.EditorState
import jp.co.cyberagent.android.gpuimage.GPUImageView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FiltersActivityTest {

    @Test
    fun grayscaleIsPreviewedAndCancelLeavesTheFile() {
        val file = EditorState.workingFile(ApplicationProvider.getApplicationContext())
        file.outputStream().use {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val before = file.readBytes()
        // the device's GPU: GPUImage asks for OpenGL ES 2
        val activityManager = ApplicationProvider.getApplicationContext<android.content.Context>()
            .getSystemService(android.content.Context.ACTIVITY_SERVICE) as android.app.ActivityManager
        shadowOf(activityManager).setDeviceConfigurationInfo(android.content.pm.ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        val controller = Robolectric.buildActivity(FiltersActivity::class.java).setup()
        val screen = controller.get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler)
        list.measure(0, 0); list.layout(0, 0, 8000, 200)
        // findViewHolderForAdapterPosition returns null for an unbound position, so the list is
        // laid out wide and laid out again after scrolling to 24 before the tap.
        list.scrollToPosition(24); list.layout(0, 0, 8000, 200)
        list.findViewHolderForAdapterPosition(24)!!.itemView.performClick()
        // One idle lets the chosen filter reach the GPUImageView.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.findViewById<GPUImageView>(R.id.gpuImage).filter is GPUImageGrayscaleFilter)

        screen.findViewById<View>(R.id.cancel).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        // Byte equality shows that cancel did not rewrite the file.
        assertTrue(before.contentEquals(file.readBytes()))
    }
}
