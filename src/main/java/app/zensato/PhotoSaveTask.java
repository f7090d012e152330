/*
 * Background saver with two modes. Mode 0 writes currentBitmap as a private original.png. Any
 * other mode publishes originalBitmap to the shared MediaStore image collection as a PNG with a
 * mini thumbnail. It stores the resulting URI string in mediaUri and broadcasts "photoWasSaved"
 * locally, whether the publish succeeded or not.
 */
package app.zensato;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.ZensaToActivity;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.ZensaToPhotoUtils;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public final class PhotoSaveTask implements Runnable {
    /**
     * 0 selects the private save; every other value takes the default branch.
     */
    public final int mode;
    public final ZensaToActivity activity;

    public PhotoSaveTask(ZensaToActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                try {
                    // MODE_PRIVATE overwrites any earlier original.png. If currentBitmap is null,
                    // the file is still created but left empty.
                    FileOutputStream fileOutputStream = activity.openFileOutput("original.png", Context.MODE_PRIVATE);
                    Bitmap bitmap = activity.currentBitmap;
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    }
                    fileOutputStream.close();
                } catch (Exception exception) {
                    // Errors are discarded, so a failed private save leaves no trace.
                    exception.getMessage();
                }
                break;
            }
            default: {
                // The name is the timestamp pattern followed directly by an integer from 0 to 99,
                // so two saves in the same second rarely collide.
                String format = "BodyTune_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ((int) (Math.random() * 100.0d));

                ContentResolver contentResolver = activity.getContentResolver();
                Bitmap bitmap2 = activity.originalBitmap;

                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.Media.TITLE, format);
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, format);
                contentValues.put(MediaStore.Images.Media.DESCRIPTION, "");
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                // DATE_ADDED is stored in seconds, while DATE_TAKEN below is stored in
                // milliseconds.
                contentValues.put(MediaStore.Images.Media.DATE_ADDED, Long.valueOf(System.currentTimeMillis() / 1000));
                contentValues.put(MediaStore.Images.Media.DATE_TAKEN, Long.valueOf(System.currentTimeMillis()));

                Uri uriOrNull = null;

                // The MediaStore entry is removed again when writing the image fails
                try {
                    uriOrNull = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    if (bitmap2 != null) {
                        // A null insert result throws here and is caught below. Because uriOrNull
                        // is then null, nothing is deleted.
                        Objects.requireNonNull(uriOrNull);
                        OutputStream openOutputStream = contentResolver.openOutputStream(uriOrNull);
                        try {
                            Objects.requireNonNull(openOutputStream);
                            bitmap2.compress(Bitmap.CompressFormat.PNG, 100, openOutputStream);
                        } finally {
                            // The stream is closed even when compress throws, and that exception
                            // then reaches the outer catch.
                            Objects.requireNonNull(openOutputStream);
                            openOutputStream.close();
                        }
                        // parseId reads the numeric row id at the end of the content URI, which is
                        // needed for the thumbnail lookup.
                        long parseId = ContentUris.parseId(uriOrNull);
                        // A mini thumbnail, built from the image just written and stored with it.
                        Bitmap thumbnail2 = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, parseId, MediaStore.Images.Thumbnails.MINI_KIND, null);
                        ZensaToPhotoUtils.saveMiniThumbnail(contentResolver, thumbnail2, parseId);
                    } else {
                        // With no bitmap to write, the empty row is deleted and the broadcast
                        // carries a null URI.
                        Objects.requireNonNull(uriOrNull);
                        contentResolver.delete(uriOrNull, null, null);
                        uriOrNull = null;
                    }
                } catch (Exception exception3) {
                    if (uriOrNull != null) {
                        contentResolver.delete(uriOrNull, null, null);
                        uriOrNull = null;
                    }
                }
                // mediaUri is null on every failure path, so listeners can tell success from
                // failure through the MEDIA_URI extra.
                activity.mediaUri = uriOrNull != null ? uriOrNull.toString() : null;
                Intent intent = new Intent("photoWasSaved");
                intent.putExtra("MEDIA_URI", activity.mediaUri);
                LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(intent);
                break;
            }
        }
    }
}
