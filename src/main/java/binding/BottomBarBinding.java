/*
 * Checks that a camera bottom bar has its five required children and keeps three of them: the
 * boomerang button, the photo button and the inner constraint layout. bind returns a binding only
 * when every lookup succeeds. Otherwise it throws with the name of the first id that was missing.
 */
package binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;

import util.ViewBindingUtils;

public final class BottomBarBinding {
    public final ImageButton boomerang;
    public final ImageButton capturePhoto;
    public final ConstraintLayout bottomLayout;

    public BottomBarBinding(ImageButton boomerang, ImageButton capturePhoto, ConstraintLayout bottomLayout) {
        this.boomerang = boomerang;
        this.capturePhoto = capturePhoto;
        this.bottomLayout = bottomLayout;
    }

    /**
     * captureVideo and effects are looked up only to require that they exist: a layout without
     * either one fails here, even though the binding never stores them.
     */
    public static BottomBarBinding bind(View view) {
        int id = R.id.boomerang;
        ImageButton boomerang = ViewBindingUtils.findChildViewById(id, view);
        if (boomerang != null) {
            id = R.id.capturePhoto;
            ImageButton capturePhoto = ViewBindingUtils.findChildViewById(id, view);
            if (capturePhoto != null) {
                id = R.id.captureVideo;
                ImageButton captureVideo = ViewBindingUtils.findChildViewById(id, view);
                if (captureVideo != null) {
                    id = R.id.constraintBottom;
                    ConstraintLayout bottomLayout = ViewBindingUtils.findChildViewById(id, view);
                    if (bottomLayout != null) {
                        id = R.id.effects;
                        ImageButton effects = ViewBindingUtils.findChildViewById(id, view);
                        if (effects != null) {
                            ConstraintLayout bottomBar = (ConstraintLayout) view;
                            return new BottomBarBinding(boomerang, capturePhoto, bottomLayout);
                        }
                    }
                }
            }
        }

        // id still holds the last id searched. For example, it is R.id.constraintBottom when only
        // that child is absent, so the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
