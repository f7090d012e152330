package com.otaliastudios.cameraview.frame

import android.graphics.ImageFormat
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.size.Size

/** What the camera device would hand the app, made by hand (the device is absent under Robolectric). */
object TestFrames {
    /** A preview frame; [rotationToUser] turns it (clockwise) as the user sees it. */
    fun nv21(data: ByteArray, width: Int, height: Int, rotationToUser: Int = 0): Frame {
        val manager = object : FrameManager<ByteArray>(1, ByteArray::class.java) {
            override fun onFrameDataReleased(data: ByteArray, recycled: Boolean) {}
            override fun onCloneFrameData(data: ByteArray) = data.clone()
        }
        return Frame(manager).apply { setContent(data, 0L, rotationToUser, 0, Size(width, height), ImageFormat.NV21) }
    }

    fun picture(jpeg: ByteArray): PictureResult {
        val stub = PictureResult.Stub::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        stub.data = jpeg
        return PictureResult::class.java.getDeclaredConstructor(PictureResult.Stub::class.java).apply { isAccessible = true }.newInstance(stub)
    }
}
