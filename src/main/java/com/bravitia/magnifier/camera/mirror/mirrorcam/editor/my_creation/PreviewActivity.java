/*
 * Shows a saved image with its name and offers share, delete, edit and back actions. The
 * "savePath" extra is parsed into savePathUri for the image view and is also passed as a raw
 * string to the share, delete and edit click actions; "saveName" fills the name text and "saveUri"
 * is parsed into saveUri. deleteRequest is registered in the constructor with a
 * DeleteResultHandler bound to this activity, so the launcher exists before onCreate runs.
 * onResume logs a screen view on every resume.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.my_creation;

import resulthandlers.DeleteResultHandler;

import analytics.Analytics;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;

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

public final class PreviewActivity extends AppCompatActivity {
    /**
     * Parsed from the "saveUri" extra; null when that extra is missing.
     */
    public Uri saveUri;
    /**
     * Parsed from the "savePath" extra and loaded into the image view.
     */
    public Uri savePathUri;

    public PreviewBinding binding;

    public final ArrayList pendingItems = new ArrayList();
    /**
     * Launcher for intent-sender requests whose results go to the DeleteResultHandler built in the
     * constructor.
     */
    public final ActivityResultLauncher<IntentSenderRequest> deleteRequest;

    public PreviewActivity() {
        // Registering in the constructor meets the AndroidX rule that result launchers be
        // registered before the activity reaches the started state.
        this.deleteRequest = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new DeleteResultHandler(this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        View inflate = getLayoutInflater().inflate(R.layout.activity_preview, null, false);

        // i tracks the ID being looked up so the final exception names whichever required view was
        // missing, for example the delete button's resource name when only that lookup returns
        // null.
        int i = R.id.shareButton;
        ImageButton imageButton = (ImageButton) ViewBindingUtils.findChildViewById(R.id.shareButton, inflate);
        if (imageButton != null) {
            i = R.id.deleteButton;
            ImageButton imageButton2 = (ImageButton) ViewBindingUtils.findChildViewById(R.id.deleteButton, inflate);
            if (imageButton2 != null) {
                i = R.id.editButton;
                // The edit control is looked up as a plain ImageView, unlike the ImageButton
                // controls around it.
                ImageView imageView = (ImageView) ViewBindingUtils.findChildViewById(R.id.editButton, inflate);
                if (imageView != null) {
                    i = R.id.backButton;
                    ImageButton imageButton3 = (ImageButton) ViewBindingUtils.findChildViewById(R.id.backButton, inflate);
                    if (imageButton3 != null) {
                        i = R.id.titleText;
                        // The title text only has to exist; it is not kept in the binding.
                        if (ViewBindingUtils.findChildViewById(R.id.titleText, inflate) != null) {
                            i = R.id.imageView;
                            TouchImageView touchImageView = (TouchImageView) ViewBindingUtils.findChildViewById(R.id.imageView, inflate);
                            if (touchImageView != null) {
                                i = R.id.fileName;
                                TextView textView = (TextView) ViewBindingUtils.findChildViewById(R.id.fileName, inflate);
                                if (textView != null) {
                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;

                                    this.binding = new PreviewBinding(constraintLayout, imageButton, imageButton2, imageView, imageButton3, touchImageView, textView);

                                    setContentView(constraintLayout);
                                    // Any failure while reading extras or wiring buttons is
                                    // printed and the rest of the setup is skipped.
                                    try {
                                        String stringExtra = getIntent().getStringExtra("savePath");
                                        String stringExtra2 = getIntent().getStringExtra("saveName");
                                        String stringExtra3 = getIntent().getStringExtra("saveUri");
                                        this.saveUri = stringExtra3 != null ? Uri.parse(stringExtra3) : null;
                                        String stringExtra4 = getIntent().getStringExtra("savePath");
                                        this.savePathUri = stringExtra4 != null ? Uri.parse(stringExtra4) : null;
                                        if (binding != null) {
                                            TextView nameView = binding.name;
                                            if (nameView != null) {
                                                // A missing "saveName" extra passes null, which the
                                                // TextView shows as empty text.
                                                nameView.setText(stringExtra2);
                                            }
                                        }
                                        // No image is loaded when the "savePath" extra is absent.
                                        if (savePathUri != null && binding != null) {
                                            TouchImageView imageView2 = binding.image;
                                            if (imageView2 != null) {
                                                imageView2.setImageURI(savePathUri);
                                            }
                                        }
                                        if (binding != null) {
                                            ImageView shareButton = binding.shareButton;
                                            if (shareButton != null) {
                                                // Share, delete and edit each get a
                                                // PreviewClickAction holding this activity, the raw
                                                // save path string and a distinct integer 0, 1 or 2.
                                                AppUtilsKt.setClickAction(shareButton, new PreviewClickAction(this, stringExtra, 0));
                                            }
                                        }
                                        if (binding != null) {
                                            ImageButton deleteButton = binding.deleteButton;
                                            if (deleteButton != null) {
                                                AppUtilsKt.setClickAction(deleteButton, new PreviewClickAction(this, stringExtra, 1));
                                            }
                                        }
                                        if (binding != null) {
                                            ImageView editButton = binding.editButton;
                                            if (editButton != null) {
                                                AppUtilsKt.setClickAction(editButton, new PreviewClickAction(this, stringExtra, 2));
                                            }
                                        }
                                        if (binding != null) {
                                            ImageButton backButton = binding.backButton;
                                            if (backButton != null) {
                                                // Back uses a SwitchCallback holding this activity
                                                // instead of a PreviewClickAction.
                                                AppUtilsKt.setClickAction(backButton, new SwitchCallback(this, 11));
                                            }
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Returning here leaves the throw below for the missing-view
                                    // case only.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Unlike CapturedImageActivity, every resume is logged with no ad check.
        Analytics.logScreen("PreviewActivity");
    }
}
