/*
 * Lets the user take a picture or pick one. Each button registers the activity with
 * PermissionHelper, asks Dexter for the camera or storage permissions, and closes the dialog.
 * MultiplePermissionsHandler passes a full grant to CameraPermissionCallback or
 * GalleryPickPermissionCallback; both receive this dialog and so reach its activity and
 * requestCode. Nothing runs on a denial, as no onDenied is passed.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.dialog.CameraPermissionCallback
import app.dialog.GalleryPickPermissionCallback
import app.dialog.setClickAction
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.karumi.dexter.Dexter
import constants.AppPermissions
import permissions.MultiplePermissionsHandler
import permissions.PermissionHelper

/**
 * Where the picture comes from: the camera or the gallery. After the permission, the gallery's
 * pick returns to [activity] under [requestCode].
 */
class ImageSelectionDialog(context: Activity, @JvmField val requestCode: Int) : Dialog(context) {
    @JvmField
    val activity: Activity = context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_image_selection)
        findViewById<View>(R.id.camera).setClickAction {
            // PermissionHelper.activity is shared state, so it is pointed at this screen before
            // each request starts.
            PermissionHelper.activity = activity
            Dexter.withContext(activity)
                .withPermissions(*AppPermissions.cameraPermissions)
                .withListener(MultiplePermissionsHandler(CameraPermissionCallback(this), null))
                .check()
            dismiss()
        }
        findViewById<View>(R.id.gallery).setClickAction {
            PermissionHelper.activity = activity
            Dexter.withContext(activity)
                .withPermissions(*AppPermissions.storagePermissions)
                .withListener(MultiplePermissionsHandler(GalleryPickPermissionCallback(this), null))
                .check()
            dismiss()
        }
    }
}
