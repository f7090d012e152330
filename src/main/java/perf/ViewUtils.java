/*
 * Puts small unrelated services on one class: a wall-clock time source, an encoder that writes a
 * ByteBuffer to a file, and a reflective visibility setter for views. Static fields hold the
 * shared instances and the cached reflection handle.
 */
package perf;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import bytes.ByteBufferUtils;
import clock.TimeSource;
import encoding.Encoder;
import encoding.ScaledImageState;

import com.bumptech.glide.manager.f_2;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class ViewUtils implements TimeSource, Encoder, f_2 {
    public static ViewUtils defaultInstance;
    public static ViewUtils secondaryInstance;

    public ViewUtils(int type) {
        this.type = type;
    }
    public static Field viewFlagsField;

    public static boolean viewFlagsFieldFetched;
    public final int type;

    /**
     * Returns System.currentTimeMillis() whatever the type is.
     */
    public long now() {
        switch (type) {
            case 3:
                return System.currentTimeMillis();
            default:
                return System.currentTimeMillis();
        }
    }

    public void setVisibility(int i, View view) {
        // The lookup runs once per process. The fetched flag is set even when mViewFlags is
        // absent, so later calls skip reflection and leave the view untouched.
        if (!viewFlagsFieldFetched) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException unused) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsFieldFetched = true;
        }
        Field field = viewFlagsField;
        if (field != null) {
            try {
                // -13 is ~12, so the mask clears bits 2 and 3. For example, flags 28 with i 4
                // gives 28 & ~12 = 16, then 16 | 4 = 20. Any bits of i outside that mask are also
                // ORed into the flags.
                int flags = field.getInt(view);
                // Clear the visibility bits before setting the new ones
                viewFlagsField.setInt(view, i | (flags & -13));
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    @Override
    public boolean encode(Object data, File file, ScaledImageState options) {
        // data must be a ByteBuffer, or this cast throws ClassCastException before anything is
        // written.
        ByteBuffer buffer = (ByteBuffer) data;
        try {
            ByteBufferUtils.writeToFile(buffer, file);
            return true;
        } catch (IOException e) {
            // A write failure returns false, and it is logged only when the tag is loggable at
            // level 3, which is Log.DEBUG.
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            return false;
        }
    }

    @Override
    public void c(Activity activity) {
    }
}
