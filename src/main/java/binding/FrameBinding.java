/*
 * Resolves the views of the frame editor layout once, after inflation, and exposes them as final
 * fields. inflate builds the tree without a parent and the private constructor finds each id under
 * it. Besides platform views it holds the project's TouchImageView and the photoeditor library's
 * PhotoEditorView, so callers get those types without casting.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.TouchImageView;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/** View binding of R.layout.activity_frame. */
public final class FrameBinding {
    public final View root;
    public final TouchImageView editorImageView;
    public final ImageView frameImageView;
    public final RecyclerView framesRecyclerView;
    public final View imagesCaptureView;
    public final PhotoEditorView stickerView;
    public final SeekBar rotationSeekBar;
    public final View addImageGroup;
    public final View progressView;
    public final View backButton;
    public final View addImageButton;
    public final View addStickerButton;
    public final View saveButton;

    /**
     * findViewById takes its type from each field, so an id whose view has a different class fails
     * with a ClassCastException here rather than when the field is used.
     */
    private FrameBinding(View root) {
        this.root = root;
        editorImageView = root.findViewById(R.id.editorImageView);
        frameImageView = root.findViewById(R.id.frameImageView);
        framesRecyclerView = root.findViewById(R.id.framesRecyclerView);
        imagesCaptureView = root.findViewById(R.id.imagesCaptureView);
        stickerView = root.findViewById(R.id.stickerView);
        rotationSeekBar = root.findViewById(R.id.rotationSeekBar);
        addImageGroup = root.findViewById(R.id.addImageGroup);
        progressView = root.findViewById(R.id.progressView);
        backButton = root.findViewById(R.id.backButton);
        addImageButton = root.findViewById(R.id.addImageButton);
        addStickerButton = root.findViewById(R.id.addStickerButton);
        saveButton = root.findViewById(R.id.saveButton);
    }

    public static FrameBinding inflate(LayoutInflater inflater) {
        // Nothing is attached by this call; the root must still be placed, for example with
        // setContentView, before any of these views is shown.
        return new FrameBinding(inflater.inflate(R.layout.activity_frame, null, false));
    }
}
