/*
 * Serves the compare gesture for several photo-edit screens through one listener, with classId
 * fixed at construction choosing the branch and target holding that screen's object. Pressing
 * shows the unedited image and releasing brings the edited one back. Cases 0 and 1 swap bitmaps
 * inside a single image view and call the activity's onComparePressed and onCompareReleased around
 * the swap. Case 2 and the default case instead toggle visibility between views held in the
 * screen's view binding. Every path returns true.
 */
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

// Press shows the original image, release shows the edited one; classId selects the screen.
public final class PreviewTouchListener implements View.OnTouchListener {
    /**
     * Screen object for the chosen branch; its runtime type must match the cast onTouch applies
     * for classId, or the first touch throws ClassCastException.
     */
    public final Object target;
    /**
     * 0 and 1 select the bitmap-swapping tools and 2 the contrast screen; any other value falls to
     * the default branch, which treats target as a LipStickActivity.
     */
    public final int classId;

    public PreviewTouchListener(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View originalView;
        View otherView;
        // Returning true consumes the event; Android only delivers the rest of a gesture to a
        // listener that consumed its DOWN, so this is what lets the UP that restores the edited
        // image arrive.
        switch (classId) {
            case 0:
                ZensaToHeight smoothTool = (ZensaToHeight) target;
                int action = motionEvent.getAction();
                // Only DOWN and UP change anything. After a CANCEL, whatever DOWN
                // showed stays until the next UP.
                if (action != MotionEvent.ACTION_CANCEL) {
                    ZensaToActivity zensaToActivity = smoothTool.activity;
                    ScaleImage scaleImage = smoothTool.imageView;
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action == MotionEvent.ACTION_UP) {
                            scaleImage.setImageBitmap(smoothTool.scaledBitmap);
                            // The touch interface is set to null on DOWN and back to smoothTool
                            // here, so it is attached only while the edited bitmap is on screen.
                            scaleImage.setOnTouchInterface(smoothTool);
                            View overlayView = smoothTool.overlayView;
                            // Overlay and controls are optional; the null checks let the same
                            // steps run for layouts without them. The overlay is disabled for the
                            // whole press and enabled again here.
                            if (overlayView != null) {
                                overlayView.setEnabled(true);
                            }
                            View controlsView = smoothTool.controlsView;
                            if (controlsView != null) {
                                // VISIBLE here undoes the INVISIBLE set on DOWN.
                                controlsView.setVisibility(View.VISIBLE);
                            }
                            // Called after the views are restored, just as onComparePressed is
                            // called after the original is shown on DOWN.
                            zensaToActivity.onCompareReleased();
                        }
                    } else {
                        scaleImage.setImageBitmap(smoothTool.originalBitmap);
                        scaleImage.setOnTouchInterface(null);
                        View overlayView = smoothTool.overlayView;
                        if (overlayView != null) {
                            overlayView.setEnabled(false);
                        }
                        View controlsView = smoothTool.controlsView;
                        if (controlsView != null) {
                            // INVISIBLE hides the controls but keeps their layout space, so
                            // the image does not shift during the compare.
                            controlsView.setVisibility(View.INVISIBLE);
                        }
                        zensaToActivity.onComparePressed();
                    }
                }
                return true;
            case 1:
                // Same press and release swap as case 0, but on an AppCompatImageView and without
                // overlay, controls or touch interface; MOVE and CANCEL change nothing, so only UP
                // brings editedBitmap back.
                WarpToolController warpTool = (WarpToolController) target;
                int shaperAction = motionEvent.getAction();
                if (shaperAction != MotionEvent.ACTION_CANCEL) {
                    ZensaToActivity shaperActivity = warpTool.activity;
                    AppCompatImageView appCompatImageView = warpTool.imageView;
                    if (shaperAction != MotionEvent.ACTION_DOWN) {
                        if (shaperAction == MotionEvent.ACTION_UP) {
                            appCompatImageView.setImageBitmap(warpTool.editedBitmap);
                            shaperActivity.onCompareReleased();
                        }
                    } else {
                        appCompatImageView.setImageBitmap(warpTool.originalBitmap);
                        shaperActivity.onComparePressed();
                    }
                }
                return true;
            case 2:
                // This screen keeps the original and edited images in two views instead of
                // swapping bitmaps: DOWN shows imageViewOriginal and hides imageView, UP does the
                // reverse.
                ContrastActivity contrastActivity = (ContrastActivity) target;
                int initialIndex = ContrastActivity.INITIAL_INDEX;
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // binding is read again before each view lookup, and a null binding or view
                    // just skips that step, so a touch before the layout is bound changes nothing
                    // and still returns true.
                    ActivityContrastBinding contrastBinding = contrastActivity.binding;
                    if (contrastBinding != null) {
                        originalView = contrastBinding.imageViewOriginal;
                    } else {
                        originalView = null;
                    }
                    if (originalView != null) {
                        originalView.setVisibility(View.INVISIBLE);
                    }
                    ActivityContrastBinding refreshedBinding = contrastActivity.binding;
                    if (refreshedBinding != null) {
                        otherView = refreshedBinding.imageView;
                    } else {
                        otherView = null;
                    }
                    if (otherView != null) {
                        otherView.setVisibility(View.VISIBLE);
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ActivityContrastBinding contrastBinding = contrastActivity.binding;
                    if (contrastBinding != null) {
                        originalView = contrastBinding.imageViewOriginal;
                    } else {
                        originalView = null;
                    }
                    if (originalView != null) {
                        originalView.setVisibility(View.VISIBLE);
                    }
                    ActivityContrastBinding refreshedBinding = contrastActivity.binding;
                    if (refreshedBinding != null) {
                        otherView = refreshedBinding.imageView;
                    } else {
                        otherView = null;
                    }
                    if (otherView != null) {
                        otherView.setVisibility(View.INVISIBLE);
                    }
                }
                return true;
            default:
                // Reached for any classId other than 0, 1 or 2, for example 3 or -1; a target of
                // another type throws ClassCastException here.
                LipStickActivity lipStickActivity = (LipStickActivity) target;
                int initialState = LipStickActivity.INITIAL_STATE;
                // UP shows previewImage and hides both originalImage and compareLabel, so the
                // label is visible only while the finger is down.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    ActivityLipStickBinding lipStickBinding = lipStickActivity.binding;
                    if (lipStickBinding != null) {
                        originalView = lipStickBinding.originalImage;
                    } else {
                        originalView = null;
                    }
                    if (originalView != null) {
                        originalView.setVisibility(View.INVISIBLE);
                    }
                    ActivityLipStickBinding refreshedBinding = lipStickActivity.binding;
                    if (refreshedBinding != null) {
                        otherView = refreshedBinding.previewImage;
                    } else {
                        otherView = null;
                    }
                    if (otherView != null) {
                        otherView.setVisibility(View.VISIBLE);
                    }
                    ActivityLipStickBinding latestBinding = lipStickActivity.binding;
                    if (latestBinding != null) {
                        otherView = latestBinding.compareLabel;
                    } else {
                        otherView = null;
                    }
                    // Both outcomes return true; the early return only skips the visibility call
                    // when the label view is missing.
                    if (otherView == null) {
                        return true;
                    }
                    otherView.setVisibility(View.INVISIBLE);
                    return true;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ActivityLipStickBinding lipStickBinding = lipStickActivity.binding;
                    if (lipStickBinding != null) {
                        originalView = lipStickBinding.originalImage;
                    } else {
                        originalView = null;
                    }
                    if (originalView != null) {
                        originalView.setVisibility(View.VISIBLE);
                    }
                    ActivityLipStickBinding refreshedBinding = lipStickActivity.binding;
                    if (refreshedBinding != null) {
                        otherView = refreshedBinding.compareLabel;
                    } else {
                        otherView = null;
                    }
                    if (otherView != null) {
                        otherView.setVisibility(View.VISIBLE);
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
                    otherView.setVisibility(View.INVISIBLE);
                    return true;
                } else {
                    return true;
                }
        }
    }
}
