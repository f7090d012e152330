/*
 * Loads a PNG or JPEG from the app's private files directory on the thread that runs it. It then
 * hands the outcome to the UI thread through one of three runnables: SuccessBitmapResponse with a
 * mutable bitmap, NullBitmapResponse when decoding yields nothing, or FileNotFoundResponse on an
 * IOException. Each runnable passes the caller's previousStep and step through unchanged, so the
 * response can tell which edit the load belongs to.
 */
package app.zensato;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.ZensaToPhotoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class FileBitmapLoader implements Runnable {
    public final Activity activity;
    public final String fileName;
    public final ZensaToPhotoUtils.PhotoLoadResponse photoLoadResponse;

    public final int previousStep;
    public final int step;
    /**
     * The steps are passed on, unchanged, to the response.
     */
    public FileBitmapLoader(int previousStep, int step, Activity activity, ZensaToPhotoUtils.PhotoLoadResponse photoLoadResponse, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
        this.photoLoadResponse = photoLoadResponse;
        this.previousStep = previousStep;
        this.step = step;
    }

    @Override
    public void run() {
        ZensaToPhotoUtils.PhotoLoadResponse response = this.photoLoadResponse;
        try {
            // fileName is resolved relative to getFilesDir(), the same place that openFileOutput
            // and deleteFile use.
            File fileData = new File(activity.getFilesDir(), fileName);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Asks for a mutable result directly. The isMutable check below copies the bitmap when
            // the decoder ignores this.
            options.inMutable = true;
            FileInputStream fileInputStream = new FileInputStream(fileData);
            Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream, null, options);
            fileInputStream.close();
            if (bitmap == null) {
                activity.runOnUiThread(new NullBitmapResponse(response, previousStep, step));
                return;
            }
            if (!bitmap.isMutable()) {
                // An ARGB_8888 mutable copy replaces the original, which is recycled so only one
                // bitmap stays alive.
                Bitmap bitmap2 = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                bitmap.recycle();
                bitmap = bitmap2;
            }
            activity.runOnUiThread(new SuccessBitmapResponse(response, bitmap, previousStep, step));
        } catch (IOException e) {
            activity.runOnUiThread(new FileNotFoundResponse(response, previousStep, step));
            e.printStackTrace();
        }
    }
}
