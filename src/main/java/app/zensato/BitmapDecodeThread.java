/*
 * Prepares the photo to be edited on a worker thread, using the image path stored on the activity.
 * It reads the size and EXIF orientation first, then decodes a subsampled copy, caps the longest
 * side at 1500 px, rotates it, and forces it to be mutable. The result is stored in the activity's
 * currentBitmap, with a separate copy in originalBitmap. It then starts a PhotoSaveTask to write
 * original.png and posts ZensaToInitRunnable to the activity's handler. The activity is finished
 * if decoding fails or anything throws.
 */
package app.zensato;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;

import androidx.exifinterface.media.ExifInterface;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.ZensaToActivity;

import java.io.File;

public final class BitmapDecodeThread extends Thread {
    public final ZensaToActivity activity;

    public BitmapDecodeThread(ZensaToActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(activity.imagePath, options);
        try {
            // Failure to read the file or its EXIF data throws into the catch at the end, which
            // finishes the activity.
            ExifInterface exifInterface = new ExifInterface(new File(activity.imagePath).getAbsolutePath());
            int exifOrientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // EXIF orientation to rotation in degrees
            int rotateMode = 0;
            // Only the three rotations turn the picture; normal and the mirrored values leave it as
            // it is, with no flip.
            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_180: {
                    rotateMode = 180;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    rotateMode = 90;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_270: {
                    rotateMode = 270;
                    break;
                }
            }

            // Cleared so that the second decodeFile call returns pixels and not just the size.
            options.inJustDecodeBounds = false;
            int decodedWidth = options.outWidth;
            int decodedHeight = options.outHeight;

            // For example, with 4000x3000: the halves are 2000 and 1500, both at least 1500, so
            // inSampleSize becomes 2. Then 1000 and 750 fall short and the loop stops, giving a
            // 2000x1500 decode. The factor stays a power of two.
            int inSampleSize = 1;
            // Halves the decoded size while both halves still reach the 1500 px cap below.
            if (!(decodedHeight <= 1500 && decodedWidth <= 1500)) {
                int h2 = decodedHeight / 2;
                int w2 = decodedWidth / 2;
                while (h2 / inSampleSize >= 1500 && w2 / inSampleSize >= 1500) {
                    inSampleSize *= 2;
                }
            }
            options.inSampleSize = inSampleSize;

            Bitmap originalCopy = null;
            Bitmap decodedBitmap = BitmapFactory.decodeFile(activity.imagePath, options);

            // A file that cannot be decoded gives null here, and the editor closes.
            if (decodedBitmap == null) {
                activity.finish();
                return;
            }

            // Limit the longest side to 1500 px
            int bitmapWidth = decodedBitmap.getWidth();
            int bitmapHeight = decodedBitmap.getHeight();
            int srcMax = bitmapWidth < bitmapHeight ? bitmapHeight : bitmapWidth;
            float maxDimensionFloat = 1500.0F;
            // Continuing the example, 2000x1500 has srcMax 2000, so scale is 0.75 and the bitmap
            // becomes 1500x1125. A 1500x1500 decode is kept as it is.
            if (srcMax > maxDimensionFloat) {
                float scale = maxDimensionFloat / srcMax;
                int scaledWidth = (int) (bitmapWidth * scale);
                int scaledHeight = (int) (bitmapHeight * scale);
                activity.currentBitmap = Bitmap.createScaledBitmap(decodedBitmap, scaledWidth, scaledHeight, true);
                // The decoded bitmap is released once the scaled one has replaced it in
                // currentBitmap.
                decodedBitmap.recycle();
                // Tracked so the rotation below covers the whole scaled bitmap.
                bitmapWidth = scaledWidth;
                bitmapHeight = scaledHeight;
            } else {
                activity.currentBitmap = decodedBitmap;
            }

            if (rotateMode != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotateMode);
                Bitmap bitmapForRotate = activity.currentBitmap;
                if (bitmapForRotate == null) {
                    return;
                }
                // Rotating by 90 or 270 swaps the result's width and height, for example 1500x1125
                // becomes 1125x1500.
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmapForRotate, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
                Bitmap prevBitmap = activity.currentBitmap;
                if (prevBitmap != null) {
                    prevBitmap.recycle();
                }
                activity.currentBitmap = rotatedBitmap;
            }

            Bitmap currentBitmap = activity.currentBitmap;
            if (currentBitmap != null) {
                // Decoded or transformed bitmaps may be immutable, so an ARGB_8888 mutable copy
                // takes their place and currentBitmap always ends up mutable here.
                if (!currentBitmap.isMutable()) {
                    Bitmap mutableResult = null;
                    Bitmap bitmapToCopy = activity.currentBitmap;
                    if (bitmapToCopy != null) {
                        mutableResult = bitmapToCopy.copy(Bitmap.Config.ARGB_8888, true);
                    }
                    Bitmap oldBitmap = activity.currentBitmap;
                    if (oldBitmap != null) {
                        oldBitmap.recycle();
                    }
                    activity.currentBitmap = mutableResult;
                }

                Bitmap finalCurrentBitmap = activity.currentBitmap;
                if (finalCurrentBitmap != null) {
                    // originalBitmap is its own copy, so later changes to currentBitmap do not
                    // reach it.
                    originalCopy = finalCurrentBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }
                activity.originalBitmap = originalCopy;

                // Saving runs on its own thread, while initialisation is queued on the handler. A
                // null handler skips initialisation.
                new Thread(new PhotoSaveTask(activity, 0)).start();
                Handler h3 = activity.handler;
                if (h3 != null) {
                    h3.post(new ZensaToInitRunnable(activity, 1));
                }
            } else {
                activity.finish();
            }
        } catch (Exception e) {
            // Any exception during the steps above closes the activity.
            activity.finish();
        }
    }
}
