package app.zensato;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.ZensaToPhotoUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports a missing file with the same null result as an undecodable one, so the caller cannot
 * tell the two apart.
 */
public final class FileNotFoundResponse implements Runnable {
    public final ZensaToPhotoUtils.PhotoLoadResponse photoLoadResponse;
    public final int targetHeight;
    public final int targetWidth;

    public FileNotFoundResponse(ZensaToPhotoUtils.PhotoLoadResponse photoLoadResponse, int targetWidth, int targetHeight) {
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
