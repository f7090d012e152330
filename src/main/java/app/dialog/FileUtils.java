/*
 * Holds media helpers that share no state. One maps a file path to its MediaStore image URI by
 * matching the _data column. One widens a RectF around its center. One asks the media scanner to
 * index a path, with ScanLogListener logging completion.
 */
package app.dialog;

import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;


import java.io.File;

public final class FileUtils {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        RectF rectF = new RectF();
    }

    /** Looks up the MediaStore content URI of the image stored at the given file path. */
    public static final Uri findMediaUri(Context context, String path) {
        try {
            File checkFile = new File(path);
            // A path with no file behind it skips the query and returns null.
            if (checkFile.exists()) {
                ContentResolver contentResolver = context.getContentResolver();
                String path2 = checkFile.getAbsolutePath();
                // try-with-resources closes the cursor on every exit, including the early return;
                // rows must match the absolute path exactly.
                try (Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data"}, "_data=?", new String[]{path2}, (String) null)) {
                    if (cursor != null) {
                        // The first matching row returns at once, so any later row for the same
                        // path is never read.
                        while (cursor.moveToNext()) {
                            String idString = cursor.getString(cursor.getColumnIndex("_id"));
                            long id = Long.parseLong(idString);
                            try {
                                Uri withAppendedId = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                                return withAppendedId;
                            } catch (SecurityException e) {
                                if (Build.VERSION.SDK_INT < 29) {
                                    throw e;
                                }
                                RecoverableSecurityException recoverable;
                                if (e instanceof RecoverableSecurityException) {
                                    recoverable = (RecoverableSecurityException) e;
                                } else {
                                    recoverable = null;
                                }
                                if (recoverable == null) {
                                    throw e;
                                }
                                recoverable.getUserAction().getActionIntent().getIntentSender();
                            }
                        }
                    }
                }
            }
        } catch (Exception e2) {
            // Every failure, including a null path or a non-numeric _id, prints its trace and
            // falls through to return null.
            e2.printStackTrace();
        }
        return null;
    }

    /** Widens the rect by half its width on each side. */
    public static final void widenRect(RectF rect) {
        // Example: left 10 and right 30 give w 20 and a shift of 10, so the rect becomes 0 to 40,
        // three times as wide with the same center; top and bottom are unchanged.
        float w = rect.right - rect.left;
        float f = 1.0f * w;
        float newWidth = f / 2.0f;
        rect.left -= newWidth;
        rect.right += newWidth;
    }

    public static final void scanMediaFile(Context context, String path) {
        // A null mime-type array lets the scanner infer the type from the file.
        MediaScannerConnection.scanFile(context, new String[]{path}, (String[]) null, new ScanLogListener(path));
    }
}
