/*
 * One listener class serves six editing screens, and kind decides how target is cast and what gets
 * swapped. The main editor reloads its single image view from stored URIs, the Hips and Waist
 * tools swap bitmaps in a preview and then notify their activity, and the effects, oil free,
 * smooth and tone screens only flip view visibility. Press shows the original with its label and
 * release returns to the result. Views are read through each activity's binding, re-read and
 * null-checked before every step, and every path returns true.
 */
package app.photoedit.inject;

import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.PhotoEditMainActivity;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.ZensaToActivity;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.effects.EffectsActivity;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.oil_free.OilFreeActivity;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.smooth.SmoothActivity;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.tone.ToneActivity;

import app.mimevia.ZensaToWaist;
import app.mimevia.ZensaToHips;

import binding.ActivityEffectsBinding;
import binding.ActivityOilFreeBinding;
import binding.ActivitySmoothBinding;
import binding.ActivityToneBinding;
import binding.PhotoEditLayoutBinding;

/**
 * Compare-on-touch handler: while pressed the original image is shown,
 * on release the edited one comes back. {@code kind} selects the screen.
 */
public final class TouchHandler implements View.OnTouchListener {

    /**
     * 0 is the main editor, 1 the Hips tool, 2 the Waist tool, 3 effects, 4 oil free
     * and 5 smooth. Any other value is treated as tone.
     */
    public final int kind;
    /**
     * Must be the type kind expects (PhotoEditMainActivity, ZensaToHips, ZensaToWaist,
     * EffectsActivity, OilFreeActivity, SmoothActivity or ToneActivity); a mismatch throws
     * ClassCastException on the first touch.
     */
    public final Object target;

    /**
     * Nothing is checked here; a wrong pairing of target and kind only surfaces when onTouch
     * casts.
     */
    public TouchHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Compares getAction() with ACTION_DOWN and ACTION_UP directly, so secondary pointer events,
     * moves and cancels match neither branch and leave the screen as it is.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Kinds 0 to 5 each return from their own case; anything else leaves the switch and falls
        // to the tone code below.
        switch (kind) {
            case 0: {
                // The main editor has one image view, which every press and release reloads from
                // the stored URI.
                PhotoEditMainActivity activity = (PhotoEditMainActivity) target;

                // Release: put the edited image back and hide the original label.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // With no edited URI the image is left as is, but the label is still hidden
                    // below.
                    Uri selectedImageUri = activity.editedUri;
                    if (selectedImageUri != null) {
                        PhotoEditLayoutBinding binding = activity.binding;
                        if (binding != null) {
                            AppCompatImageView appCompatImageView = binding.imageView;
                            if (appCompatImageView != null) {
                                appCompatImageView.setImageURI(selectedImageUri);
                            }
                        }
                    }
                    PhotoEditLayoutBinding binding2 = activity.binding;
                    View frameLayout = binding2 == null ? null : binding2.originalLabel;
                    if (frameLayout != null) {
                        // INVISIBLE, so the label keeps its layout space.
                        frameLayout.setVisibility(View.INVISIBLE);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A null original URI skips the swap, yet the label is still shown, so the
                    // label can appear over the edited image.
                    Uri selectedImageUri2 = activity.originalUri;
                    if (selectedImageUri2 != null) {
                        PhotoEditLayoutBinding binding3 = activity.binding;
                        if (binding3 != null) {
                            AppCompatImageView appCompatImageView2 = binding3.imageView;
                            if (appCompatImageView2 != null) {
                                appCompatImageView2.setImageURI(selectedImageUri2);
                            }
                        }
                    }
                    PhotoEditLayoutBinding binding4 = activity.binding;
                    View frameLayout2 = binding4 == null ? null : binding4.originalLabel;
                    if (frameLayout2 != null) {
                        frameLayout2.setVisibility(View.VISIBLE);
                    }
                }
                // Returning true consumes ACTION_DOWN; a listener returning false there would not
                // receive the ACTION_UP that restores the edited image.
                return true;
            }
            case 1: {
                // Here images are swapped as bitmaps the tool already holds rather than reloaded
                // from a URI.
                ZensaToHips mTool = (ZensaToHips) target;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The bitmap swap happens before the activity callback, so the callback
                        // runs with the original already on screen.
                        mTool.previewView.setImageBitmap(mTool.originalBitmap);
                        mTool.activity.onComparePressed();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Release puts resultBitmap back before calling onCompareReleased,
                        // mirroring the press order.
                        mTool.previewView.setImageBitmap(mTool.resultBitmap);
                        mTool.activity.onCompareReleased();
                        break;
                    // Moves and other actions change nothing; the preview keeps whichever bitmap
                    // the last DOWN or UP set.
                    default:
                        break;
                }
                return true;
            }
            case 2: {
                // Same press and release handling as kind 1, for the Waist tool.
                ZensaToWaist mTool = (ZensaToWaist) target;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mTool.previewView.setImageBitmap(mTool.originalBitmap);
                        mTool.activity.onComparePressed();
                        break;
                    case MotionEvent.ACTION_UP:
                        mTool.previewView.setImageBitmap(mTool.resultBitmap);
                        mTool.activity.onCompareReleased();
                        break;
                    default:
                        break;
                }
                return true;
            }
            case 3: {
                // Kinds 3 to 5 and the tone fallback toggle their screen's views instead of
                // reloading images.
                EffectsActivity activity = (EffectsActivity) target;

                // Release restores the edited screen. Example: after a press then a release,
                // originalImage is INVISIBLE, editedImage VISIBLE and originalLabel INVISIBLE.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ActivityEffectsBinding v0 = activity.binding;
                    View dashedImageView = v0 == null ? null : v0.originalImage;
                    // Each view comes from a fresh read of activity.binding, so a null binding or
                    // view skips just that one step.
                    if (dashedImageView != null) {
                        dashedImageView.setVisibility(View.INVISIBLE);
                    }
                    ActivityEffectsBinding v = activity.binding;
                    View appCompatImageView = v == null ? null : v.editedImage;
                    if (appCompatImageView != null) {
                        appCompatImageView.setVisibility(View.VISIBLE);
                    }

                    ActivityEffectsBinding v2 = activity.binding;
                    View imageView = v2 == null ? null : v2.originalLabel;
                    if (imageView != null) {
                        imageView.setVisibility(View.INVISIBLE);
                    }

                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Press mirrors release: originalImage and originalLabel become VISIBLE and
                    // editedImage INVISIBLE, which keeps the edited view's space in the layout.
                    ActivityEffectsBinding v = activity.binding;
                    View imageView = v == null ? null : v.originalImage;
                    if (imageView != null) {
                        imageView.setVisibility(View.VISIBLE);
                    }

                    ActivityEffectsBinding v3 = activity.binding;
                    View imageView3 = v3 == null ? null : v3.originalLabel;
                    if (imageView3 != null) {
                        imageView3.setVisibility(View.VISIBLE);
                    }

                    ActivityEffectsBinding v4 = activity.binding;
                    View imageView4 = v4 == null ? null : v4.editedImage;
                    if (imageView4 != null) {
                        imageView4.setVisibility(View.INVISIBLE);
                    }
                }
                return true;
            }
            case 4: {
                // Same visibility pattern as kind 3, but the edited result lives in filterImage
                // rather than editedImage.
                OilFreeActivity activity = (OilFreeActivity) target;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Release hides originalImage and originalLabel and shows filterImage.
                    ActivityOilFreeBinding v0 = activity.binding;
                    View dashedImageView = v0 == null ? null : v0.originalImage;
                    if (dashedImageView != null) {
                        dashedImageView.setVisibility(View.INVISIBLE);
                    }
                    ActivityOilFreeBinding v = activity.binding;
                    View hb = v == null ? null : v.filterImage;
                    if (hb != null) {
                        hb.setVisibility(View.VISIBLE);
                    }

                    ActivityOilFreeBinding v2 = activity.binding;
                    View imageView = v2 == null ? null : v2.originalLabel;
                    if (imageView != null) {
                        imageView.setVisibility(View.INVISIBLE);
                    }

                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Press shows the original and the label and hides the filtered image, all
                    // within the one event.
                    ActivityOilFreeBinding v = activity.binding;
                    View imageView = v == null ? null : v.originalImage;
                    if (imageView != null) {
                        imageView.setVisibility(View.VISIBLE);
                    }

                    ActivityOilFreeBinding v3 = activity.binding;
                    View imageView3 = v3 == null ? null : v3.originalLabel;
                    if (imageView3 != null) {
                        imageView3.setVisibility(View.VISIBLE);
                    }

                    ActivityOilFreeBinding v4 = activity.binding;
                    View imageView4 = v4 == null ? null : v4.filterImage;
                    if (imageView4 != null) {
                        imageView4.setVisibility(View.INVISIBLE);
                    }
                }
                return true;
            }
            case 5: {
                // SmoothActivity uses the same field names as the effects screen: originalImage,
                // editedImage and originalLabel.
                SmoothActivity activity = (SmoothActivity) target;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ActivitySmoothBinding b = activity.binding;
                    View dashedImageView2 = b == null ? null : b.originalImage;
                    if (dashedImageView2 != null) {
                        dashedImageView2.setVisibility(View.INVISIBLE);
                    }

                    ActivitySmoothBinding b0 = activity.binding;
                    View hb2 = b0 == null ? null : b0.editedImage;
                    if (hb2 != null) {
                        hb2.setVisibility(View.VISIBLE);
                    }

                    ActivitySmoothBinding b1 = activity.binding;
                    View imageView = b1 == null ? null : b1.originalLabel;
                    if (imageView != null) {
                        imageView.setVisibility(View.INVISIBLE);
                    }

                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Press shows the original and the label and hides editedImage; release
                    // reverses all three.
                    ActivitySmoothBinding b2 = activity.binding;
                    View imageView = b2 == null ? null : b2.originalImage;
                    if (imageView != null) {
                        imageView.setVisibility(View.VISIBLE);
                    }

                    ActivitySmoothBinding b3 = activity.binding;
                    View imageView3 = b3 == null ? null : b3.originalLabel;
                    if (imageView3 != null) {
                        imageView3.setVisibility(View.VISIBLE);
                    }

                    ActivitySmoothBinding b4 = activity.binding;
                    View imageView4 = b4 == null ? null : b4.editedImage;
                    if (imageView4 != null) {
                        imageView4.setVisibility(View.INVISIBLE);
                    }
                }
                return true;
            }
        }

        // Reached for any kind outside 0 to 5, for example 6 or -1, so such a value must come with
        // a ToneActivity target.
        ToneActivity activity = (ToneActivity) target;

        // On the tone screen secondImage holds the original and mainImage the edited result;
        // release hides secondImage and the label and shows mainImage again.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ActivityToneBinding q = activity.binding;
            View dashedImageView2 = q == null ? null : q.secondImage;
            if (dashedImageView2 != null) {
                dashedImageView2.setVisibility(View.INVISIBLE);
            }
            ActivityToneBinding v = activity.binding;
            View appCompatImageView = v == null ? null : v.mainImage;
            if (appCompatImageView != null) {
                appCompatImageView.setVisibility(View.VISIBLE);
            }

            ActivityToneBinding n = activity.binding;
            View imageView = n == null ? null : n.originalLabel;
            if (imageView != null) {
                imageView.setVisibility(View.INVISIBLE);
            }

        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Press shows secondImage and the label, then hides mainImage.
            ActivityToneBinding m = activity.binding;
            View dashedImageView = m == null ? null : m.secondImage;
            if (dashedImageView != null) {
                dashedImageView.setVisibility(View.VISIBLE);
            }

            ActivityToneBinding k = activity.binding;
            View imageView = k == null ? null : k.originalLabel;
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }

            ActivityToneBinding j2 = activity.binding;
            View imageView2 = j2 == null ? null : j2.mainImage;
            if (imageView2 != null) {
                imageView2.setVisibility(View.INVISIBLE);
            }
        }
        // As in every case above, true consumes the event, so the release reaches this listener
        // after the press.
        return true;
    }
}
