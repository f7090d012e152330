package app.mimevia;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.FileOutputStream;

/**
 * Stores a body-tool step: writes the snapshot of the edited picture as the private PNG file
 * fileName, for undo and redo to read back. The owner is the Enhance tool or the screen itself.
 */
public final class StepFileWriter implements Runnable {
    public final Object owner;
    public final String fileName;
    public final Bitmap snapshot;

    public StepFileWriter(Object owner, String fileName, Bitmap snapshot) {
        this.owner = owner;
        this.fileName = fileName;
        this.snapshot = snapshot;
    }

    @Override
    public void run() {
        if (snapshot == null) {
            return;
        }
        Context context = owner instanceof WarpToolController ? ((WarpToolController) owner).activity : (Context) owner;
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            snapshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
