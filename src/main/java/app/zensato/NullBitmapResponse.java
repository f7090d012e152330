package app.zensato;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.ZensaToPhotoUtils;

/**
 * Reports a file that exists but could not be decoded; the caller receives null and both steps
 * unchanged, on the UI thread.
 */
public final class NullBitmapResponse implements Runnable {
    public final ZensaToPhotoUtils.PhotoLoadResponse photoLoadResponse;
    public final int step;
    public final int previousStep;

    public NullBitmapResponse(ZensaToPhotoUtils.PhotoLoadResponse photoLoadResponse, int previousStep, int step) {
        this.photoLoadResponse = photoLoadResponse;
        this.previousStep = previousStep;
        this.step = step;
    }

    @Override
    public void run() {
        photoLoadResponse.onResult(null, this.previousStep, this.step);
    }
}
