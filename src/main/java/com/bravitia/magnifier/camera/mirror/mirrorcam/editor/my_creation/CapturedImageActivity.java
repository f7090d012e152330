/*
 * Shows one captured image passed in by URI and lets the user download, share, edit it or go back.
 * onCreate builds the layout binding by hand, then reads the "imageUri" extra into imageUri, which
 * downloadFinalImage later uses as its source. Each button is wired to a click action object that
 * holds this activity. downloadFinalImage copies the image bytes through copyStream into the final
 * images folder, hands the new path to FileUtils.scanMediaFile and finishes the activity. onResume
 * logs a screen view, with adShowing and resumeCount deciding which resumes count, and onDestroy
 * dismisses the dialog created in onCreate.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.my_creation;

import analytics.Analytics;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;

import dialogs.AppDialog;

import android.app.Dialog;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.CapturedImageBinding;

import util.ViewBindingUtils;

import app.dialog.AppUtilsKt;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import helpers.ActivityHelper;

import app.dialog.FileUtils;

import screenactions.CapturedImageClickAction;

import storage.StoragePaths;

public final class CapturedImageActivity extends AppCompatActivity {
    public ActivityHelper helper;
    /**
     * Set in onCreate from the "imageUri" extra and null when that extra is absent, in which case
     * downloadFinalImage fails its null check and shows the error toast.
     */
    public Uri imageUri;
    /**
     * Together with resumeCount this gates screen logging in onResume; resumeCount is only ever
     * incremented or reset to zero there.
     */
    public boolean adShowing;
    public int resumeCount = 0;
    public AppDialog dialog;
    public CapturedImageBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        View inflate = getLayoutInflater().inflate(R.layout.activity_captured_image, null, false);

        // i always holds the ID being looked up, so if a lookup returns null the exception at the
        // end names that view; for example, a missing download button yields "Missing required
        // view with ID: " followed by the download button's resource name.
        int i = R.id.backButton;
        ImageButton imageButton = (ImageButton) ViewBindingUtils.findChildViewById(R.id.backButton, inflate);
        if (imageButton != null) {
            i = R.id.bottomBar;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindingUtils.findChildViewById(R.id.bottomBar, inflate);
            if (constraintLayout != null) {
                i = R.id.downloadButton;
                ImageButton imageButton2 = (ImageButton) ViewBindingUtils.findChildViewById(R.id.downloadButton, inflate);
                if (imageButton2 != null) {
                    i = R.id.capturedEditButton;
                    ImageButton imageButton3 = (ImageButton) ViewBindingUtils.findChildViewById(R.id.capturedEditButton, inflate);
                    if (imageButton3 != null) {
                        i = R.id.capturedTitle;
                        // The title view must exist for setup to go on, though it is not passed
                        // into the binding.
                        TextView textView = (TextView) ViewBindingUtils.findChildViewById(R.id.capturedTitle, inflate);
                        if (textView != null) {
                            i = R.id.imageView;
                            ImageFilterView imageFilterView = (ImageFilterView) ViewBindingUtils.findChildViewById(R.id.imageView, inflate);
                            if (imageFilterView != null) {
                                i = R.id.capturedShareButton;
                                ImageButton imageButton4 = (ImageButton) ViewBindingUtils.findChildViewById(R.id.capturedShareButton, inflate);
                                if (imageButton4 != null) {
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) inflate;

                                    this.binding = new CapturedImageBinding(constraintLayout2, imageButton, constraintLayout, imageButton2, imageButton3, imageFilterView, imageButton4);

                                    setContentView(constraintLayout2);

                                    // Failures in the setup below are only printed, so the screen
                                    // stays up with whatever was wired before the failure.
                                    try {
                                        this.helper = new ActivityHelper(this, null);
                                        this.helper.start();
                                        this.dialog = new AppDialog(this);

                                        String stringExtra = getIntent().getStringExtra("imageUri");
                                        this.imageUri = stringExtra != null ? Uri.parse(stringExtra) : null;
                                        if (this.imageUri != null && (binding != null)) {
                                            ImageFilterView imageFilterView2 = binding.image;
                                            if (imageFilterView2 != null) {
                                                imageFilterView2.setImageURI(this.imageUri);
                                            }

                                        }
                                        if (binding != null) {

                                            // Download button
                                            ImageButton downloadButton = binding.downloadButton;
                                            // Each button gets its own CapturedImageClickAction
                                            // holding this activity and a distinct integer, 0
                                            // through 3.
                                            AppUtilsKt.setClickAction(downloadButton, new CapturedImageClickAction(this, 0));

                                            // Share button
                                            ImageButton shareButton = binding.shareButton;
                                            AppUtilsKt.setClickAction(shareButton, new CapturedImageClickAction(this, 1));

                                            // Edit button
                                            ImageButton editButton = binding.editButton;
                                            AppUtilsKt.setClickAction(editButton, new CapturedImageClickAction(this, 2));

                                            ImageButton backButton = binding.backButton;
                                            AppUtilsKt.setClickAction(backButton, new CapturedImageClickAction(this, 3));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Returning here means the throw below is reached only when
                                    // some required view was missing.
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
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the activity.
        Dialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // With adShowing false every resume is logged and resumeCount still climbs; with it true
        // and the count at 0, the first resume only raises the count to 1 and the next one logs
        // and resets it to 0, so every second resume is logged.
        if (!adShowing) {
            Analytics.logScreen("CapturedImageActivity");
        }
        if (adShowing && resumeCount >= 1) {
            resumeCount = 0;
            Analytics.logScreen("CapturedImageActivity");
        } else {
            resumeCount++;
        }
    }

    public final void downloadFinalImage() {
        try {
            String finalImagesFolder = StoragePaths.getFinalImagesFolder();
           // The name is "image", then the current epoch time in milliseconds, then ".jpg".
           String fileName = "image" + System.currentTimeMillis() + ".jpg";

            // Creating folder if not exist
            File file = new File(finalImagesFolder);
            // mkdirs also creates any missing parent folders.
            if (!file.exists()) {
                file.mkdirs();
            }

            // Copying stream
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            Uri uri = this.imageUri;
            // A null URI throws here and lands in the outer catch, which shows the error toast.
            Objects.requireNonNull(uri);
            ContentResolver contentResolver = getContentResolver();
            // A URI without a scheme is treated as a bare file path and turned into a file URI so
            // the content resolver can open it.
            if (uri.getScheme() == null) {
                uri = Uri.fromFile(new File(uri.getPath()));
            }
            Objects.requireNonNull(uri);
            inputStream = contentResolver.openInputStream(uri);
            Objects.requireNonNull(inputStream);
            File savedFile = new File(finalImagesFolder + File.separator + fileName);
            // If the output file cannot be opened, the input is closed first and the exception
            // then goes on to the outer catch.
            try {
                outputStream = new FileOutputStream(savedFile);
            } catch (IOException e) {
                inputStream.close();
                throw e;
            }
            copyStream(inputStream, outputStream);
            // Reached only when the copy went through.
            Toast.makeText(this, "Picture Saved", Toast.LENGTH_SHORT).show();
            FileUtils.scanMediaFile(getApplicationContext(), savedFile.getPath());
            // finish runs only after a full copy, so on any error the user stays on this screen
            // with the error toast.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Error Occurred", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies input to output in 1024-byte chunks until read returns -1, writing only the bytes
     * each read filled, then flushes; both streams are closed in the finally block, so callers
     * must not use them afterwards.
     */
    public final void copyStream(InputStream input, FileOutputStream output)
            throws IOException {
        try {
            int read;
            byte[] buffer = new byte[1024];
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.flush();
        } finally {
            input.close();
            output.close();
        }
    }

}
