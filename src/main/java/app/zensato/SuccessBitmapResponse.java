package app.zensato;

import android.graphics.Bitmap;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.ZensaToPhotoUtils;

/**
 * Hands the decoded bitmap to the caller on the UI thread; the loader has already made it mutable,
 * and both steps pass through unchanged.
 */
public final class SuccessBitmapResponse implements Runnable {
    public final ZensaToPhotoUtils.PhotoLoadResponse photoLoadResponse;
    public final Bitmap bitmap;
    public final int step;
    public final int previousStep;

    public SuccessBitmapResponse(ZensaToPhotoUtils.PhotoLoadResponse photoLoadResponse, Bitmap bitmap, int previousStep, int step) {
        this.photoLoadResponse = photoLoadResponse;
        this.bitmap = bitmap;
        this.previousStep = previousStep;
        this.step = step;
    }

    @Override
    public void run() {
        photoLoadResponse.onResult(this.bitmap, this.previousStep, this.step);
    }
}
