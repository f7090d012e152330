/*
 * Hand-written view binding for the creations screen. inflate builds the layout without a parent,
 * and the private constructor looks up the back button, the list and the empty-state text by id. A
 * missing id leaves that field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;

/** View binding of R.layout.activity_creations. */
public final class ActivityCreationsBinding {
    public final View root;
    public final View ivBack;
    public final RecyclerView recyclerView;
    public final TextView tvEmpty;

    private ActivityCreationsBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(R.id.backButton);
        recyclerView = root.findViewById(R.id.recyclerView);
        tvEmpty = root.findViewById(R.id.tvEmpty);
    }

    public static ActivityCreationsBinding inflate(LayoutInflater inflater) {
        return new ActivityCreationsBinding(inflater.inflate(R.layout.activity_creations, null, false));
    }
}
