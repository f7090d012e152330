/*
 * Draws a chosen filter bitmap over one ML Kit face on a GraphicOverlay. The static
 * CameraXActivity.checkFilterPos picks the filter, and the bitmap shows only when
 * CameraXActivity.hideFilter is FALSE. draw sets four per-side divisors from the position's group
 * and builds a box around the face centre. It then decodes the bitmap at that position from
 * FilterConfig.maskDrawables and draws it either into that box or into the bounds of contour
 * paths. buildContour and buildFeaturePaths append contour points, mapped through
 * translateX/translateY, to the Path fields that draw reads back with computeBounds. The divisors
 * and paths are instance state that carries over from one draw call to the next.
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
import android.util.Log;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.live_camera.cameraX.CameraXActivity;
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.live_camera.simpleCamera.GraphicOverlay;

import java.util.List;

import app.dialog.FileUtils;

import app.dialog.FilterConfig;

import com.google.mlkit.vision.face.Face;

import com.google.mlkit.vision.face.FaceContour;

/**
 * Draws the selected filter bitmap over one face, placing it by CameraXActivity.checkFilterPos and
 * rotating it by the face's head angle around the centre of its box.
 */
public final class FaceFilterGraphic extends GraphicOverlay.Graphic {
    /**
     * Each row is {text colour, stroke and fill colour} for one paint index; the constructor reads
     * rows 0 to paintCount-1, so the table needs at least paintCount rows.
     */
    public static final int[][] COLOR_PAIRS = {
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
    /**
     * Holds paintCount fill paints, indexed like the COLOR_PAIRS rows they were coloured from.
     */
    public final Paint[] fillPaints;
    public final Face face;
    public Bitmap filterBitmap;
    /**
     * Divisors of the face box width or height that give how far the picture rectangle reaches
     * from the face centre on each side; a larger divisor gives a shorter reach. draw overwrites
     * them for every position except 0, which keeps whatever the last call set.
     */
    public float scaleXLeft;
    public float scaleXRight;
    public float scaleYBottom;
    public float scaleYTop;
    /**
     * Stroke and text paints, paintCount each, built from the same COLOR_PAIRS row as the fill
     * paint of that index.
     */
    public final Paint[] strokePaints;
    public final Paint[] textPaints;
    /**
     * Paths built from contour points in overlay coordinates; no method here resets them, so each
     * build appends more subpaths and their computed bounds cover every point added so far.
     */
    public final Path contourPath;
    public final Path mouthPath;
    public final Path eyePath;
    public final Path cheekPath;
    public final Path nosePath;
    /**
     * Scratch rectangle that computeBounds overwrites in draw before each contour-bounded bitmap
     * draw.
     */
    public final RectF boundsRect;
    public final int paintCount = 10;

    /**
     * Keeps the face and builds the text, stroke and fill paints from COLOR_PAIRS; every divisor
     * starts at 2.5 except the right one, which starts at 2.0.
     */
    public FaceFilterGraphic(GraphicOverlay overlay, Face face) {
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

        Paint defaultPaint = new Paint();
        defaultPaint.setColor(Color.RED);

        for (int i = 0; i < paintCount; i++) {
            textPaints[i] = new Paint();
            // Column 0 is the text colour; column 1 is shared by the stroke and fill paints of the
            // same index.
            textPaints[i].setColor(COLOR_PAIRS[i][0]);
            textPaints[i].setTextSize(30.0f);

            strokePaints[i] = new Paint();
            strokePaints[i].setColor(COLOR_PAIRS[i][1]);
            strokePaints[i].setStyle(Paint.Style.STROKE);
            strokePaints[i].setStrokeWidth(5.0f);

            fillPaints[i] = new Paint();
            fillPaints[i].setColor(COLOR_PAIRS[i][1]);
            fillPaints[i].setStyle(Paint.Style.FILL);
        }

        scaleYTop = 2.5f;
        scaleYBottom = 2.5f;
        scaleXLeft = 2.5f;
        scaleXRight = 2.0f;
        boundsRect = new RectF();
        contourPath = new Path();
        mouthPath = new Path();
        eyePath = new Path();
        cheekPath = new Path();
        nosePath = new Path();
    }

    /**
     * Appends contour type 1 to contourPath: a moveTo to its first point, then a lineTo to every
     * point, the first one included. A null contour or a null first point adds nothing; an empty
     * point list would throw at get(0).
     */
    public final void buildContour() {
        List<PointF> left_cheek_contour = null;
        FaceContour contour = face.getContour(1);
        if (contour != null) {
            left_cheek_contour = contour.getPoints();
        }
        if (left_cheek_contour != null && left_cheek_contour.get(0) != null) {
            contourPath.moveTo(translateX(left_cheek_contour.get(0).x), translateY(left_cheek_contour.get(0).y));
            for (PointF pointF : left_cheek_contour) {
                contourPath.lineTo(translateX(pointF.x), translateY(pointF.y));
            }
        }
    }

    /**
     * Appends contour types 8, 9, 10 and 11, all into mouthPath, each opened by a moveTo at its
     * own first point. For types 9 and 11 the lineTo loop runs even when the first point is null,
     * so those points then extend the previous subpath instead of starting a new one.
     */
    public final void buildFeaturePaths() {
        List<PointF> landmarks = null;
        FaceContour contour = face.getContour(8);
        if (contour != null) {
            landmarks = contour.getPoints();
        }
        if (landmarks != null && landmarks.get(0) != null) {
            mouthPath.moveTo(translateX(landmarks.get(0).x), translateY(landmarks.get(0).y));
            for (PointF pointF : landmarks) {
                mouthPath.lineTo(translateX(pointF.x), translateY(pointF.y));
            }
        }
        List<PointF> right_eye_contour = null;
        contour = face.getContour(9);
        if (contour != null) {
            right_eye_contour = contour.getPoints();
        }
        if (right_eye_contour != null && right_eye_contour.get(0) != null) {
            mouthPath.moveTo(translateX(right_eye_contour.get(0).x), translateY(right_eye_contour.get(0).y));
        }
        if (right_eye_contour != null) {
            for (PointF pointF : right_eye_contour) {
                mouthPath.lineTo(translateX(pointF.x), translateY(pointF.y));
            }
        }
        List<PointF> left_eye_contour = null;
        contour = face.getContour(10);
        if (contour != null) {
            left_eye_contour = contour.getPoints();
        }
        if (left_eye_contour != null && left_eye_contour.get(0) != null) {
            mouthPath.moveTo(translateX(left_eye_contour.get(0).x), translateY(left_eye_contour.get(0).y));
            for (PointF pointF : left_eye_contour) {
                mouthPath.lineTo(translateX(pointF.x), translateY(pointF.y));
            }
        }
        List<PointF> right_cheek_contour = null;
        contour = face.getContour(11);
        if (contour != null) {
            right_cheek_contour = contour.getPoints();
        }
        if (right_cheek_contour != null && right_cheek_contour.get(0) != null) {
            mouthPath.moveTo(translateX(right_cheek_contour.get(0).x), translateY(right_cheek_contour.get(0).y));
        }
        if (right_cheek_contour != null) {
            for (PointF pointF : right_cheek_contour) {
                mouthPath.lineTo(translateX(pointF.x), translateY(pointF.y));
            }
        }
    }

    /**
     * Called for each overlay frame; every call re-reads the static position and hide flag and
     * decodes the bitmap again.
     */
    @Override
    public final void draw(Canvas canvas) {
        // Face centre in overlay coordinates; it is both the centre of pictureRect and the pivot
        // for every rotation below.
        float xPos = translateX(face.getBoundingBox().centerX());
        float yPos = translateY(face.getBoundingBox().centerY());

        Integer position = CameraXActivity.checkFilterPos;
        // Position 0 skips this whole block and keeps the divisors from the previous draw; a null
        // position falls through to the default values in the last else.
        if (!(position != null && position.intValue() == 0)) {
            if ((position != null && position.intValue() == 1) || (position != null && position.intValue() == 2) || (position != null && position.intValue() == 3) || (position != null && position.intValue() == 4)) {
                scaleXRight = 1.6f;
                scaleXLeft = 1.6f;
                scaleYTop = 1.6f;
                scaleYBottom = 1.6f;
            } else if ((position != null && position.intValue() == 5) || (position != null && position.intValue() == 6) || (position != null && position.intValue() == 7) || (position != null && position.intValue() == 8) || (position != null && position.intValue() == 9)) {
                Log.d("devlog", "draw: CameraXActivity.checkFilterPos: "+CameraXActivity.checkFilterPos);
                scaleXRight = 1.75f;
                scaleXLeft = 1.75f;
                scaleYTop = 1.2f;
                scaleYBottom = 2.5f;
            } else if ((position != null && position.intValue() == 10) || (position != null && position.intValue() == 11) || (position != null && position.intValue() == 12) || (position != null && position.intValue() == 13) || (position != null && position.intValue() == 14)) {
                scaleXRight = 1.2f;
                scaleXLeft = 1.2f;
                scaleYTop = 0.9f;
                scaleYBottom = 1.1f;
            }  else {
                scaleYTop = 2.5f;
                scaleYBottom = 2.5f;
                scaleXLeft = 2.5f;
                scaleXRight = 2.0f;
            }
        }


        // The integer box width and height are divided by the float divisors, and each offset
        // passes through scale() before it is added to or subtracted from the translated centre.
        float xOffset = scale(face.getBoundingBox().width() / scaleXLeft);
        float yOffsetTop = scale(face.getBoundingBox().height() / scaleYTop);
        float xOffsetRight = scale(face.getBoundingBox().width() / scaleXRight);
        float yOffsetBottom = scale(face.getBoundingBox().height() / scaleYBottom);

        // Each edge is truncated to int. Example: centre (500, 400) with scaled offsets of 80
        // left, 120 top, 100 right and 120 bottom gives the rect (420, 280, 600, 520).
        Rect pictureRect = new Rect(
                (int) (xPos - xOffset),
                (int) (yPos - yOffsetTop),
                (int) (xPos + xOffsetRight),
                (int) (yPos + yOffsetBottom)
        );

        Resources filterResources = getApplicationContext().getResources();
        Integer[] filterArray =  FilterConfig.maskDrawables;
        Integer filterIndex = CameraXActivity.checkFilterPos;
        // A null position ends the draw before any decode, so nothing is drawn for it.
        if (filterIndex == null) {
            return;
        }
        // The position is used directly as an index into FilterConfig.maskDrawables, so it must be
        // below that array's length. A new bitmap is decoded on every draw.
        filterBitmap = BitmapFactory.decodeResource(filterResources, filterArray[filterIndex.intValue()]);

        // Boolean.FALSE.equals treats a null hideFilter like TRUE, so the filter is drawn only
        // when the flag is explicitly FALSE.
        if (Boolean.FALSE.equals(CameraXActivity.hideFilter)) {
            Integer currentPos = CameraXActivity.checkFilterPos;
            // Position 0 only builds the contour paths and returns; no bitmap is drawn for it.
            if (currentPos != null && currentPos.intValue() == 0) {
                buildContour();
                buildFeaturePaths();
                return;
            }
        }

        if (Boolean.FALSE.equals(CameraXActivity.hideFilter)) {
            Integer currentPos = CameraXActivity.checkFilterPos;
            if (currentPos == null || currentPos.intValue() != 0) {
                Integer selectedPos = CameraXActivity.checkFilterPos;
                // Head tilt around the Z axis, in degrees as Canvas.rotate expects, used to rotate
                // the canvas about the face centre.
                float angle = this.face.getHeadEulerAngleZ();
                int testpos = 1, testpos2 = 2, testpos3 = 3, testpos4 = 4, testpos5 = 5, testpos6 = 6, testpos7 = 7, testpos8 = 8, testpos9 = 9;
                // The nested negated tests dispatch by group. Positions 1-4 reach the last else,
                // 5-9 the one before it, and 10-14 the save/restore branch. 15-16 reach the
                // eye-path branch and 17-22 the two-bitmap branch. Any other value draws nothing
                // but still reaches the recycle below.
                if ((selectedPos == null || selectedPos.intValue() != testpos) && ((selectedPos == null || selectedPos.intValue() != testpos2) && ((selectedPos == null || selectedPos.intValue() != testpos3) && (selectedPos == null || selectedPos.intValue() != testpos4)))) {
                    if ((selectedPos == null || selectedPos.intValue() != testpos5) && (selectedPos == null || selectedPos.intValue() != testpos6) && (selectedPos == null || selectedPos.intValue() != testpos7) && (selectedPos == null || selectedPos.intValue() != testpos8) && (selectedPos == null || selectedPos.intValue() != testpos9)) {
                        int testpos10 = 10, testpos11 = 11, testpos12 = 12, testpos13 = 13, testpos14 = 14;
                        if ((selectedPos == null || selectedPos.intValue() != testpos10) && (selectedPos == null || selectedPos.intValue() != testpos11) && (selectedPos == null || selectedPos.intValue() != testpos12) && (selectedPos == null || selectedPos.intValue() != testpos13) && (selectedPos == null || selectedPos.intValue() != testpos14)) {
                            RectF rect = this.boundsRect;
                            int pos15 = 15, pos16 = 16;
                            if ((selectedPos == null || selectedPos.intValue() != pos15) && (selectedPos == null || selectedPos.intValue() != pos16)) {
                                // pos7 is passed to face.getContour as a contour index; it is not a filter
                                // position.
                                int pos17 = 17, pos18 = 18, pos19 = 19, pos20 = 20, pos21 = 21, pos22 = 22, pos7 = 7;
                                // Positions 17-22 draw the bitmap twice, each copy stretched into
                                // the bounds of a path built from a single contour.
                                if ((selectedPos != null && selectedPos.intValue() == pos17) || (selectedPos != null && selectedPos.intValue() == pos18) || (selectedPos != null && selectedPos.intValue() == pos19) || (selectedPos != null && selectedPos.intValue() == pos20) || (selectedPos != null && selectedPos.intValue() == pos21) || (selectedPos != null && selectedPos.intValue() == pos22)) {
                                    canvas.rotate(angle, xPos, yPos);
                                    // Contour type 7 goes into nosePath here, and contour type 6
                                    // goes into cheekPath below.
                                    FaceContour mouth = this.face.getContour(pos7);
                                    Path path = this.nosePath;
                                    List<PointF> mouth_points = mouth != null ? mouth.getPoints() : null;
                                    if (mouth_points != null) {
                                        PointF mouth_top = mouth_points.get(0);
                                        if (mouth_top != null) {
                                            this.nosePath.moveTo(translateX(mouth_points.get(0).x), translateY(mouth_points.get(0).y));
                                            for (PointF pointF : mouth_points) {
                                                Path path2 = path;
                                                path2.lineTo(translateX(pointF.x), translateY(pointF.y));
                                                path = path2;
                                            }
                                        }
                                    }
                                    FaceContour leftCheek = this.face.getContour(6);
                                    Path cheekPath = this.cheekPath;
                                    List<PointF> left_cheek_contours = leftCheek != null ? leftCheek.getPoints() : null;
                                    if (left_cheek_contours != null) {
                                        PointF left_cheek_top = left_cheek_contours.get(0);
                                        if (left_cheek_top != null) {
                                            cheekPath.moveTo(translateX(left_cheek_contours.get(0).x), translateY(left_cheek_contours.get(0).y));
                                            for (PointF pointF2 : left_cheek_contours) {
                                                Path rightEyePath2 = cheekPath;
                                                rightEyePath2.lineTo(translateX(pointF2.x), translateY(pointF2.y));
                                                cheekPath = rightEyePath2;
                                            }
                                        }
                                    }
                                    // buildFeaturePaths only extends mouthPath; the rects used
                                    // below come from cheekPath and nosePath.
                                    buildFeaturePaths();
                                    // computeBounds overwrites rect, so the first bitmap fills
                                    // cheekPath's bounds, and the second fills nosePath's bounds
                                    // once rect is overwritten again.
                                    this.cheekPath.computeBounds(rect, true);
                                    Bitmap bitmap = this.filterBitmap;
                                    if (bitmap == null) {
                                        return;
                                    }
                                    // A null source rect draws the whole bitmap, scaled to fill
                                    // rect.
                                    canvas.drawBitmap(bitmap, (Rect) null, rect, (Paint) null);
                                    this.nosePath.computeBounds(rect, true);
                                    Bitmap bitmap2 = this.filterBitmap;
                                    if (bitmap2 == null) {
                                        return;
                                    }
                                    canvas.drawBitmap(bitmap2, (Rect) null, rect, (Paint) null);
                                }
                            } else {
                                // Positions 15 and 16 append contour types 13 and 8 both to
                                // eyePath, so the bitmap covers one box spanning both contours
                                // after FileUtils.widenRect has been applied to it.
                                canvas.rotate(angle, xPos, yPos);
                                buildFeaturePaths();
                                FaceContour face3 = this.face.getContour(13);
                                Path path3 = this.eyePath;
                                List<PointF> right_eye = face3 != null ? face3.getPoints() : null;
                                if (right_eye != null) {
                                    PointF right_top_eye = right_eye.get(0);
                                    if (right_top_eye != null) {
                                        this.eyePath.moveTo(translateX(right_eye.get(0).x), translateY(right_eye.get(0).y));
                                        for (PointF pointF3 : right_eye) {
                                            Path rightEyePath = path3;
                                            rightEyePath.lineTo(translateX(pointF3.x), translateY(pointF3.y));
                                            path3 = rightEyePath;
                                        }
                                    }
                                }
                                FaceContour face2 = this.face.getContour(8);
                                Path path4 = this.eyePath;
                                List<PointF> list_point = face2 != null ? face2.getPoints() : null;
                                if (list_point != null) {
                                    PointF first_point = list_point.get(0);
                                    if (first_point != null) {
                                        this.eyePath.moveTo(translateX(list_point.get(0).x), translateY(list_point.get(0).y));
                                        for (PointF pointF4 : list_point) {
                                            Path mouthPath2 = path4;
                                            mouthPath2.lineTo(translateX(pointF4.x), translateY(pointF4.y));
                                            path4 = mouthPath2;
                                        }
                                    }
                                }
                                this.eyePath.computeBounds(rect, true);
                                FileUtils.widenRect(rect);
                                Bitmap bitmap3 = this.filterBitmap;
                                if (bitmap3 == null) {
                                    return;
                                }
                                canvas.drawBitmap(bitmap3, (Rect) null, rect, (Paint) null);
                            }
                        } else {
                            // Positions 10-14: rotated once about the face centre for this draw only.
                            int saveCount = canvas.save();
                            canvas.rotate(angle, xPos, yPos);
                            // The paths are built here, but only pictureRect decides where the
                            // bitmap is drawn.
                            buildContour();
                            buildFeaturePaths();
                            Bitmap bitmap4 = this.filterBitmap;
                            if (bitmap4 != null) {
                                canvas.drawBitmap(bitmap4, (Rect) null, pictureRect, (Paint) null);
                            }
                            canvas.restoreToCount(saveCount);
                        }
                    } else {
                        // Positions 5-9 draw the same way as 10-14, with the rotation applied
                        // directly rather than wrapped in save and restoreToCount.
                        canvas.rotate(angle, xPos, yPos);
                        buildContour();
                        buildFeaturePaths();
                        Bitmap bitmap5 = this.filterBitmap;
                        if (bitmap5 == null) {
                            return;
                        }
                        canvas.drawBitmap(bitmap5, (Rect) null, pictureRect, (Paint) null);
                    }
                } else {
                    // Positions 1-4 rotate and draw into pictureRect without building any paths.
                    canvas.rotate(angle, xPos, yPos);
                    Bitmap bitmap6 = this.filterBitmap;
                    if (bitmap6 != null) {
                        canvas.drawBitmap(bitmap6, (Rect) null, pictureRect, (Paint) null);
                    }

                }
                // The bitmap decoded at the start of this call is recycled once drawing is done;
                // the early returns before this point happen only when no bitmap was decoded, or
                // for position 0.
                Bitmap bitmap7 = this.filterBitmap;
                if (bitmap7 != null) {
                    bitmap7.recycle();
                }
            }
        }
    }
}
