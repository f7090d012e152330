/*
 * Draws a decoded filter bitmap over one detected face on a camera overlay. The placement depends
 * on two static fields: the filter position in CameraXActivity.checkFilterPos and whether
 * CameraXActivity.isOriginalMode is Boolean.FALSE. draw maps the face box centre to canvas
 * coordinates and picks per-group divisors for a rectangle around the face. It then decodes
 * FilterConfig.maskDrawables at that position and draws the bitmap either into that rectangle or
 * into the bounds of contour paths. The build helpers and inline loops turn ML Kit contour points
 * into the Path fields, which draw then measures with computeBounds.
 */
package app.face.overlay;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.live_camera.simpleCamera.GraphicOverlay;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.live_camera.cameraX.CameraXActivity;

import java.util.List;

import app.dialog.FileUtils;
import app.dialog.FilterConfig;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceContour;

/**
 * Each instance wraps a single Face; the scale divisors are mutable fields, so a value set by one
 * draw call carries over to the next call that does not set them.
 */
public final class FaceMaskGraphic extends GraphicOverlay.Graphic {
    /**
     * Sizes all three paint arrays and bounds the row index into colorPairs, so it must not exceed
     * colorPairs.length, which is 10.
     */
    public final int paintCount = 10;
    /**
     * The four scale fields divide the bounding box width or height to give each edge's distance
     * from the face centre; a smaller divisor pushes that edge further out.
     */
    public float bottomScale;
    public final RectF boundsRect;
    public final Path browPath;
    public final Path contourPath;
    /**
     * Holds the bitmap decoded by the most recent draw that had a non-null position; draw itself
     * works on its local copy.
     */
    public Bitmap filterBitmap;
    public final Path lipPath;
    public final Path rightEyePath;
    public float leftScale;
    public final Paint[] textPaints;
    public float rightScale;
    public final Paint[] strokePaints;
    public float topScale;
    public final Path leftEyePath;
    public final Face face;
    public final Paint[] fillPaints;

    /**
     * Row i is {text colour, stroke and fill colour} and feeds the paints at index i.
     */
    public static final int[][] colorPairs = {
            {Color.BLACK, Color.WHITE},
            {Color.WHITE, Color.MAGENTA},
            {Color.BLACK, Color.LTGRAY},
            {Color.WHITE, Color.RED},
            {Color.WHITE, Color.BLUE},
            {Color.WHITE, Color.DKGRAY},
            {Color.BLACK, Color.CYAN},
            {Color.BLACK, Color.YELLOW},
            {Color.WHITE, Color.BLACK},
            {Color.BLACK, Color.GREEN}
    };

    public FaceMaskGraphic(GraphicOverlay overlay, Face face) {
        super(overlay);
        this.face = face;

        textPaints = new Paint[paintCount];
        for (int i = 0; i < paintCount; i++) {
            textPaints[i] = new Paint();
        }

        strokePaints = new Paint[paintCount];
        for (int i = 0; i < paintCount; i++) {
            strokePaints[i] = new Paint();
        }

        fillPaints = new Paint[paintCount];
        for (int i = 0; i < paintCount; i++) {
            fillPaints[i] = new Paint();
        }


        Paint mHandlePaint = new Paint();
        mHandlePaint.setColor(Color.RED);

        // Text paints take column 0 and stroke and fill paints take column 1, so the stroke and
        // fill paints at the same index share a colour.
        for (int i = 0; i < paintCount; i++) {
            textPaints[i] = new Paint();
            textPaints[i].setColor(colorPairs[i][0]);
            textPaints[i].setTextSize(30.0f);

            strokePaints[i] = new Paint();
            strokePaints[i].setColor(colorPairs[i][1]);
            strokePaints[i].setStyle(Paint.Style.STROKE);
            strokePaints[i].setStrokeWidth(5.0f);

            fillPaints[i] = new Paint();
            fillPaints[i].setColor(colorPairs[i][1]);
            fillPaints[i].setStyle(Paint.Style.FILL);
        }

        // Starting divisors, equal to the fallback group in draw; they stay in effect while draw
        // only sees position 0. Example: a 200-wide box gives a left edge 80 left of centre and a
        // right edge 100 right of it.
        topScale = 2.5f;
        bottomScale = 2.5f;
        leftScale = 2.5f;
        rightScale = 2.0f;

        // Reused buffers that draw and the build methods fill from contour points.
        boundsRect = new RectF();
        contourPath = new Path();
        browPath = new Path();
        lipPath = new Path();
        leftEyePath = new Path();
        rightEyePath = new Path();
    }

    /**
     * Traces contour type 1 into contourPath as an open polyline: moveTo the first point, then
     * lineTo every point, the first one included. A missing contour or null point list leaves the
     * path untouched.
     */
    public final void buildContourPath() {
        FaceContour contour = face.getContour(1);
        List<PointF> points = contour != null ? contour.getPoints() : null;
        if (points != null && points.get(0) != null) {
            contourPath.moveTo(translateX(points.get(0).x), translateY(points.get(0).y));
            for (PointF point : points) {
                contourPath.lineTo(translateX(point.x), translateY(point.y));
            }
        }
    }

    /**
     * Appends contour types 8, 9, 10 and 11 to browPath, each starting with its own moveTo, so the
     * separate contours are not joined by connecting lines.
     */
    public final void buildFeaturePaths() {
        FaceContour contour;
        List<PointF> points;
        contour = face.getContour(8);
        points = contour != null ? contour.getPoints() : null;
        if (points != null && points.get(0) != null) {
            browPath.moveTo(translateX(points.get(0).x), translateY(points.get(0).y));
            for (PointF point : points) {
                browPath.lineTo(translateX(point.x), translateY(point.y));
            }
        }

        contour = face.getContour(9);
        points = contour != null ? contour.getPoints() : null;
        if (points != null && points.get(0) != null) {
            browPath.moveTo(translateX(points.get(0).x), translateY(points.get(0).y));
        }
        if (points != null) {
            for (PointF point : points) {
                browPath.lineTo(translateX(point.x), translateY(point.y));
            }
        }

        contour = face.getContour(10);
        points = contour != null ? contour.getPoints() : null;
        if (points != null && points.get(0) != null) {
            browPath.moveTo(translateX(points.get(0).x), translateY(points.get(0).y));
            for (PointF point : points) {
                browPath.lineTo(translateX(point.x), translateY(point.y));
            }
        }

        contour = face.getContour(11);
        points = contour != null ? contour.getPoints() : null;
        if (points != null && points.get(0) != null) {
            browPath.moveTo(translateX(points.get(0).x), translateY(points.get(0).y));
        }
        if (points != null) {
            for (PointF point : points) {
                browPath.lineTo(translateX(point.x), translateY(point.y));
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // The box centre, mapped through translateX and translateY, is both the rotation pivot and
        // the centre of the filter rectangle.
        float center_x = face.getBoundingBox().centerX();
        float center_y = face.getBoundingBox().centerY();
        float faceX = translateX(center_x);
        float faceY = translateY(center_y);
        float euler_y = face.getHeadEulerAngleY();

        // Static selection shared with CameraXActivity; null means no filter is chosen, and the
        // position is re-read before each later check.
        Integer filterPos = CameraXActivity.checkFilterPos;

        // Each filter group uses its own divisors for the overlay rectangle around the face
        if (filterPos == null || filterPos != 0) {
            // A null position also enters this block and gets the fallback divisors, while
            // position 0 skips the block and keeps whatever divisors the field already holds.
            if ((filterPos != null && filterPos == 1) || (filterPos != null && filterPos == 2) ||
                    (filterPos != null && filterPos == 3) || (filterPos != null && filterPos == 4)) {
                topScale = 1.5f;
                bottomScale = 1.5f;
                leftScale = 1.5f;
                rightScale = 1.5f;
            } else if ((filterPos != null && filterPos == 5) || (filterPos != null && filterPos == 6) ||
                    (filterPos != null && filterPos == 7) || (filterPos != null && filterPos == 8) ||
                    (filterPos != null && filterPos == 9)) {
                topScale = 1.2f;
                bottomScale = 2.4f;
                leftScale = 1.6f;
                rightScale = 1.6f;
            } else if ((filterPos != null && filterPos == 10) || (filterPos != null && filterPos == 11) ||
                    (filterPos != null && filterPos == 12) || (filterPos != null && filterPos == 13) ||
                    (filterPos != null && filterPos == 14)) {
                topScale = 0.8f;
                bottomScale = 1.1f;
                leftScale = 1.1f;
                rightScale = 1.1f;
            } else {
                topScale = 2.5f;
                bottomScale = 2.5f;
                leftScale = 2.5f;
                rightScale = 2.0f;
            }
        }

        // Example: for a 200x240 box at position 1 (all divisors 1.5), each side edge lies
        // scale(133.3) from the centre and the top and bottom edges lie scale(160) from it. For
        // positions 5–9 the top edge is 240/1.2=200 above and the bottom edge 240/2.4=100 below,
        // so the rectangle sits higher than the face.
        float startOneX = faceX - scale(face.getBoundingBox().width() / leftScale);
        float startOneY = faceY - scale(face.getBoundingBox().height() / topScale);
        float endOneX = faceX + scale(face.getBoundingBox().width() / rightScale);
        float endOneY = faceY + scale(face.getBoundingBox().height() / bottomScale);
        // The int casts truncate toward zero; only positions 1 to 14 draw into rectOne.
        Rect rectOne = new Rect((int) startOneX, (int) startOneY, (int) endOneX, (int) endOneY);

        Resources resources = getApplicationContext().getResources();
        Integer[] faceComponent = FilterConfig.maskDrawables;
        Bitmap filter = null;

        filterPos = CameraXActivity.checkFilterPos;
        if (filterPos != null) {
            // The position indexes FilterConfig.maskDrawables directly, so it must be within that array.
            // The resource is decoded again on every draw.
            filter = BitmapFactory.decodeResource(resources, faceComponent[filterPos]);
            this.filterBitmap = filter;

            // This is true exactly when isOriginalMode is Boolean.FALSE; TRUE or null gives false.
            boolean originalMode = Boolean.FALSE.equals(CameraXActivity.isOriginalMode);
            if (originalMode) {
                filterPos = CameraXActivity.checkFilterPos;
                if (filterPos != null && filterPos == 0) {
                    // In this mode position 0 only builds the contour and feature paths and draws
                    // nothing.
                    buildContourPath();
                    buildFeaturePaths();
                    return;
                }
            }

            // A TRUE or null isOriginalMode stops here, so any bitmap is drawn only when the flag
            // is Boolean.FALSE and the position is not 0.
            if (!Boolean.FALSE.equals(CameraXActivity.isOriginalMode)) {
                return;
            }
            filterPos = CameraXActivity.checkFilterPos;
            if (filterPos != null && filterPos == 0) {
                return;
            }

            filterPos = CameraXActivity.checkFilterPos;

            if ((filterPos != null && filterPos == 1) || (filterPos != null && filterPos == 2) ||
                    (filterPos != null && filterPos == 3) || (filterPos != null && filterPos == 4)) {
                // Rotating about the face centre by face.getHeadEulerAngleY() degrees tilts the bitmap with
                // the head. The rotation stays on the canvas after this method returns.
                canvas.rotate(euler_y, faceX, faceY);

                // BitmapFactory.decodeResource returns null when the resource cannot be decoded,
                // and in that case nothing is drawn.
                if (filter != null) {
                    // A null source rect scales the whole bitmap into rectOne, stretching it to
                    // the rectangle's proportions.
                    canvas.drawBitmap(filter, null, rectOne, null);
                    return;
                }
                return;
            } else if ((filterPos != null && filterPos == 5) || (filterPos != null && filterPos == 6) ||
                    (filterPos != null && filterPos == 7) || (filterPos != null && filterPos == 8) ||
                    (filterPos != null && filterPos == 9)) {
                canvas.rotate(euler_y, faceX, faceY);
                // The paths are built here but only the bitmap is drawn; rectOne, not the path
                // bounds, sets where it goes.
                buildContourPath();
                buildFeaturePaths();

                if (filter != null) {
                    canvas.drawBitmap(filter, null, rectOne, null);
                    return;
                }
                return;
            } else if ((filterPos != null && filterPos == 10) || (filterPos != null && filterPos == 11) ||
                    (filterPos != null && filterPos == 12) || (filterPos != null && filterPos == 13) ||
                    (filterPos != null && filterPos == 14)) {
                // Rotated once about the face centre for this draw only.
                int saveCount = canvas.save();
                canvas.rotate(euler_y, faceX, faceY);
                buildContourPath();
                buildFeaturePaths();

                if (filter != null) {
                    canvas.drawBitmap(filter, null, rectOne, null);
                }
                // Restoring to the saved count undoes this rotation, so later drawing on the same
                // canvas is not tilted.
                canvas.restoreToCount(saveCount);
                return;
            }

            // targetRect aliases the boundsRect field, so computeBounds writes into the field. A
            // position above 22 matches none of the branches below and leaves draw without
            // drawing.
            RectF targetRect = boundsRect;
            // Positions 15 and 16 fit the bitmap to the region covered by contour types 13 and 8
            // instead of the face rectangle.
            if ((filterPos != null && filterPos == 15) || (filterPos != null && filterPos == 16)) {
                canvas.rotate(euler_y, faceX, faceY);
                buildFeaturePaths();

                FaceContour contour = face.getContour(13);
                List<PointF> points = contour != null ? contour.getPoints() : null;
                if (points != null && points.get(0) != null) {
                    lipPath.moveTo(translateX(points.get(0).x), translateY(points.get(0).y));
                    for (PointF point : points) {
                        lipPath.lineTo(translateX(point.x), translateY(point.y));
                    }
                }

                contour = face.getContour(8);
                points = contour != null ? contour.getPoints() : null;
                if (points != null && points.get(0) != null) {
                    lipPath.moveTo(translateX(points.get(0).x), translateY(points.get(0).y));
                    for (PointF point : points) {
                        lipPath.lineTo(translateX(point.x), translateY(point.y));
                    }
                }

                // The bounds cover every point appended to lipPath. FileUtils.widenRect then
                // receives the same object, and whatever it leaves there is the destination
                // rectangle.
                lipPath.computeBounds(targetRect, true);
                FileUtils.widenRect(targetRect);
                if (filter != null) {
                    canvas.drawBitmap(filter, null, targetRect, null);
                    return;
                }
                return;
            } else if ((filterPos != null && filterPos == 17) || (filterPos != null && filterPos == 18) ||
                    (filterPos != null && filterPos == 19) || (filterPos != null && filterPos == 20) ||
                    (filterPos != null && filterPos == 21) || (filterPos != null && filterPos == 22)) {
                // Positions 17 to 22 draw one bitmap twice: into the bounds of leftEyePath, built
                // from contour type 6, and into the bounds of rightEyePath, built from contour
                // type 7.
                canvas.rotate(euler_y, faceX, faceY);

                FaceContour eyeContour = face.getContour(7);
                List<PointF> eyePoints = eyeContour != null ? eyeContour.getPoints() : null;
                if (eyePoints != null && eyePoints.get(0) != null) {
                    rightEyePath.moveTo(translateX(eyePoints.get(0).x), translateY(eyePoints.get(0).y));
                    for (PointF point : eyePoints) {
                        rightEyePath.lineTo(translateX(point.x), translateY(point.y));
                    }
                }

                eyeContour = face.getContour(6);
                eyePoints = eyeContour != null ? eyeContour.getPoints() : null;
                if (eyePoints != null && eyePoints.get(0) != null) {
                    leftEyePath.moveTo(translateX(eyePoints.get(0).x), translateY(eyePoints.get(0).y));
                    for (PointF point : eyePoints) {
                        leftEyePath.lineTo(translateX(point.x), translateY(point.y));
                    }
                }

                buildFeaturePaths();
                // The left bounds are written into the shared targetRect. The first drawBitmap
                // must run before the right-eye bounds overwrite it.
                leftEyePath.computeBounds(targetRect, true);
                if (filter != null) {
                    canvas.drawBitmap(filter, null, targetRect, null);
                    rightEyePath.computeBounds(targetRect, true);
                    if (filter != null) {
                        canvas.drawBitmap(filter, null, targetRect, null);
                        return;
                    }
                }
            }
        }
    }
}
