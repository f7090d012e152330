/*
 * Holds the inputs for installing a profile: an asset manager, an executor, a callback, a profile
 * name and a cache file. The constructor picks a version header that matches the running API
 * level. Results are reported by posting a ResultTask to the executor rather than by calling the
 * callback directly. Asset streams are opened through openFd, and a missing or unopenable asset
 * yields null instead of an exception.
 */
package androidx.profileinstaller;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

import profiles.ProfileData;
import profiles.ProfileVersions;
import profiles.ResultTask;

public final class b_2 {
    public final c_2.c_3 b;
    public final File d;
    public final String e;
    // header bytes for this API level, null where unsupported
    public final byte[] c;
    public final Executor a;
    public ProfileData[] g;
    public boolean f;
    public byte[] h;

    /**
     * Levels 24 to 34 map to grouped headers, e.g. 29 takes API_28 and 33 takes API_31, while 23
     * or 35 leave c null.
     */
    public b_2(AssetManager assets, Executor executor, c_2.c_3 callback,
               String profileName, File profileInfoCache) {
        this.f = false;
        this.a = executor;
        this.b = callback;
        this.e = profileName;
        this.d = profileInfoCache;
        int apiLevel = Build.VERSION.SDK_INT;
        byte[] header = null;
        if (apiLevel >= 24 && apiLevel <= 34) {
            switch (apiLevel) {
                case 24:
                case 25:
                    header = ProfileVersions.API_24;
                    break;
                case 26:
                    header = ProfileVersions.API_26;
                    break;
                case 27:
                    header = ProfileVersions.API_27;
                    break;
                case 28:
                case 29:
                case 30:
                    header = ProfileVersions.API_28;
                    break;
                case 31:
                case 32:
                case 33:
                case 34:
                    header = ProfileVersions.API_31;
                    break;
                default:
                    break;
            }
        }
        this.c = header;
    }

    /**
     * The result is delivered on the executor, so the caller's thread never runs the result
     * handling.
     */
    public final void b(int result, Serializable extra) {
        this.a.execute(new ResultTask(result, this, extra, 0));
    }

    /**
     * Returns null when openFd throws FileNotFoundException, while other IOExceptions propagate.
     */
    public final FileInputStream a(AssetManager assets, String assetName) throws IOException {
        FileInputStream stream = null;
        try {
            stream = assets.openFd(assetName).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            // A message mentioning "compressed" also triggers the callback's a() before null is
            // returned.
            if (message != null && message.contains("compressed")) {
                b.a();
            }
        }
        return stream;
    }
}
