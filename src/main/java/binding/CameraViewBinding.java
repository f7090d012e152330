package binding;

import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.live_camera.simpleCamera.GraphicOverlay;
import com.otaliastudios.cameraview.CameraView;

/**
 * Same shape as LiveCameraBinding but built on CameraView, with an extra preview frame and no ad
 * layout binding.
 */
public final class CameraViewBinding {
    public final CameraView cameraView;
    public final FrameLayout previewFrame;
    public final FrameLayout overlayFrame;
    public final GraphicOverlay graphicOverlay;
    public final BottomBarBinding bottomBar;
    public final TopBarBinding toolsBar;
    public final ColorBlendFilter colorBlend;
    public final com.google.android.material.datepicker.b_2 dateSelector;
    public final com.google.android.play.core.appupdate.q_2 appUpdater;
    public final ConstraintLayout controlsLayout;
    public final RecyclerView effectsList;
    public final TextView statusLabel;
    public final RadioGroup modeGroup;

    /**
     * Only controlsLayout is stored; the root, also a ConstraintLayout, is dropped, so swapping
     * the two still compiles.
     */
    public CameraViewBinding(ConstraintLayout root, CameraView cameraView, FrameLayout previewFrame, FrameLayout overlayFrame, GraphicOverlay graphicOverlay, BottomBarBinding bottomBar, TopBarBinding toolsBar, ColorBlendFilter colorBlend, com.google.android.material.datepicker.b_2 dateSelector, com.google.android.play.core.appupdate.q_2 appUpdater, ConstraintLayout controlsLayout, RecyclerView effectsList, TextView statusLabel, RadioGroup modeGroup) {
        this.cameraView = cameraView;
        this.previewFrame = previewFrame;
        this.overlayFrame = overlayFrame;
        this.graphicOverlay = graphicOverlay;
        this.bottomBar = bottomBar;
        this.toolsBar = toolsBar;
        this.colorBlend = colorBlend;
        this.dateSelector = dateSelector;
        this.appUpdater = appUpdater;
        this.controlsLayout = controlsLayout;
        this.effectsList = effectsList;
        this.statusLabel = statusLabel;
        this.modeGroup = modeGroup;
    }
}
