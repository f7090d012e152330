/*
 * Runs when PermissionHelper reports success for an ImageSelectionDialog. It tells PremiumHelper
 * to ignore the next app start, then opens the system image picker for a result under the dialog's
 * request code.
 */
package app.dialog;

import android.content.Intent;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.ImageSelectionDialog;
import com.telriro.premiumhelper.PremiumHelper;

import permissions.PermissionHelper;

public final class GalleryPickPermissionCallback implements PermissionHelper.PermissionListener {
    public final ImageSelectionDialog dialog;

    public GalleryPickPermissionCallback(ImageSelectionDialog imageSelectionDialog) {
        this.dialog = imageSelectionDialog;
    }

    @Override
    public final void onPermissionSuccess() {
        ImageSelectionDialog imageSelectionDialog = this.dialog;
        // A null dialog throws NullPointerException here, outside the try, so it reaches the
        // caller.
        imageSelectionDialog.getClass();
        try {
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            PremiumHelper.getInstance().ignoreNextAppStart();
            imageSelectionDialog.activity.startActivityForResult(intent, imageSelectionDialog.requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
