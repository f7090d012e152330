package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.live_camera.cameraX;

import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;

import im.b0_2;
import im.m0_2;

public final class CameraFrameProcessor implements FrameProcessor {
    public final CameraXActivity activity;

    public CameraFrameProcessor(CameraXActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void process(Frame frame) {
        CameraXActivity cameraActivity = this.activity;
        // Frames are handed to a coroutine only while processFrames is set.
        if (cameraActivity.processFrames && frame != null) {
            kotlinx.coroutines.b_2.c(b0_2.a(m0_2.b), null, null, new CameraXActivity$createCameraManager$2$1$1$1(cameraActivity, frame, null), 3);
        } else if (frame != null) {
            // Frames not handed on are released here, at once.
            frame.release();
        }
    }
}
