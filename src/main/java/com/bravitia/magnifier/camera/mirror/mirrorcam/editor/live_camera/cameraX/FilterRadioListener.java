package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.live_camera.cameraX;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.adapter_main_features.MainFeaturesAdapter;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.filter.Filters;

import binding.CameraViewBinding;
import binding.TopBarBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Switches the camera screen between filter mode and original mode; any other checked id leaves
 * everything unchanged.
 */
public final class FilterRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final CameraXActivity activity;
    public final CameraViewBinding binding;

    public FilterRadioListener(CameraXActivity activity, CameraViewBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        Integer index = CameraXActivity.selectedIndex;
        CameraXActivity cameraActivity = this.activity;
        Intrinsics.checkNotNullParameter(cameraActivity, "this$0");
        CameraViewBinding cameraViewBinding = this.binding;
        Intrinsics.checkNotNullParameter(cameraViewBinding, "$this_apply");
        TopBarBinding includeLayoutTop = cameraViewBinding.includeLayoutTop;
        View filtersView = null;
        // Both modes clear processFrames, so CameraFrameProcessor releases incoming frames instead
        // of handing them on.
        if (checkedId != R.id.filter) {
            if (checkedId == R.id.original) {
                cameraActivity.processFrames = false;
                ImageButton imageButton = (ImageButton) includeLayoutTop.drawer;
                Intrinsics.checkNotNullExpressionValue(imageButton, "includeLayoutTop.drawer");
                imageButton.setVisibility(8);

                MainFeaturesAdapter mainFeaturesAdapter = cameraActivity.mainFeaturesAdapter;
                if (mainFeaturesAdapter != null) {
                    // Original mode resets the main features selection to its first item.
                    mainFeaturesAdapter.setSelectedIndex(0);
                }

                // The static mode flag is updated before refreshFilterState is called, in both
                // branches.
                CameraXActivity.isOriginalMode = Boolean.TRUE;
                CameraViewBinding cameraBinding = cameraActivity.binding;
                CameraView cameraView = cameraBinding != null ? cameraBinding.cameraView : null;
                if (cameraView != null) {
                    // Applies a new instance of the first Filters entry, only when a binding with
                    // a camera view exists.
                    cameraView.setFilter(Filters.values()[0].newInstance());
                }
                cameraActivity.refreshFilterState();

                // The binding is read again and null-checked before each view change, since it may
                // be absent.
                CameraViewBinding filtersBinding = cameraActivity.binding;
                View view = filtersBinding != null ? filtersBinding.filtersLayout : null;
                if (view != null) {
                    view.setVisibility(8);
                }

                CameraViewBinding filterBarBinding = cameraActivity.binding;
                View view2 = filterBarBinding != null && filterBarBinding.filterBar != null ? filterBarBinding.filterBar.container : null;
                if (view2 != null) {
                    view2.setVisibility(8);
                }

                CameraViewBinding originalBarBinding = cameraActivity.binding;
                View view3 = originalBarBinding != null && originalBarBinding.originalBar != null ? originalBarBinding.originalBar.container : null;
                if (view3 != null) {
                    view3.setVisibility(0);
                }

                // The remaining original-mode work runs in a coroutine started only after the bars
                // are switched.
                cameraActivity.clearOverlay();
            }
        } else {
            cameraActivity.processFrames = false;
            ImageButton imageButton2 = (ImageButton) includeLayoutTop.drawer;
            Intrinsics.checkNotNullExpressionValue(imageButton2, "includeLayoutTop.drawer");
            // The drawer button is shown only in filter mode and hidden in original mode.
            imageButton2.setVisibility(0);
            CameraXActivity.isOriginalMode = Boolean.FALSE;
            cameraActivity.refreshFilterState();

            CameraViewBinding filtersBinding = cameraActivity.binding;
            if (filtersBinding != null) {
                filtersView = filtersBinding.filtersLayout;
            }
            if (filtersView != null) {
                filtersView.setVisibility(0);
            }
        }
    }
}
