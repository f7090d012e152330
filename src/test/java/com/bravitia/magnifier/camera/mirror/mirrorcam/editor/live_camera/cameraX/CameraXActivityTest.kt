/*
 * Tests the CameraX screen: its effects strip, the switch between Original and Filter modes, and
 * an effect drawn over a face found in a hand-built NV21 frame where the mirrored, view-filling
 * preview shows it. It also tests where a taken picture goes. A plain capture opens
 * CapturedImageActivity with a content Uri from the app's FileProvider, while a camera opened from
 * the main screen's Beautify entry sends the picture to PhotoEditMainActivity. Saving and routing
 * finish off the main thread, so started polls for the next activity. Every test starts with
 * CAMERA granted and forgetFileProviderRoots called.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.live_camera.cameraX

import android.Manifest
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.dialog.FilterConfig
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.forgetFileProviderRoots
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.live_camera.simpleCamera.GraphicOverlay
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.my_creation.CapturedImageActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.PhotoEditMainActivity
import com.otaliastudios.cameraview.frame.TestFrames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.main_activity.MainActivity
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraXActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun grantCamera() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        forgetFileProviderRoots()
    }

    /**
     * Thirty rounds of idling the main looper with 10 ms sleeps, so work from other threads has
     * time to post back.
     */
    private fun idle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    /** The screen the activity starts, once its background work has led there. */
    private fun started(activity: android.app.Activity): Intent {
        repeat(200) {
            shadowOf(activity).nextStartedActivity?.let { return it }
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        throw AssertionError("nothing started")
    }

    /**
     * Encodes a 20x20 cyan bitmap as a JPEG at quality 90. The test compares the bytes of two
     * separate calls, so it relies on the encoder giving identical output for identical input.
     */
    private fun jpeg(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.CYAN) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    @Test
    fun opensWithTheEffectsStripSwitchesModesAndDrawsOverAFace() {
        val camera = Robolectric.buildActivity(CameraXActivity::class.java).setup().get()
        // The strip has one item for each entry in FilterConfig.maskDrawables.
        assertEquals(FilterConfig.maskDrawables.size, camera.findViewById<RecyclerView>(R.id.effectsList).adapter!!.itemCount)

        camera.findViewById<RadioButton>(R.id.original).performClick()
        // isOriginalMode is static on CameraXActivity, so it outlives this instance; the second
        // instance below relies on that.
        assertEquals(true, CameraXActivity.isOriginalMode)
        assertEquals(View.GONE, camera.findViewById<View>(R.id.drawer).visibility)
        camera.findViewById<RadioButton>(R.id.filter).performClick()
        assertEquals(false, CameraXActivity.isOriginalMode)
        assertEquals(View.VISIBLE, camera.findViewById<View>(R.id.drawer).visibility)
        // The first instance is left in Original mode before the second one is built.
        camera.findViewById<RadioButton>(R.id.original).performClick()

        // left in Original mode and opened again: it is in the mode its controls show
        val again = Robolectric.buildActivity(CameraXActivity::class.java).setup().get()
        // an effect chosen, then a portrait front-camera frame (turned 270°) of a dark picture
        // with a skin-coloured square at the top middle as the user sees it
        val list = again.findViewById<RecyclerView>(R.id.effectsList)
        // A wide layout binds enough holders for position 2 to be clicked.
        list.measure(0, 0); list.layout(0, 0, 4000, 200)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Choosing an effect turns processFrames on, so the frame given below is analysed.
        assertTrue(again.processFrames)
        val (w, h) = 40 to 30 // the sensor's frame; upright it is 30 x 40, the face at x 10-21, y 4-15
        // An NV21 buffer holds w*h luma bytes followed by w*h/2 interleaved V,U bytes. For 40x30
        // that is 1200 + 600 = 1800 bytes. Luma 16 with neutral chroma 128 gives the dark picture.
        val nv21 = ByteArray(w * h * 3 / 2) { i -> if (i < w * h) 16 else 128.toByte() }
        // A 12x12 block of luma 174 at sensor x 24-35, y 10-21.
        for (y in 10 until 22) for (x in 24 until 36) nv21[y * w + x] = 174.toByte()
        // Each 2x2 block shares one chroma pair, stored at row y/2 of the chroma plane: byte x is
        // V (153) and byte x+1 is U (106). For y 10, x 24 the V byte sits at 1200 + 5*40 + 24 =
        // 1424.
        for (y in 10 until 22 step 2) for (x in 24 until 36 step 2) {
            nv21[w * h + (y / 2) * w + x] = 153.toByte(); nv21[w * h + (y / 2) * w + x + 1] = 106.toByte()
        }
        CameraFrameProcessor(again).process(TestFrames.nv21(nv21, w, h, rotationToUser = 270))
        idle()
        val overlay = again.findViewById<GraphicOverlay>(R.id.graphicOverlay)
        // Exactly one graphic, for the one face.
        assertEquals(1, overlay.graphicCount)
        // the effect is drawn over the face as the preview shows it (mirrored, filling the view)
        val drawn = Bitmap.createBitmap(overlay.width, overlay.height, Bitmap.Config.ARGB_8888).also { overlay.draw(Canvas(it)) }
        // Fill scale for the 30x40 upright frame: the larger ratio, so the frame covers the view
        // and the overflow is cropped evenly on both sides. For a 300x300 overlay, max(10, 7.5) =
        // 10, so the frame becomes 300x400 with 50 px cut from the top and from the bottom.
        val scale = maxOf(overlay.width / 30f, overlay.height / 40f)
        // The face centre at upright x 16 is scaled, shifted by half the horizontal crop, then
        // mirrored against the width. In the 300x300 example: 160 - 0 = 160, mirrored to 140.
        val faceX = overlay.width - (16 * scale - (30 * scale - overlay.width) / 2)
        // No mirroring vertically. In the 300x300 example: 10*10 - 50 = 50.
        val faceY = 10 * scale - (40 * scale - overlay.height) / 2
        // A column counts if any sampled pixel has a non-zero alpha (the top byte, pixel ushr 24).
        // Rows are sampled every 4th pixel here, and columns the same way for ys.
        val xs = (0 until drawn.width).filter { x -> (0 until drawn.height step 4).any { drawn.getPixel(x, it) ushr 24 != 0 } }
        val ys = (0 until drawn.height).filter { y -> (0 until drawn.width step 4).any { drawn.getPixel(it, y) ushr 24 != 0 } }
        // The centre of the drawn extent must lie within an eighth of the view's size of the
        // expected face centre.
        assertEquals(faceX, (xs.first() + xs.last()) / 2f, overlay.width / 8f)
        assertEquals(faceY, (ys.first() + ys.last()) / 2f, overlay.height / 8f)
    }

    @Test
    fun aPictureTakenIsWrittenAndOpensTheCapturedScreenOrTheEditor() {
        val camera = Robolectric.buildActivity(CameraXActivity::class.java).setup().get()
        // Calls the capture listener directly with a picture built from the JPEG, without
        // involving a camera.
        camera.captureListener.onPictureTaken(TestFrames.picture(jpeg()))
        val open = started(camera)
        assertEquals(CapturedImageActivity::class.java.name, open.component!!.className)
        // handed on through the app's FileProvider, so a share can carry it
        val uri = Uri.parse(open.getStringExtra("imageUri"))
        assertEquals("content", uri.scheme)
        // Reading through the content resolver proves the Uri resolves to exactly the captured
        // bytes.
        assertTrue(app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.contentEquals(jpeg()))

        // the main screen's Beautify, Camera in the picture dialog
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val features = main.findViewById<RecyclerView>(R.id.mainFeatures)
        // A fixed layout binds the holder at position 0 so it can be clicked.
        features.measure(0, 0); features.layout(0, 0, 1000, 1000)
        features.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.camera).performClick()
        idle()
        val beautify = shadowOf(main).nextStartedActivity
        // The intent marks its origin with "Beautify" under IS_FROM_SPECIFIC_ITEM. A camera built
        // with this intent hands its picture to the editor instead of the captured screen.
        assertEquals("Beautify", beautify.getStringExtra("IS_FROM_SPECIFIC_ITEM"))
        val forEditor = Robolectric.buildActivity(CameraXActivity::class.java, beautify).setup().get()
        forEditor.captureListener.onPictureTaken(TestFrames.picture(jpeg()))
        assertEquals(PhotoEditMainActivity::class.java.name, started(forEditor).component!!.className)
    }
}
