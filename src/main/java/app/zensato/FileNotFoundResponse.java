/*
 * Runs on the UI thread after FileBitmapLoader hits an IOException. It reports a null bitmap along
 * with both steps, so the receiver can undo or skip that step.
 */
package app.zensato;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.ZensaToPhotoUtils;

public final class FileNotFoundResponse implements Runnable {
    public final ZensaToPhotoUtils.PhotoLoadResponse photoLoadResponse;
    public final int step;
    public final int previousStep;

    public FileNotFoundResponse(ZensaToPhotoUtils.PhotoLoadResponse photoLoadResponse, int previousStep, int step) {
        this.photoLoadResponse = photoLoadResponse;
        this.previousStep = previousStep;
        this.step = step;
    }

    @Override
    public void run() {
        photoLoadResponse.onResult(null, this.previousStep, this.step);
    }
}
