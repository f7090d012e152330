package app.zensato;

import android.graphics.Bitmap;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.ZensaToPhotoUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hands the decoded bitmap to the caller on the UI thread; the loader has already made it mutable,
 * and both sizes pass through unchanged.
 */
public final class SuccessBitmapResponse implements Runnable {
    public final ZensaToPhotoUtils.PhotoLoadResponse photoLoadResponse;
    public final Bitmap bitmap;
    public final int targetHeight;
    public final int targetWidth;

    public SuccessBitmapResponse(ZensaToPhotoUtils.PhotoLoadResponse photoLoadResponse, Bitmap bitmap, int targetWidth, int targetHeight) {
        this.photoLoadResponse = photoLoadResponse;
        this.bitmap = bitmap;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    @Override
    public void run() {
        ZensaToPhotoUtils.PhotoLoadResponse photoLoadResponse = this.photoLoadResponse;
        Intrinsics.checkNotNullParameter(photoLoadResponse, "$photoLoadResponse");
        photoLoadResponse.onResult(this.bitmap, this.targetWidth, this.targetHeight);
    }
}
