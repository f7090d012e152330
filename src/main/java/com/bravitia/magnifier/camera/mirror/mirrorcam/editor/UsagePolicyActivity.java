/*
 * Shows the usage policy and, on accept, asks at once for the camera and both storage permissions
 * through the Activity Result API. Only when none of them is refused does it open MirrorActivity
 * and close itself.
 */
package com.bravitia.magnifier.camera.mirror.mirrorcam.editor;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Map;

/**
 * The usage policy: accepting it asks for the camera and storage permissions the mirror needs,
 * then opens the mirror.
 */
public class UsagePolicyActivity extends AppCompatActivity {

    /**
     * Registered in a field initializer, so it exists before the activity is started, as the
     * Result API requires of registrations.
     */
    private final ActivityResultLauncher<String[]> permissions = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissions);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usage_policy);
        // All three permissions go out in one request; the answer comes back as a single map to
        // onPermissions.
        findViewById(R.id.acceptButton).setOnClickListener(v -> permissions.launch(new String[]{
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}));
    }

    /**
     * The map has one entry per requested permission; a single false keeps the user on this
     * screen, and pressing accept again asks again.
     */
    private void onPermissions(Map<String, Boolean> granted) {
        if (!granted.containsValue(false)) {
            startActivity(new Intent(this, MirrorActivity.class));
            finish();
        }
    }
}
