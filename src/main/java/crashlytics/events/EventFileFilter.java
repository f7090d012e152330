/*
 * Filename filter whose test is fixed by its mode: names starting with "event", with or without
 * those ending in "_", or names ending in ".log".
 */
package crashlytics.events;

import java.io.File;
import java.io.FilenameFilter;

import strings.StringExtensions;

public final class EventFileFilter implements FilenameFilter {

    // 0: event files without the trailing "_" marker, 1: all event files, otherwise: ".log" files
    public final int mode;

    public EventFileFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean accept(File dir, String filename) {
        switch (this.mode) {
            case 0:
                if (filename.startsWith("event") && !filename.endsWith("_")) {
                    return true;
                }
                // A mode 0 name that fails the test leaves the switch and reaches the shared false
                // result, so "event0000000003_" is rejected.
                break;
            case 1:
                return filename.startsWith("event");
            default:
                if (StringExtensions.endsWith(filename, ".log", false)) {
                    return true;
                }
        }
        return false;
    }
}
