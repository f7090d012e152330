/*
 * Passes each non-null camera frame to the activity's face detection while processFrames is set,
 * and otherwise releases the frame at once.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.live_camera.cameraX;

import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;

public final class CameraFrameProcessor implements FrameProcessor {
    public final CameraXActivity activity;

    public CameraFrameProcessor(CameraXActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void process(Frame frame) {
        if (activity.processFrames && frame != null) {
            activity.detectFaces(frame);
        } else if (frame != null) {
            frame.release();
        }
    }
}
