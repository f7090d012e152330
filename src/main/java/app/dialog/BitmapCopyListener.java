package app.dialog;

import android.graphics.Bitmap;
import android.view.PixelCopy;

/**
 * Passes the target bitmap to the callback only when the copy succeeds; for any other result code
 * the callback never runs.
 */
public final class BitmapCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final xl.l_2 callback;
    public final Bitmap bitmap;

    public BitmapCopyListener(xl.l_2 callback1, Bitmap bitmap) {
        this.callback = callback1;
        this.bitmap = bitmap;
    }

    public final void onPixelCopyFinished(int result) {
        xl.l_2 callback1 = this.callback;
        Bitmap bitmap = this.bitmap;
        yl.g_2.f(callback1, "$bitmapCallback");
        yl.g_2.f(bitmap, "$bitmap");
        // 0 is PixelCopy.SUCCESS
        if (result == 0) {
            callback1.invoke(bitmap);
        }
    }
}
