/*
 * View binding for the filters tool. inflate inflates the layout with no parent, and the
 * constructor finds the GPUImage preview, the filter list and the done and cancel buttons by id
 * once, so callers use the fields instead of repeating the lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/** View binding of the filters tool, R.layout.activity_filters. */
public final class ActivityFiltersBinding {
    public final View root;
    public final GPUImageView gpuImage;
    public final RecyclerView recycler;
    public final View done;
    public final View cancel;

    private ActivityFiltersBinding(View root) {
        this.root = root;
        gpuImage = root.findViewById(R.id.gpuImage);
        recycler = root.findViewById(R.id.recycler);
        done = root.findViewById(R.id.done);
        cancel = root.findViewById(R.id.cancel);
    }

    public static ActivityFiltersBinding inflate(LayoutInflater inflater) {
        return new ActivityFiltersBinding(inflater.inflate(R.layout.activity_filters, null, false));
    }
}
