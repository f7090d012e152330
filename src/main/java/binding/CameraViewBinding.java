/*
 * Inflates the camera screen and gathers its views, including nested bar bindings, into one
 * object. inflate builds the top bar once and the bottom bar through BottomBarBinding.bind, which
 * throws if that bar lacks a required child. It then builds the two mode bars and passes
 * everything to the constructor.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.live_camera.simpleCamera.GraphicOverlay;
import com.otaliastudios.cameraview.CameraView;

public final class CameraViewBinding {
    public final ConstraintLayout root;
    public final CameraView cameraView;
    public final FrameLayout previewFrame;
    public final FrameLayout overlayFrame;
    public final GraphicOverlay graphicOverlay;
    public final BottomBarBinding bottomBar;
    public final TopBarBinding toolsBar;
    public final ModeBarBinding filterBar;
    public final ModeBarBinding originalBar;
    /**
     * When built by inflate, this holds the same TopBarBinding as toolsBar, so work done through
     * either field touches the same views.
     */
    public final TopBarBinding includeLayoutTop;
    /** The effects area the filter mode shows. */
    public final View filtersLayout;
    public final ConstraintLayout controlsLayout;
    public final RecyclerView effectsList;
    public final TextView statusLabel;
    public final RadioGroup modeGroup;

    /**
     * filtersLayout and controlsLayout both receive the controlsLayout argument, so they are
     * always the same view; pointing either field elsewhere means editing these assignments.
     */
    public CameraViewBinding(ConstraintLayout root, CameraView cameraView, FrameLayout previewFrame, FrameLayout overlayFrame, GraphicOverlay graphicOverlay, BottomBarBinding bottomBar, TopBarBinding toolsBar, ModeBarBinding filterBar, ModeBarBinding originalBar, TopBarBinding includeLayoutTop, ConstraintLayout controlsLayout, RecyclerView effectsList, TextView statusLabel, RadioGroup modeGroup) {
        this.root = root;
        this.cameraView = cameraView;
        this.previewFrame = previewFrame;
        this.overlayFrame = overlayFrame;
        this.graphicOverlay = graphicOverlay;
        this.bottomBar = bottomBar;
        this.toolsBar = toolsBar;
        this.filterBar = filterBar;
        this.originalBar = originalBar;
        this.includeLayoutTop = includeLayoutTop;
        this.filtersLayout = controlsLayout;
        this.controlsLayout = controlsLayout;
        this.effectsList = effectsList;
        this.statusLabel = statusLabel;
        this.modeGroup = modeGroup;
    }

    public static CameraViewBinding inflate(LayoutInflater inflater) {
        // The root is inflated without a parent and not attached. The plain findViewById calls
        // below return null for absent ids, and those nulls go into the fields unchecked.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_camera_x, null, false);
        // Built once and passed twice, as toolsBar and as includeLayoutTop.
        TopBarBinding topBar = new TopBarBinding(root.findViewById(R.id.topBar), root.findViewById(R.id.drawer));
        return new CameraViewBinding(root, root.findViewById(R.id.cameraView), root.findViewById(R.id.previewFrame),
                root.findViewById(R.id.overlayFrame), root.findViewById(R.id.graphicOverlay),
                BottomBarBinding.bind(root.findViewById(R.id.bottomBar)), topBar,
                new ModeBarBinding(root.findViewById(R.id.filterBar)), new ModeBarBinding(root.findViewById(R.id.originalBar)),
                topBar, root.findViewById(R.id.controlsLayout), root.findViewById(R.id.effectsList),
                root.findViewById(R.id.statusLabel), root.findViewById(R.id.modeGroup));
    }
}
