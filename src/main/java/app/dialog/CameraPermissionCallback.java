/*
 * Runs when PermissionHelper reports a granted camera request for an ImageSelectionDialog. It
 * builds an intent for CameraXActivity and tags it based on the dialog's request code. It then
 * tells PremiumHelper to ignore the next app start and launches the camera from the dialog's
 * activity.
 */
package app.dialog;

import android.content.Intent;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.activities.main_activity.MainActivity;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.live_camera.cameraX.CameraXActivity;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.ImageSelectionDialog;
import com.telriro.premiumhelper.PremiumHelper;

import permissions.PermissionHelper;

public final class CameraPermissionCallback implements PermissionHelper.PermissionListener {
    public final ImageSelectionDialog dialog;

    public CameraPermissionCallback(ImageSelectionDialog imageSelectionDialog) {
        this.dialog = imageSelectionDialog;
    }

    @Override
    public final void onPermissionSuccess() {
        ImageSelectionDialog imageSelectionDialog = this.dialog;
        try {
            Intent intent = new Intent(imageSelectionDialog.activity, CameraXActivity.class);
            // Request codes other than Beautify, Body Shaper and Face Tuner start the camera with no
            // IS_FROM_SPECIFIC_ITEM extra.
            if (imageSelectionDialog.requestCode == MainActivity.BEAUTIFY_REQUEST) {
                intent.putExtra("IS_FROM_SPECIFIC_ITEM", "Beautify");
            } else if (imageSelectionDialog.requestCode == MainActivity.ZENSA_TO_REQUEST) {
                intent.putExtra("IS_FROM_SPECIFIC_ITEM", "ZensaTo");
            } else if (imageSelectionDialog.requestCode == MainActivity.FACE_TUNER_REQUEST) {
                intent.putExtra("IS_FROM_SPECIFIC_ITEM", "FaceTuner");
            }
            // This runs before the launch, so if startActivity throws, the call has already been
            // made and is not undone.
            PremiumHelper.getInstance().ignoreNextAppStart();
            imageSelectionDialog.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
