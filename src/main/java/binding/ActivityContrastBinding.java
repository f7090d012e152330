/*
 * Finds the adjust screen's views once by id in a freshly inflated layout and keeps them as final
 * fields, so screen code reads fields rather than searching the tree again. The only way to get
 * one is inflate, which leaves root unattached for the caller to place. An id absent from the
 * layout leaves its field null.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;

/** View binding of the adjust tool, R.layout.activity_contrast. */
public final class ActivityContrastBinding {
    public final View root;
    public final ImageFilterView imageView;
    public final ImageView imageViewOriginal;
    public final RecyclerView recycler;
    public final View constraintSeekBar;
    public final SeekBar seekBarBrightness;
    public final SeekBar seekBarContrast;
    public final SeekBar seekBarSaturation;
    public final SeekBar seekBarExposure;
    public final SeekBar seekBarHighlights;
    public final SeekBar seekBarShadow;
    public final SeekBar seekBarSharpen;
    public final TextView textTitle;
    public final View cancel;
    public final View done;
    public final View undo;
    public final View compare;

    /**
     * Private so that bindings come only from inflate; if a view's class does not match its
     * field's type, the assignment throws ClassCastException.
     */
    private ActivityContrastBinding(View root) {
        this.root = root;
        imageView = root.findViewById(R.id.imageView);
        imageViewOriginal = root.findViewById(R.id.imageViewOriginal);
        recycler = root.findViewById(R.id.recycler);
        constraintSeekBar = root.findViewById(R.id.constraintSeekBar);
        seekBarBrightness = root.findViewById(R.id.seekBarBrightness);
        seekBarContrast = root.findViewById(R.id.seekBarContrast);
        seekBarSaturation = root.findViewById(R.id.seekBarSaturation);
        seekBarExposure = root.findViewById(R.id.seekBarExposure);
        seekBarHighlights = root.findViewById(R.id.seekBarHighlights);
        seekBarShadow = root.findViewById(R.id.seekBarShadow);
        seekBarSharpen = root.findViewById(R.id.seekBarSharpen);
        textTitle = root.findViewById(R.id.textTitle);
        cancel = root.findViewById(R.id.cancel);
        done = root.findViewById(R.id.done);
        undo = root.findViewById(R.id.undo);
        compare = root.findViewById(R.id.compare);
    }

    /**
     * With a null parent and attachToRoot false, layout params on the root XML element are not
     * applied, and the view is not added anywhere.
     */
    public static ActivityContrastBinding inflate(LayoutInflater inflater) {
        return new ActivityContrastBinding(inflater.inflate(R.layout.activity_contrast, null, false));
    }
}
