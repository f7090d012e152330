/*
 * Holds the live camera screen's views together with nested bindings for its bottom bar, top bar,
 * ad layout and a mode bar, so one object reaches every part. It looks nothing up: the caller
 * builds the nested bindings and locates each view, and each field is set once in the constructor.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.live_camera.simpleCamera.CameraSourcePreview;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.live_camera.simpleCamera.GraphicOverlay;

public final class LiveCameraBinding {
    public final CameraSourcePreview cameraPreview;
    public final ConstraintLayout controlsLayout;
    public final FrameLayout overlayFrame;
    public final GraphicOverlay graphicOverlay;
    public final BottomBarBinding bottomBar;
    public final TopBarBinding toolsBar;
    public final AdLayoutBinding adLayout;
    public final ModeBarBinding colorBlend;
    public final com.google.android.material.datepicker.b_2 dateSelector;
    public final com.google.android.play.core.appupdate.q_2 appUpdater;
    public final RecyclerView effectsList;
    public final TextView statusLabel;
    public final RadioGroup modeGroup;

    /**
     * Arguments are positional, and the first two are both ConstraintLayout. Only the second is
     * stored, as controlsLayout, so swapping them compiles but keeps the wrong view.
     */
    public LiveCameraBinding(ConstraintLayout root, CameraSourcePreview cameraPreview, ConstraintLayout controlsLayout, FrameLayout overlayFrame, GraphicOverlay graphicOverlay, BottomBarBinding bottomBar, TopBarBinding toolsBar, AdLayoutBinding adLayout, ModeBarBinding colorBlend, com.google.android.material.datepicker.b_2 dateSelector, com.google.android.play.core.appupdate.q_2 appUpdater, RecyclerView effectsList, TextView statusLabel, RadioGroup modeGroup) {
        this.cameraPreview = cameraPreview;
        this.controlsLayout = controlsLayout;
        this.overlayFrame = overlayFrame;
        this.graphicOverlay = graphicOverlay;
        this.bottomBar = bottomBar;
        this.toolsBar = toolsBar;
        this.adLayout = adLayout;
        this.colorBlend = colorBlend;
        this.dateSelector = dateSelector;
        this.appUpdater = appUpdater;
        this.effectsList = effectsList;
        this.statusLabel = statusLabel;
        this.modeGroup = modeGroup;
    }
}
