/*
 * Logs the path given at construction under tag TAG when the media scanner finishes; it ignores
 * the scanned path and URI passed in.
 */
package app.dialog;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class ScanLogListener implements MediaScannerConnection.OnScanCompletedListener {
    public final String path;

    public ScanLogListener(String path) {
        this.path = path;
    }

    @Override
    public final void onScanCompleted(String scannedPath, Uri uri) {
        Log.i("TAG", "Finished scanning ".concat(path));
    }
}
