/*
 * Holds the views of a blur editing panel as final fields, so callers reach them without repeated
 * lookups. It finds nothing itself: whoever builds it supplies every view, already located.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.blur.ShapeLayout;

public final class BlurBinding {
    public final View overlay;
    public final ImageView blurIcon;
    public final AppCompatSeekBar blurSeekBar;
    public final ImageView intensityIcon;
    public final ImageButton undoButton;
    public final ImageButton redoButton;
    public final FrameLayout blurFrame;
    public final FrameLayout shapeFrame;
    public final AppCompatSeekBar sizeSeekBar;
    public final TextView titleLabel;
    public final RecyclerView toolsList;
    public final ShapeLayout shapeLayout;

    /**
     * Arguments are matched by position only, and several share a type: two seek bars, two image
     * buttons and two frames. Swapping a pair still compiles but puts the wrong view in each
     * field, so keep blurSeekBar before sizeSeekBar, undoButton before redoButton and blurFrame
     * before shapeFrame.
     */
    public BlurBinding(ConstraintLayout root, View overlay, ImageView blurIcon, AppCompatSeekBar blurSeekBar, ImageView intensityIcon, ImageButton undoButton, ImageButton redoButton, FrameLayout blurFrame, FrameLayout shapeFrame, AppCompatSeekBar sizeSeekBar, TextView titleLabel, RecyclerView toolsList, ShapeLayout shapeLayout) {
        this.overlay = overlay;
        this.blurIcon = blurIcon;
        this.blurSeekBar = blurSeekBar;
        this.intensityIcon = intensityIcon;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.blurFrame = blurFrame;
        this.shapeFrame = shapeFrame;
        this.sizeSeekBar = sizeSeekBar;
        this.titleLabel = titleLabel;
        this.toolsList = toolsList;
        this.shapeLayout = shapeLayout;
    }
}
