/*
 * Deletes the numbered step files, tool_1, tool_2 and so on, from private storage on a background
 * thread. For each number it tries the .jpg name and then the .png name. Afterwards it posts
 * ZensaToInitRunnable in mode 0 to the activity's handler.
 */
package app.zensato;

import android.os.Handler;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.ZensaToActivity;

public final class TempFileCleanupThread extends Thread {
    public final ZensaToActivity activity;

    public TempFileCleanupThread(ZensaToActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        int i = 0;
        try {
            // Stops at the first number with no step file left, then posts the follow-up.
            while (true) {
                // Incremented before use, so numbering starts at 1.
                i++;
                boolean deleted = activity.deleteFile("tool_" + i + ".jpg");
                // Short-circuiting means the .png name is tried only when no .jpg was deleted. For
                // example, with tool_1.jpg and tool_2.png present, both are removed and the loop
                // ends at 3.
                if (!deleted && !activity.deleteFile("tool_" + i + ".png")) {
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Follow-up runs even after an exception, unless the handler is null.
        Handler handler = activity.handler;
        if (handler != null) {
            handler.post(new ZensaToInitRunnable(activity, 0));
        }
    }
}
