package app.mimevia;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.ZensaToActivity;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.utility.ScaleImage;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.contrast.ContrastActivity;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.lip_stick.LipStickActivity;
import binding.ActivityContrastBinding;
import binding.ActivityLipStickBinding;
import kotlin.jvm.internal.Intrinsics;

// Press shows the original image, release shows the edited one; classId selects the screen.
public final class PreviewTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int classId;

    public PreviewTouchListener(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View originalView;
        View otherView;
        int classId = this.classId;
        Object target = this.target;
        // Cases 0 and 1 serve the body shaper and 2 the contrast screen. Any other classId is
        // treated as the lipstick screen, and the target must match or the cast throws.
        switch (classId) {
            case 0:
                ZensaToSmooth scaledImageState = (ZensaToSmooth) target;
                Intrinsics.checkNotNullParameter(scaledImageState, "this$0");
                Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
                int action = motionEvent.getAction();
                // Only DOWN (0) and UP (1) change anything. After a CANCEL (3), whatever DOWN
                // showed stays until the next UP.
                if (action != 3) {
                    ZensaToActivity zensaToActivity = scaledImageState.activity;
                    ScaleImage scaleImage = scaledImageState.imageView;
                    if (action != 0) {
                        if (action == 1) {
                            // UP puts back the scaled bitmap and reattaches this state as the
                            // image's touch interface.
                            scaleImage.setImageBitmap(scaledImageState.scaledBitmap);
                            scaleImage.setOnTouchInterface(scaledImageState);
                            // The overlay and controls are optional, and null ones are skipped on
                            // both DOWN and UP.
                            View overlayView = scaledImageState.overlayView;
                            if (overlayView != null) {
                                overlayView.setEnabled(true);
                            }
                            View controlsView = scaledImageState.controlsView;
                            if (controlsView != null) {
                                // VISIBLE (0) here undoes the INVISIBLE set on DOWN.
                                controlsView.setVisibility(0);
                            }
                            zensaToActivity.onCompareReleased();
                        }
                    } else {
                        scaleImage.setImageBitmap(scaledImageState.originalBitmap);
                        // While the original is shown, the image view has no touch interface, so
                        // it has none until UP restores it.
                        scaleImage.setOnTouchInterface(null);
                        View overlayView = scaledImageState.overlayView;
                        if (overlayView != null) {
                            overlayView.setEnabled(false);
                        }
                        View controlsView = scaledImageState.controlsView;
                        if (controlsView != null) {
                            // INVISIBLE (4) hides the controls but keeps their layout space, so
                            // the image does not shift during the compare.
                            controlsView.setVisibility(4);
                        }
                        zensaToActivity.onComparePressed();
                    }
                }
                // DOWN must be consumed for the UP that restores the edit to reach this listener.
                return true;
            case 1:
                WarpToolController shaperViews = (WarpToolController) target;
                Intrinsics.checkNotNullParameter(shaperViews, "this$0");
                int shaperAction = motionEvent.getAction();
                if (shaperAction != 3) {
                    ZensaToActivity shaperActivity = shaperViews.activity;
                    AppCompatImageView appCompatImageView = shaperViews.imageView;
                    if (shaperAction != 0) {
                        if (shaperAction == 1) {
                            appCompatImageView.setImageBitmap(shaperViews.editedBitmap);
                            shaperActivity.onCompareReleased();
                        }
                    } else {
                        appCompatImageView.setImageBitmap(shaperViews.originalBitmap);
                        shaperActivity.onComparePressed();
                    }
                }
                return true;
            case 2:
                ContrastActivity contrastActivity = (ContrastActivity) target;
                int initialIndex = ContrastActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(contrastActivity, "this$0");
                // UP hides the original and shows the edited view, and DOWN does the reverse.
                // Other actions leave both as they are.
                if (motionEvent.getAction() == 1) {
                    ActivityContrastBinding contrastBinding = contrastActivity.binding;
                    if (contrastBinding != null) {
                        originalView = contrastBinding.imageViewOriginal;
                    } else {
                        originalView = null;
                    }
                    if (originalView != null) {
                        originalView.setVisibility(4);
                    }
                    // The binding is re-read and null-checked before each view, so a missing
                    // binding skips that change instead of throwing.
                    ActivityContrastBinding refreshedBinding = contrastActivity.binding;
                    if (refreshedBinding != null) {
                        otherView = refreshedBinding.imageView;
                    } else {
                        otherView = null;
                    }
                    if (otherView != null) {
                        otherView.setVisibility(0);
                    }
                } else if (motionEvent.getAction() == 0) {
                    ActivityContrastBinding contrastBinding = contrastActivity.binding;
                    if (contrastBinding != null) {
                        originalView = contrastBinding.imageViewOriginal;
                    } else {
                        originalView = null;
                    }
                    if (originalView != null) {
                        originalView.setVisibility(0);
                    }
                    ActivityContrastBinding refreshedBinding = contrastActivity.binding;
                    if (refreshedBinding != null) {
                        otherView = refreshedBinding.imageView;
                    } else {
                        otherView = null;
                    }
                    if (otherView != null) {
                        otherView.setVisibility(4);
                    }
                }
                return true;
            default:
                LipStickActivity lipStickActivity = (LipStickActivity) target;
                int initialState = LipStickActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(lipStickActivity, "this$0");
                // UP hides the original and the compare label and shows the edited image. DOWN
                // shows the original with the label and hides the edited one.
                if (motionEvent.getAction() == 1) {
                    ActivityLipStickBinding lipStickBinding = lipStickActivity.binding;
                    if (lipStickBinding != null) {
                        originalView = lipStickBinding.originalImage;
                    } else {
                        originalView = null;
                    }
                    if (originalView != null) {
                        originalView.setVisibility(4);
                    }
                    ActivityLipStickBinding refreshedBinding = lipStickActivity.binding;
                    if (refreshedBinding != null) {
                        otherView = refreshedBinding.previewImage;
                    } else {
                        otherView = null;
                    }
                    if (otherView != null) {
                        otherView.setVisibility(0);
                    }
                    ActivityLipStickBinding latestBinding = lipStickActivity.binding;
                    if (latestBinding != null) {
                        otherView = latestBinding.compareLabel;
                    } else {
                        otherView = null;
                    }
                    // This early return gives the same result as falling through, because every
                    // path here returns true.
                    if (otherView == null) {
                        return true;
                    }
                    otherView.setVisibility(4);
                    return true;
                } else if (motionEvent.getAction() == 0) {
                    ActivityLipStickBinding lipStickBinding = lipStickActivity.binding;
                    if (lipStickBinding != null) {
                        originalView = lipStickBinding.originalImage;
                    } else {
                        originalView = null;
                    }
                    if (originalView != null) {
                        originalView.setVisibility(0);
                    }
                    ActivityLipStickBinding refreshedBinding = lipStickActivity.binding;
                    if (refreshedBinding != null) {
                        otherView = refreshedBinding.compareLabel;
                    } else {
                        otherView = null;
                    }
                    if (otherView != null) {
                        otherView.setVisibility(0);
                    }
                    ActivityLipStickBinding latestBinding = lipStickActivity.binding;
                    if (latestBinding != null) {
                        otherView = latestBinding.previewImage;
                    } else {
                        otherView = null;
                    }
                    if (otherView == null) {
                        return true;
                    }
                    otherView.setVisibility(4);
                    return true;
                } else {
                    // Actions other than DOWN and UP are still consumed, so the rest of the
                    // gesture keeps reaching this listener.
                    return true;
                }
        }
    }
}
