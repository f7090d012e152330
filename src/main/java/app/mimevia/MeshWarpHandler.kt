/*
 * Lets the user push parts of a bitmap around with a circular brush by moving the vertices of a
 * bitmap mesh, with undo and redo. A press copies originalBitmap into workBitmap. Each drag
 * repaints that copy and draws the brush outlines and the drag line on top. A release erases the
 * preview, recycles the copy and moves every vertex within brushRadius of the press point by an
 * amount that fades with distance. Each warp is stored as a WarpStep in history, and undo or redo
 * re-add the stored offsets with sign -1 or +1 before redrawing sourceBitmap through the mesh.
 */
package app.mimevia

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.view.View
import android.widget.FrameLayout

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.ZensaToActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.utility.ScaleImage
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.utility.StartPointSeekBar
import tasks.RefineToolSetup
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin
import kotlin.math.sqrt

class MeshWarpHandler(
    val sourceBitmap: Bitmap,
    val activity: ZensaToActivity,
    val imageView: ScaleImage
) :
    ZensaToActivity.ZensaToController, View.OnClickListener,
    ScaleImage.TouchListener {
    /**
     * Nothing in this class assigns these nullable fields; each use goes through ?. or an elvis
     * return, so a touch handled while they are null skips drawing instead of throwing.
     */
    var meshCanvas: Canvas? = null
    /**
     * Interleaved x,y vertex coordinates, row by row: vertex (column m, row j) sits at index
     * ((meshCols + 1) * j + m) * 2, so meshCols by meshRows cells need (meshCols + 1) * (meshRows
     * + 1) vertices, the size drawBitmapMesh expects.
     */
    var meshPoints: FloatArray? = null
    var circlePaint: Paint? = null
    var linePaint: Paint? = null
    var originalBitmap: Bitmap? = null
    var workBitmap: Bitmap? = null
    /**
     * Cell counts across and down; vertex columns run 0..meshCols and rows 0..meshRows inclusive.
     */
    var meshCols = 0
    var meshRows = 0

    // Undo/redo history of applied warps
    val history = ArrayList<WarpStep>()
    /**
     * Index of the last applied step in history; -1 means nothing is applied, and entries above it
     * are redo steps.
     */
    var historyIndex = -1

    var brushRadius = 0
    /**
     * Used as the size of one mesh cell when the brush circle is turned into column and row
     * bounds, and also to scale the drag into vertex offsets.
     */
    var stepX = 0f
    var stepY = 0f
    /**
     * Divides the drag length, so larger values give smaller vertex offsets.
     */
    var scaleFactor = 0
    /**
     * Press position, kept as the brush centre and drag start until release.
     */
    var touchX = 0f
    var touchY = 0f
    /**
     * Set only by a press, so drags without a press draw nothing and releases without one apply no
     * warp.
     */
    var dragging = false

    var controlsLayer: FrameLayout? = null
    var seekBar: StartPointSeekBar? = null
    var doneContainer: FrameLayout? = null

    /**
     * The no-argument Handler binds to the calling thread's Looper, so RefineToolSetup, running on
     * the new thread, can post work back to it.
     */
    init {
        activity.loadingView?.visibility = View.VISIBLE

        val handler = Handler()
        val thread = Thread(RefineToolSetup(this, handler))
        thread.start()
    }


    override fun onTouch(x: Float, y: Float, motionType: Int) {
        when (motionType) {

            // press
            0 -> {
                // Each press takes a fresh mutable ARGB_8888 copy of originalBitmap; drags repaint
                // from it and the release recycles it.
                dragging = true
                touchX = x
                touchY = y

                // Copy drawn back to clear the preview
                workBitmap = originalBitmap?.copy(Bitmap.Config.ARGB_8888, true)

                // If circlePaint is null this returns before the closing invalidate.
                meshCanvas?.drawCircle(x, y, brushRadius.toFloat(), circlePaint ?: return)
            }

            // drag preview
            1 -> {
                if (!dragging) return

                // Clear previous drawing
                try {
                    // Filling the canvas and repainting the press-time copy wipes the previous
                    // preview, so only the current circles and line stay visible.
                    meshCanvas?.drawColor(Color.parseColor("#FAFAFA"))
                    meshCanvas?.drawBitmap(workBitmap ?: return, 0f, 0f, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Draw brush preview
                meshCanvas?.drawCircle(touchX, touchY, brushRadius.toFloat(), circlePaint ?: return)
                meshCanvas?.drawCircle(x, y, brushRadius.toFloat(), circlePaint ?: return)
                meshCanvas?.drawLine(touchX, touchY, x, y, linePaint ?: return)
            }

            // release: apply the warp
            2 -> {


                // A release with no copy does nothing, not even a redraw.
                if (workBitmap == null) return

                // The preview is erased and the copy freed even when the warp below is then
                // skipped.
                if (!workBitmap!!.isRecycled) {
                    // Clear preview
                    try {
                        meshCanvas?.drawColor(Color.parseColor("#FAFAFA"))
                        meshCanvas?.drawBitmap(workBitmap ?: return, 0f, 0f, null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    workBitmap?.recycle()
                }

                // A release without a press, or with x of -1, ends the gesture without warping.
                if (!dragging || x == -1f) {
                    dragging = false
                    return
                }

                val sourceX = touchX
                val sourceY = touchY
                val destX = x
                val destY = y

                val radius = brushRadius.toFloat()
                // The angle round trip cancels out: cos(theta) is (destX - sourceX) / drag length
                // and -sin(theta) is (destY - sourceY) / drag length, so dx = (destX - sourceX) *
                // stepX / scaleFactor; a 30 px rightward drag with stepX 10 and scaleFactor 2
                // gives dx 150, dy 0.
                val dist = hypot(sourceX - destX, sourceY - destY) / scaleFactor
                val theta = Math.toDegrees(
                    atan2(
                        (sourceY - destY).toDouble(),
                        (destX - sourceX).toDouble()
                    )
                ).toFloat()
                val dx = dist * stepX * cos(Math.toRadians(theta.toDouble())).toFloat()
                val dy = dist * stepY * -sin(Math.toRadians(theta.toDouble())).toFloat()

                // Affected mesh bounds
                var left = ((sourceX - radius) / stepX).toInt()
                // Vertex columns and rows that can fall inside the brush circle; for sourceX 100,
                // radius 30 and stepX 20, left is 3 and right is 7. The clamps below keep them
                // within the mesh.
                var right = ((sourceX + radius) / stepX).toInt() + 1
                var top = ((sourceY - radius) / stepY).toInt()
                var bottom = ((sourceY + radius) / stepY).toInt() + 1

                left = left.coerceAtLeast(0)
                top = top.coerceAtLeast(0)
                right = right.coerceAtMost(meshCols)
                bottom = bottom.coerceAtMost(meshRows)

                val w = right - left
                val h = bottom - top
                // A brush circle wholly outside the mesh leaves an empty range, and returning
                // here, before historyIndex moves, leaves undo state untouched.
                if (w <= 0 || h <= 0) {
                    dragging = false
                    return
                }

                // Clear redo history
                historyIndex++
                while (history.size > historyIndex) {
                    // This drops redo steps. With 5 steps and index 2 after two undos, the index
                    // becomes 3, the list shrinks to 3, and the new step lands at index 3.
                    history.removeAt(history.size - 1)
                }

                // Holds one x,y offset per vertex in the inclusive bounds, hence h + 1 by w + 1.
                // Vertices outside the brush keep 0, so undo and redo leave them in place.
                val warpDelta = Array(h + 1) { Array(w + 1) { FloatArray(2) } }

                // Apply displacement + store deltas
                for (j in top..bottom) {
                    for (m in left..right) {

                        val pointIndex = ((meshCols + 1) * j + m) * 2

                        val px = meshPoints?.get(pointIndex)
                        val py = meshPoints?.get(pointIndex + 1)

                        if (px == null) {
                            dragging = false
                            return
                        }
                        // The distance is measured to each vertex's current, possibly already
                        // warped, position.
                        val dxTouch = abs(sourceX - px)
                        if (py == null) {
                            dragging = false
                            return
                        }
                        val dyTouch = abs(sourceY - py)
                        val distTouch =
                            sqrt((dxTouch * dxTouch + dyTouch * dyTouch).toDouble()).toFloat()

                        if (distTouch < radius) {
                            // Linear falloff from 1 at the press point to 0 at the brush edge; a
                            // vertex 12 px away under a 30 px brush moves by 0.6 of dx and dy.
                            var strength = (radius - distTouch) / radius

                            // Border columns move only vertically and border rows only
                            // horizontally, so the image edge stays on the mesh border; corners
                            // fall into the column case.
                            if (m == 0 || m == meshCols) {
                                meshPoints?.set(pointIndex + 1, meshPoints?.get(pointIndex + 1)?.plus((strength * dy)) ?: return)
                                warpDelta[j - top][m - left][1] = strength * dy
                                continue
                            }
                            if (j == 0 || j == meshRows) {
                                val edgeX = meshPoints?.get(pointIndex)
                                if (edgeX == null) {
                                    dragging = false
                                    return
                                }
                                meshPoints?.set(pointIndex, edgeX + strength * dx)

                                warpDelta[j - top][m - left][0] = strength * dx
                                continue
                            }

                            val oldX = meshPoints?.get(pointIndex)
                            if (oldX == null) {
                                dragging = false
                                return
                            }

                            meshPoints?.set(pointIndex, oldX + strength * dx)
                            val oldY = meshPoints?.get(pointIndex + 1)
                            if (oldY != null) {
                                meshPoints?.set(pointIndex + 1, oldY + strength * dy)
                            }


                            warpDelta[j - top][m - left][0] = strength * dx
                            warpDelta[j - top][m - left][1] = strength * dy
                        }
                    }
                }

                // Save history step
                history.add(WarpStep(left, top, right, bottom, warpDelta))


                // Redraw the warped mesh
                val canvas = meshCanvas
                // This branch ends with return, which skips the final invalidate, so both paths
                // here invalidate themselves.
                if (canvas != null) {
                    val points = meshPoints
                    if (points != null) {
                        canvas.drawBitmapMesh(
                            sourceBitmap,
                            meshCols,
                            meshRows,
                            points,
                            0,
                            null,
                            0,
                            null
                        )
                        imageView.invalidate()
                    }
                } else {
                    imageView.invalidate()
                }

                dragging = false
                return
            }
        }

        // Reached after a press or drag that did not return early, and for any other motionType.
        imageView.invalidate()
    }

    /**
     * Adds each stored offset times direction onto the same inclusive bounds, so -1 reverses a
     * step and +1 reapplies it, then redraws sourceBitmap. The bounds must be the ones saved with
     * the deltas, since the deltas are indexed from top and left.
     */
    fun applyWarp(left: Int, top: Int, right: Int, bottom: Int, deltas: Array<Array<FloatArray>>, direction: Int) {
        // direction = -1 for undo, +1 for redo

        for (j in top..bottom) {
            for (m in left..right) {

                val pointIndex = ((meshCols + 1) * j + m) * 2
                val dx = deltas[j - top][m - left][0] * direction
                val dy = deltas[j - top][m - left][1] * direction

                meshPoints?.set(pointIndex, meshPoints?.get(pointIndex)?.plus(dx) ?: return)
                meshPoints?.set(pointIndex + 1, meshPoints?.get(pointIndex + 1)?.plus(dy) ?: return)
            }
        }

        // Redraw mesh
        meshCanvas?.drawBitmapMesh(
            sourceBitmap,
            meshCols,
            meshRows,
            meshPoints ?: return,
            0,
            null,
            0,
            null
        )
        imageView.invalidate()
    }


    override fun onCancel() {
        release()
    }

    /**
     * Recycles originalBitmap, so nothing may draw from it afterwards. Undo, redo and
     * before-button input go back to the activity, matching the activity's own setup wiring.
     */
    fun release() {
        originalBitmap?.recycle()
        history.clear()

        imageView.setOnTouchInterface(null)
        seekBar?.setOnSeekBarChangeListener(null)

        activity.undoButton?.setOnClickListener(activity)
        activity.redoButton?.setOnClickListener(activity)

        controlsLayer?.setOnClickListener(null)
        doneContainer?.setOnClickListener(null)

        activity.beforeButton?.setOnTouchListener(activity)
        imageView.setImageBitmap(activity.currentBitmap)

        activity.findViewById<View>(R.id.saveCloseContainer).visibility = View.GONE
        seekBar?.visibility = View.GONE
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.mCancelButton -> {
                release()
                activity.finish()
            }

            R.id.mDoneButton -> {
                // Hands originalBitmap to the activity without calling release here.
                activity.saveResult(originalBitmap)
                activity.closeTool()
            }

            R.id.mUndoButton -> {
                // Undo reverts history[historyIndex] and then lowers the index; redo raises the
                // index first and reapplies that entry, so the index stays on the last applied
                // step.
                if (historyIndex > -1) {
                    val step = history[historyIndex]
                    applyWarp(step.left, step.top, step.right, step.bottom, step.deltas, -1)
                    historyIndex--
                }
            }

            R.id.mRedoButton -> {
                if (historyIndex + 1 < history.size) {
                    historyIndex++
                    val step = history[historyIndex]
                    applyWarp(step.left, step.top, step.right, step.bottom, step.deltas, 1)
                }
            }
        }
    }

    // One applied warp: affected mesh bounds and per-point displacement
    class WarpStep(
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int,
        val deltas: Array<Array<FloatArray>>
    )
}
