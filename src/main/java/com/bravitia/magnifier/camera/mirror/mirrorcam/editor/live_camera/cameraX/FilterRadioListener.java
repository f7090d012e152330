/*
 * Switches the camera screen between filter mode and original mode when a radio button is checked,
 * and turns off frame processing in both cases. Original mode hides the drawer, the filters layout
 * and the filter bar. It also resets the feature selection and the camera filter, shows the
 * original bar and clears the overlay. Filter mode shows the drawer and the filters layout. Both
 * record the mode in the static CameraXActivity.isOriginalMode before calling refreshFilterState.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.live_camera.cameraX;

import android.view.View;
import android.widget.RadioGroup;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.adapter_main_features.MainFeaturesAdapter;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.filter.Filters;

import binding.CameraViewBinding;
import binding.TopBarBinding;

public final class FilterRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final CameraXActivity activity;
    public final CameraViewBinding binding;

    public FilterRadioListener(CameraXActivity activity, CameraViewBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        CameraXActivity cameraActivity = this.activity;
        // The top bar comes from the binding given to the constructor. The views below are read
        // from the activity's binding at each use and skipped when null.
        TopBarBinding includeLayoutTop = binding.includeLayoutTop;
        View filtersView = null;
        // Any checked id other than filter or original leaves everything unchanged.
        if (checkedId != R.id.filter) {
            if (checkedId == R.id.original) {
                cameraActivity.processFrames = false;
                includeLayoutTop.drawer.setVisibility(View.GONE);

                MainFeaturesAdapter mainFeaturesAdapter = cameraActivity.mainFeaturesAdapter;
                if (mainFeaturesAdapter != null) {
                    mainFeaturesAdapter.setSelectedIndex(0);
                }

                CameraXActivity.isOriginalMode = Boolean.TRUE;
                CameraViewBinding cameraBinding = cameraActivity.binding;
                CameraView cameraView = cameraBinding != null ? cameraBinding.cameraView : null;
                if (cameraView != null) {
                    // Applies a new instance of the first Filters constant, replacing any filter
                    // chosen in filter mode.
                    cameraView.setFilter(Filters.values()[0].newInstance());
                }
                cameraActivity.refreshFilterState();

                CameraViewBinding filtersBinding = cameraActivity.binding;
                View view = filtersBinding != null ? filtersBinding.filtersLayout : null;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }

                CameraViewBinding filterBarBinding = cameraActivity.binding;
                View view2 = filterBarBinding != null && filterBarBinding.filterBar != null ? filterBarBinding.filterBar.container : null;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }

                CameraViewBinding originalBarBinding = cameraActivity.binding;
                View view3 = originalBarBinding != null && originalBarBinding.originalBar != null ? originalBarBinding.originalBar.container : null;
                if (view3 != null) {
                    view3.setVisibility(View.VISIBLE);
                }

                cameraActivity.clearOverlay();
            }
        } else {
            // Unlike original mode, this branch leaves the filter bar, the original bar and the
            // overlay as they are.
            cameraActivity.processFrames = false;
            includeLayoutTop.drawer.setVisibility(View.VISIBLE);
            CameraXActivity.isOriginalMode = Boolean.FALSE;
            cameraActivity.refreshFilterState();

            CameraViewBinding filtersBinding = cameraActivity.binding;
            if (filtersBinding != null) {
                filtersView = filtersBinding.filtersLayout;
            }
            if (filtersView != null) {
                filtersView.setVisibility(View.VISIBLE);
            }
        }
    }
}
