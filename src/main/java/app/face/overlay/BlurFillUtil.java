package app.face.overlay;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class BlurFillUtil {

    /**
     * Fills the whole canvas with color, with edges softened by an 8-pixel normal blur. setAlpha
     * runs after setColor, so alpha (0–255) replaces the colour's own alpha.
     */
    public static void drawBlurFill(Canvas canvas, int color, int alpha) {
        // Create a paint object with anti-aliasing enabled
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Apply a blur mask filter to the paint
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(8.0f, BlurMaskFilter.Blur.NORMAL);
        paint.setMaskFilter(blurMaskFilter);

        // Set the color for the paint
        paint.setColor(color);

        // Set the alpha for the paint
        paint.setAlpha(alpha);

        // Set the paint style to fill
        paint.setStyle(Paint.Style.FILL);

        // Draw a rectangle that covers the entire canvas
        canvas.drawRect(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight(), paint);
    }
}
