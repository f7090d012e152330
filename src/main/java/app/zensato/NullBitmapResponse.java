package app.zensato;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.ZensaToPhotoUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports a file that exists but could not be decoded; the caller receives null and both sizes
 * unchanged, on the UI thread.
 */
public final class NullBitmapResponse implements Runnable {
    public final ZensaToPhotoUtils.PhotoLoadResponse photoLoadResponse;
    public final int targetHeight;
    public final int targetWidth;

    public NullBitmapResponse(ZensaToPhotoUtils.PhotoLoadResponse photoLoadResponse, int targetWidth, int targetHeight) {
        this.photoLoadResponse = photoLoadResponse;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    @Override
    public void run() {
        ZensaToPhotoUtils.PhotoLoadResponse photoLoadResponse = this.photoLoadResponse;
        Intrinsics.checkNotNullParameter(photoLoadResponse, "$photoLoadResponse");
        photoLoadResponse.onResult(null, this.targetWidth, this.targetHeight);
    }
}
