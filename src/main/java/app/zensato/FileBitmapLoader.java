package app.zensato;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.ZensaToPhotoUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Decodes a file from the app's private files directory on the calling thread and reports the
 * result back on the UI thread.
 */
public final class FileBitmapLoader implements Runnable {
    public final Activity activity;
    public final String str;
    public final ZensaToPhotoUtils.PhotoLoadResponse photoLoadResponse;

    public final int h;
    public final int w;
    /**
     * Fields h and w are passed on, unchanged, as the response's first and second size arguments.
     */
    public FileBitmapLoader(int h, int n, Activity activity, ZensaToPhotoUtils.PhotoLoadResponse photoLoadResponse, String str) {
        this.activity = activity;
        this.str = str;
        this.photoLoadResponse = photoLoadResponse;
        this.h = h;
        this.w = n;

    }

    @Override
    public void run() {
        int w1 = this.h;
        int w2 = this.w;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        String str1 = this.str;
        Intrinsics.checkNotNullParameter(str1, "$str");
        ZensaToPhotoUtils.PhotoLoadResponse response = this.photoLoadResponse;
        Intrinsics.checkNotNullParameter(response, "$photoLoadResponse");
        try {
            File fileData = new File(activity.getFilesDir(), str1);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only a request; the check below copies to ARGB_8888 when the decoder still returns
            // an immutable bitmap.
            options.inMutable = true;
            FileInputStream fileInputStream = new FileInputStream(fileData);
            Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream, null, options);
            fileInputStream.close();
            if (bitmap == null) {
                // Missing and undecodable files both reach the caller as a null bitmap.
                activity.runOnUiThread(new NullBitmapResponse(response, w1, w2));
                return;
            }
            if (!bitmap.isMutable()) {
                Bitmap bitmap2 = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                bitmap.recycle();
                bitmap = bitmap2;
            }
            activity.runOnUiThread(new SuccessBitmapResponse(response, bitmap, w1, w2));
        } catch (IOException e) {
            activity.runOnUiThread(new FileNotFoundResponse(response, w1, w2));
            e.printStackTrace();
        }
    }
}
