package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.my_creation;

import resulthandlers.IndexedResultHandler;

import analytics.Analytics;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.PreviewBinding;

import util.ViewBindingUtils;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.TouchImageView;
import app.dialog.AppUtilsKt;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import screenactions.PreviewClickAction;

import callbacks.SwitchCallback;

/**
 * Shows a saved image and its name from intent extras and wires four buttons.
 */
public final class PreviewActivity extends AppCompatActivity {
    public Uri saveUri;
    public Uri savePathUri;

    public PreviewBinding binding;

    public final ArrayList pendingItems = new ArrayList();
    public final ActivityResultLauncher<IntentSenderRequest> imagePicker;

    public static final int DEFAULT_VALUE = 0;

    public PreviewActivity() {
        // Registration sits in the constructor because the activity-result API rejects registering
        // once the activity is started.
        ActivityResultLauncher<IntentSenderRequest> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new IndexedResultHandler(this, 11));
        this.imagePicker = registerForActivityResult;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        View inflate = getLayoutInflater().inflate(2131558446, null, false);

        // i tracks the id being looked up, so the exception below can name the first missing view.
        int i = 2131361806;
        ImageButton imageButton = (ImageButton) ViewBindingUtils.findChildViewById(2131361806, inflate);
        if (imageButton != null) {
            i = 2131361807;
            ImageButton imageButton2 = (ImageButton) ViewBindingUtils.findChildViewById(2131361807, inflate);
            if (imageButton2 != null) {
                i = 2131361823;
                ImageView imageView = (ImageView) ViewBindingUtils.findChildViewById(2131361823, inflate);
                if (imageView != null) {
                    i = 2131361943;
                    ImageButton imageButton3 = (ImageButton) ViewBindingUtils.findChildViewById(2131361943, inflate);
                    if (imageButton3 != null) {
                        i = 2131362114;
                        // This view is only checked for presence; it is not kept in the binding.
                        if (((TextView) ViewBindingUtils.findChildViewById(2131362114, inflate)) != null) {
                            i = 2131362363;
                            TouchImageView touchImageView = (TouchImageView) ViewBindingUtils.findChildViewById(2131362363, inflate);
                            if (touchImageView != null) {
                                i = 2131362907;
                                TextView textView = (TextView) ViewBindingUtils.findChildViewById(2131362907, inflate);
                                if (textView != null) {
                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;

                                    this.binding = new PreviewBinding(constraintLayout, imageButton, imageButton2, imageView, imageButton3, touchImageView, textView);

                                    setContentView(constraintLayout);
                                    try {
                                        // savePath is read twice: the raw string goes to the click
                                        // actions, and a parsed copy feeds the image view.
                                        String stringExtra = getIntent().getStringExtra("savePath");
                                        // A missing saveName leaves the name view showing empty
                                        // text.
                                        String stringExtra2 = getIntent().getStringExtra("saveName");
                                        String stringExtra3 = getIntent().getStringExtra("saveUri");
                                        // saveUri is parsed and stored, but nothing in this method
                                        // reads it.
                                        this.saveUri = stringExtra3 != null ? Uri.parse(stringExtra3) : null;
                                        String stringExtra4 = getIntent().getStringExtra("savePath");
                                        this.savePathUri = stringExtra4 != null ? Uri.parse(stringExtra4) : null;
                                        if (binding != null) {
                                            TextView textView2 = (TextView) binding.sixthView;
                                            if (textView2 != null) {
                                                textView2.setText(stringExtra2);
                                            }
                                        }
                                        // The image is shown only when the savePath extra was
                                        // supplied.
                                        if (savePathUri != null && binding != null) {
                                            TouchImageView touchImageView2 = (TouchImageView) binding.fifthView;
                                            if (touchImageView2 != null) {
                                                touchImageView2.setImageURI(savePathUri);
                                            }
                                        }
                                        if (binding != null) {
                                            ImageView imageView2 = (ImageView) binding.firstView;
                                            if (imageView2 != null) {
                                                // The ints 0 to 2 pick the action inside
                                                // PreviewClickAction; all three get the raw savePath
                                                // string.
                                                AppUtilsKt.setClickAction(imageView2, new PreviewClickAction(this, stringExtra, 0));
                                            }
                                        }
                                        if (binding != null) {
                                            ImageButton imageButton4 = (ImageButton) binding.secondView;
                                            if (imageButton4 != null) {
                                                AppUtilsKt.setClickAction(imageButton4, new PreviewClickAction(this, stringExtra, 1));
                                            }
                                        }
                                        if (binding != null) {
                                            ImageButton imageButton5 = (ImageButton) binding.thirdView;
                                            if (imageButton5 != null) {
                                                AppUtilsKt.setClickAction(imageButton5, new PreviewClickAction(this, stringExtra, 2));
                                            }
                                        }
                                        if (binding != null) {
                                            ImageButton imageButton6 = (ImageButton) binding.fourthView;
                                            if (imageButton6 != null) {
                                                // This button uses SwitchCallback instead of
                                                // PreviewClickAction and receives no savePath.
                                                AppUtilsKt.setClickAction(imageButton6, new SwitchCallback(this, 11));
                                            }
                                        }

                                    } catch (Exception e) {
                                        // Errors while reading extras or wiring buttons are
                                        // printed and the screen stays open.
                                        e.printStackTrace();
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is absent; i then holds that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logged on every resume, unlike CapturedImageActivity, which skips some resumes while an
        // ad is showing.
        Analytics.logScreen("PreviewActivity");
    }
}
