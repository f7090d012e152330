/*
 * Receives the result of a PixelCopy request and hands the target bitmap to a Kotlin callback only
 * when the copy succeeded; for any other result code nothing is called and the bitmap is not
 * passed on.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BitmapCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final Function1<Bitmap, Unit> callback;
    public final Bitmap bitmap;

    public BitmapCopyListener(Function1<Bitmap, Unit> callback1, Bitmap bitmap) {
        this.callback = callback1;
        this.bitmap = bitmap;
    }

    public final void onPixelCopyFinished(int result) {
        Function1<Bitmap, Unit> callback1 = this.callback;
        Bitmap bitmap = this.bitmap;
        // 0 is PixelCopy.SUCCESS
        if (result == 0) {
            callback1.invoke(bitmap);
        }
    }
}
