package com.bravitia.magnifier.camera.mirror.mirrorcam.editor;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Facing;

/**
 * The mirror: the front camera's preview, with the frame of R.array.frameImages at the "postion"
 * extra over it (no frame without the extra).
 */
public class MirrorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mirror);
        CameraView camera = findViewById(R.id.mirrorCamera);
        camera.setFacing(Facing.FRONT);
        camera.setLifecycleOwner(this);
        int position = getIntent().getIntExtra("postion", -1);
        if (position >= 0) {
            TypedArray frames = getResources().obtainTypedArray(R.array.frameImages);
            ((ImageView) findViewById(R.id.mirrorFrame)).setImageResource(frames.getResourceId(position, 0));
            frames.recycle();
        }
    }
}
