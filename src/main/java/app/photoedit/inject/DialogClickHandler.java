/*
 * Handles a photo editor dialog's button click, chosen by kind: kind 0 loads the original URI back
 * into the editor image, refreshes that view, sets the progress bar, resets the static
 * SELECTED_INDEX to 0, hides the edit panel and dismisses the dialog, while any other kind hands
 * off to the activity's cancelEdits.
 */
package app.photoedit.inject;

import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.core.const_methods.ImageViewHelper;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.PhotoEditMainActivity;

import binding.PhotoEditLayoutBinding;

public final class DialogClickHandler implements DialogInterface.OnClickListener {

    /**
     * Only 0 selects the restore path; every other value, negative ones included, calls
     * cancelEdits.
     */
    public final int kind;
    public final PhotoEditMainActivity activity;

    public DialogClickHandler(PhotoEditMainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // The clicked button index i is never read, so the branch depends on kind alone.
        switch (kind) {
            case 0: {
                // Restores the original image and resets the edit state
                PhotoEditMainActivity activity = this.activity;

                Uri originalUri = activity.originalUri;
                if (originalUri != null) {

                    // A failure loading the URI is printed and swallowed, so the steps after it
                    // still run.
                    try {
                        PhotoEditLayoutBinding binding = activity.binding;
                        if (binding != null) {
                            AppCompatImageView appCompatImageView = binding.imageView;
                            if (appCompatImageView != null) {
                                appCompatImageView.setImageURI(originalUri);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A null binding or image view returns early here, skipping the progress,
                    // index and panel resets and leaving the dialog open.
                    PhotoEditLayoutBinding binding2 = activity.binding;
                    if (binding2 == null) return;
                    ImageFilterView imageFilterView = binding2.imageView;
                    if (imageFilterView == null) return;
                    ImageViewHelper.refresh(activity, imageFilterView, null, 6);
                }
                // Reached both with and without an original URI; in the first case refresh then
                // runs a second time below.
                PhotoEditLayoutBinding binding3 = activity.binding;
                ProgressBar progressBar = binding3 == null ? null : binding3.progressBar;
                if (progressBar != null) {
                    progressBar.setProgress(activity.progress);
                }

                PhotoEditLayoutBinding binding4 = activity.binding;
                if (binding4 == null) return;
                ImageFilterView imageFilterView2 = binding4.imageView;
                if (imageFilterView2 == null) return;
                ImageViewHelper.refresh(activity, imageFilterView2, null, 6);
                // Static field, so the reset is shared across editor instances.
                PhotoEditMainActivity.SELECTED_INDEX = 0;
                PhotoEditLayoutBinding binding5 = activity.binding;
                View frameLayout = binding5 == null ? null : binding5.editPanel;
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.INVISIBLE);
                }
                dialog.dismiss();

                return;
            }
            default: {
                PhotoEditMainActivity activity = this.activity;

                activity.cancelEdits();
            }
        }
    }
}
