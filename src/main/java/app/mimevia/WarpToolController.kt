/*
 * Lets the user place a resizable circle over an image and warp the pixels under it with a
 * strength seek bar, drawing results into a mutable copy of the source bitmap. The first seek-bar
 * touch after the circle settles snapshots the square under the circle and builds a radial
 * displacement mesh. Each progress change then rebuilds vertex positions from that snapshot and
 * paints the meshed result back at the same offset. Moving or resizing the circle, undo, redo and
 * apply all call commitEdit first, which turns a non-zero warp into a numbered step and hands a
 * copy named tool_N.png to a background thread. Undo and redo ask ZensaToPhotoUtils.loadStepFile
 * for a step and onResult paints the returned bitmap, while cancel deletes the step files and
 * gives control back to the activity.
 */
package app.mimevia

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.R
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.ZensaToActivity
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.ZensaToPhotoUtils
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.utility.ScaleImage
import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.utility.StartPointSeekBar


import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Serves as the activity's controller and as click, load-result, touch and scale-and-move
 * listener; view sizes and the circle's starting position are read once from measuredWidth and
 * measuredHeight in the constructor, so they do not follow later layout changes.
 */
class WarpToolController(

    @JvmField val originalBitmap: Bitmap,

    @JvmField val activity: ZensaToActivity,

    @JvmField val imageView: ScaleImage

) : ZensaToActivity.ZensaToController, View.OnClickListener, ZensaToPhotoUtils.PhotoLoadResponse,

    View.OnTouchListener, ScaleImage.OnScaleAndMoveInterface {


    /**
     * Looked up once at construction; the cancel and done buttons get this controller as click
     * listener only when the working bitmap copy succeeds.
     */
    private val cancelButton: FrameLayout? =

        activity.findViewById<View>(R.id.mCancelButton) as FrameLayout

    private val doneButton: FrameLayout? =

        activity.findViewById<View>(R.id.mDoneButton) as FrameLayout

    private val pageLayout: RelativeLayout? =

        activity.findViewById(R.id.page)

    private val seekBarContainer: LinearLayout? =

        activity.findViewById<View>(R.id.seekbarWithTwoIcon) as LinearLayout

    /**
     * Strength control ranging from -50 to 50 around a zero start; its progress divided by 75
     * scales the stored displacements.
     */
    private val strengthSeekBar: StartPointSeekBar? =

        activity.findViewById<View>(R.id.SWTI_seekbar) as StartPointSeekBar

    /**
     * Set by the seek-bar touch that captures a region and cleared only by commitEdit; while true,
     * progress changes redraw the region and later touches reuse the same snapshot.
     */
    private var warpActive = false

    /**
     * Unwarped pixels of the circle's bounding square taken from editedBitmap; every progress
     * change warps from this copy, so strength changes replace each other rather than stack.
     */
    private var regionBitmap: Bitmap? = null

    /**
     * Length of both mesh arrays: two floats per vertex for a (meshSize+1) by (meshSize+1) grid,
     * 242 when meshSize is 10.
     */
    private var meshPointCount = 0

    /**
     * Mesh cells per side, handed to drawBitmapMesh as both meshWidth and meshHeight.
     */
    private var meshSize = 0

    /**
     * Region width divided by meshSize, used as the spacing of rows and columns alike.
     */
    private var cellSize = 0f

    /**
     * Largest circle diameter in view pixels: the image's shorter side times
     * imageView.calculatedMinScale.
     */
    private val maxSize: Int

    /**
     * Captured once at construction and used to keep an enlarged circle inside the view.
     */
    private val viewWidth: Float

    private val viewHeight: Float

    /**
     * Smallest circle diameter: 1.5 times the handle drawable's intrinsic width, capped at
     * maxSize.
     */
    private var minSize: Int

    /**
     * One density-independent pixel rounded to whole screen pixels, taken off the handle's orbit
     * radius during resizes.
     */
    private val handleInset: Int

    /**
     * Current circle diameter in view pixels, which also sets the side of the square region
     * captured for warping.
     */
    private var handleSize: Int

    /**
     * handleSize at the start of a resize drag; every move computes the new size from this, not
     * from the previous move.
     */
    private var baseSize = 0

    /**
     * Holds the circle and its resize handle; its translation is the circle's top-left corner in
     * view coordinates and is what gets mapped into bitmap pixels.
     */
    private val handleContainer: ConstraintLayout?

    private val handleCircle: ImageView?

    private var handleParams: LayoutParams?

    private val rotateHandle: ImageView?

    private var dragStartX = 0f

    /**
     * With dragStartX, the finger-to-container offset taken at ACTION_DOWN and subtracted from
     * later raw positions so the circle keeps its grip point.
     */
    private var dragStartY = 0f

    /**
     * Resize baseline; ACTION_DOWN sets it so that the ACTION_MOVE formula evaluated at the same
     * touch point gives a difference of zero.
     */
    private var startRawY = 0f

    /**
     * With centerY, the pivot on the circle's rim that resize angles and distances are measured
     * from, fixed at ACTION_DOWN.
     */
    private var centerX = 0f

    private var centerY = 0f

    /**
     * Per-vertex displacement at full strength, relative to each vertex's rest position on the
     * grid; zero outside the circle inscribed in the region.
     */
    private var originalMesh: FloatArray? = null

    /**
     * Actual vertex positions handed to drawBitmapMesh: rest position plus displacement scaled by
     * progress.
     */
    private var warpedMesh: FloatArray? = null

    /**
     * Mutable ARGB_8888 copy of originalBitmap that every warp and loaded step is drawn into;
     * shown by imageView and passed to saveResult.
     */
    @JvmField val editedBitmap: Bitmap?

    private var editCanvas: Canvas? = null

    /**
     * Step whose pixels editedBitmap holds, 0 meaning the untouched original; cancelEdit sets it
     * to -1.
     */
    private var currentStep = 0

    /**
     * Highest step number for which a tool_N.png file was written.
     */
    private var lastStep = 0

    /**
     * With offsetY, the region's top-left corner in bitmap pixels, where the warped result is
     * drawn back.
     */
    private var offsetX = 0

    private var offsetY = 0

    /**
     * Step that undo and redo move from; it changes before loadStepFile is called, and onResult
     * puts it back when no bitmap comes back.
     */
    private var savedStep = 0

    /**
     * Buffer for imageView.imageMatrix values in Matrix order: indices 0 and 4 are the x and y
     * scale, 2 and 5 the x and y translation.
     */
    private val matrixValues = FloatArray(9)


    init {

        val density = Resources.getSystem().displayMetrics.density

        // With a density of 2.75 this rounds to 3 pixels.
        handleInset = density.roundToInt()


        activity.findViewById<AppCompatImageView>(R.id.imageIconLeft)

            .setImageResource(R.drawable.ic_enhance_decrese)

        activity.findViewById<AppCompatImageView>(R.id.imageIconRight)

            .setImageResource(R.drawable.ic_enhance_increase)


        // Shorter side of the source image in bitmap pixels.
        val safeHalfSize = min(originalBitmap.height, originalBitmap.width)

        maxSize = (safeHalfSize * imageView.calculatedMinScale).toInt()

        viewWidth = imageView.measuredWidth.toFloat()

        viewHeight = imageView.measuredHeight.toFloat()

        activity.toolActive = false


        val containerParams = LayoutParams(

            LayoutParams.WRAP_CONTENT,

            LayoutParams.WRAP_CONTENT

        )

        handleContainer = ConstraintLayout(activity)

        handleContainer.layoutParams = containerParams

        val handleDrawable = activity.resources.getDrawable(R.drawable.ic_handle)

        // Example: an intrinsic width of 40 gives 60, unless maxSize is smaller.
        minSize = min(handleDrawable.intrinsicWidth * 1.5f, maxSize.toFloat()).toInt()

        // Starts at a quarter of minSize plus maxSize; with minSize 60 and maxSize 900 the circle
        // opens at 240 pixels.
        handleSize = if (minSize != maxSize)

            ((minSize + maxSize) * 0.25f).toInt()

        else minSize


        handleCircle = ImageView(activity)

        handleCircle.setImageResource(R.drawable.circle)

        handleParams = LayoutParams(handleSize, handleSize)

        handleCircle.layoutParams = handleParams

        handleCircle.id = R.id.mhandlecircle


        rotateHandle = ImageView(activity)

        rotateHandle.setImageDrawable(handleDrawable)

        // handleParams is replaced here, so from now on it refers to the resize handle's params
        // rather than the circle's; the resize code changes circleRadius through this field.
        handleParams = LayoutParams(

            LayoutParams.WRAP_CONTENT,

            LayoutParams.WRAP_CONTENT

        )

        // ConstraintLayout measures circleAngle clockwise from the top, so 135 degrees puts the
        // handle at the circle's lower right, half a diameter from its centre.
        handleParams!!.circleAngle = 135f

        handleParams!!.circleConstraint = handleCircle!!.id

        handleParams!!.circleRadius = handleSize / 2

        rotateHandle.layoutParams = handleParams

        rotateHandle.id = R.id.mrotate_handle



        handleContainer.addView(handleCircle)

        handleContainer.addView(rotateHandle)

        // Centres the circle in the image view.
        handleContainer.translationX = ((imageView.measuredWidth - handleSize) / 2).toFloat()

        handleContainer.translationY = ((imageView.measuredHeight - handleSize) / 2).toFloat()

        pageLayout?.addView(handleContainer, 1)

        // The same listener serves both views; onTouch tells them apart by id, and the container
        // falls into the drag branch.
        handleContainer.setOnTouchListener(this)

        rotateHandle.setOnTouchListener(this)


        // copy may return null; all wiring inside the let happens only when it does not.
        editedBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)

        editedBitmap?.let {

            editCanvas = Canvas(it)


            activity.undoButton?.setOnClickListener(this)

            activity.redoButton?.setOnClickListener(this)

            cancelButton?.setOnClickListener(this)

            doneButton?.setOnClickListener(this)

            // Replaces the activity's own touch listener on the overlay; cancelEdit puts the
            // activity back.
            activity.touchOverlay?.setOnTouchListener(TouchHandler(this, 0))


            (activity.findViewById<View>(R.id.textViewNameOfTool) as TextView).text = "Enhance"


            strengthSeekBar?.apply {

                // The slider starts at 0, which commitEdit treats as no change.
                setProgress(0.0)

                minValue = -50.0

                maxValue = 50.0

                setOnSeekBarChangeListener(object : StartPointSeekBar.OnPointSeekListener {


                    override fun onProgressChanged(

                        startPointSeekBar: StartPointSeekBar,

                        progress: Long

                    ) {

                        // Progress moved before a region was captured is ignored;
                        // onStopTrackingTouch snaps it back to 0.
                        if (!warpActive) return



                        // মেশের পয়েন্টগুলো নড়াচড়া করানো

                        for (i in 0 until meshPointCount step 2) {

                            // Vertices are laid out row by row: with meshSize 10, i = 30 is vertex
                            // 15, column 4, row 1.
                            val col = (i / 2) % (meshSize + 1)

                            val row = (i / 2) / (meshSize + 1)

                            val origX = col * cellSize

                            val origY = row * cellSize


                            // Example: progress 50 gives about 0.67, so a vertex resting at y 40
                            // with displacement -24 moves to y 24, farther from the centre, while
                            // -50 would move it to y 56, toward it.
                            val scale = progress / 75f


                            warpedMesh?.let { mesh ->

                                originalMesh?.let { original ->

                                    mesh[i] = origX + original[i] * scale

                                    // Positions are rebuilt from the rest grid each time, so the
                                    // result depends only on the latest progress.
                                    mesh[i + 1] = origY + original[i + 1] * scale

                                } ?: return

                            } ?: return

                        }


                        // মেশ স্ট্রেচ করে ইমেজ আপডেট

                        regionBitmap?.let { regionBitmap ->

                            var resultBitmap = Bitmap.createBitmap(

                                regionBitmap.width,
                                regionBitmap.height,

                                Bitmap.Config.ARGB_8888

                            )


                            // Falls back to a mutable copy of the unwarped region when the new
                            // bitmap cannot be drawn into.
                            if (resultBitmap != null && !resultBitmap.isMutable) {

                                resultBitmap.recycle()

                                resultBitmap = this@WarpToolController.regionBitmap?.copy(

                                    Bitmap.Config.ARGB_8888, true

                                )

                            }


                            val tempCanvas = resultBitmap?.let { Canvas(it) } ?: return


                            // Draws the snapshot stretched over meshSize by meshSize cells at the
                            // vertex positions in warpedMesh, with no colours and no array
                            // offsets.
                            tempCanvas.drawBitmapMesh(

                                regionBitmap, meshSize, meshSize, warpedMesh ?: return, 0, null, 0, null

                            )


                            // মেইন ক্যানভাসে ড্র করা

                            try {

                                // Painted at the region's bitmap offset over the current working
                                // pixels with a default paint.
                                editCanvas?.drawBitmap(

                                    resultBitmap, offsetX.toFloat(), offsetY.toFloat(), null

                                )

                            } catch (e: Exception) {

                                e.printStackTrace()

                            }

                            // The temporary bitmap is freed on each change; regionBitmap is kept
                            // for the next one.
                            resultBitmap.recycle()


                            // editedBitmap is drawn in place, so invalidating the view is enough
                            // to show the change.
                            imageView.invalidate()

                        }

                    }


                    // Detaches both drag listeners so the circle cannot move or resize while the
                    // slider is tracked.
                    override fun onStartTrackingTouch(startPointSeekBar: StartPointSeekBar) {

                        rotateHandle?.setOnTouchListener(null)

                        handleContainer?.setOnTouchListener(null)


                        // A region is captured only on the first touch after a commit; later
                        // touches keep warping the same snapshot.
                        if (!warpActive) {

                            // The next blocks invert the image matrix: view x minus matrix
                            // translation minus left padding, divided by scale. Example: container
                            // x 300, translation 20, padding 0, scale 0.5 gives offsetX 560.
                            imageView.imageMatrix.getValues(matrixValues)

                            handleContainer?.let { container ->

                                offsetX = ((container.translationX - matrixValues[2] - imageView.paddingLeft)

                                        / matrixValues[0]).toInt()

                                offsetY = ((container.translationY - matrixValues[5] - imageView.paddingTop)

                                        / matrixValues[4]).toInt()

                            } ?: return


                            // The far corner uses the same mapping applied to translation plus
                            // handleSize.
                            handleContainer?.let { container ->

                                val endX = ((container.translationX + handleSize - matrixValues[2] - imageView.paddingLeft)

                                        / matrixValues[0]).toInt()

                                val endY = ((container.translationY + handleSize - matrixValues[5] - imageView.paddingTop)

                                        / matrixValues[4]).toInt()


                                // A square lying wholly left of, above, right of or below the
                                // bitmap leaves warpActive false, so no region is made.
                                if (endX < 1 || endY < 1 || offsetX >= originalBitmap.width || offsetY >= originalBitmap.height) {

                                    return

                                }


                                warpActive = true

                                // Sizes are in bitmap pixels; parts of the square past the
                                // bitmap's edges stay transparent in the new region.
                                val width = endX - offsetX

                                val height = endY - offsetY

                                regionBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)


                                try {

                                    // Draws the working bitmap shifted by the offset, so the
                                    // region's (0,0) holds bitmap pixel (offsetX, offsetY).
                                    regionBitmap?.let { bitmap ->

                                        Canvas(bitmap).drawBitmap(

                                            editedBitmap ?: return, (-offsetX).toFloat(), (-offsetY).toFloat(), null

                                        )

                                    } ?: return

                                } catch (e: Exception) {

                                    e.printStackTrace()

                                }


                                // One cell per 5 pixels of width, at most 10: a 200-pixel region
                                // gets 10 cells, a 30-pixel one 6.
                                meshSize = min((width / 5f).toInt(), 10)  // maximum 10 grid

                                meshPointCount = (meshSize + 1) * (meshSize + 1) * 2


                                originalMesh = FloatArray(meshPointCount)

                                warpedMesh = FloatArray(meshPointCount)


                                regionBitmap?.let { bitmap ->

                                    cellSize = bitmap.width.toFloat() / meshSize

                                    // The displacement centre's coordinates and the falloff radius
                                    // all come from half the region width.
                                    val centerX = bitmap.width / 2f

                                    val centerY = bitmap.width / 2f


                                    for (i in 0 until meshPointCount step 2) {

                                        val col = (i / 2) % (meshSize + 1)

                                        val row = (i / 2) / (meshSize + 1)


                                        val dx = col * cellSize - centerX

                                        val dy = row * cellSize - centerY


                                        val distance = sqrt(dx.toDouble().pow(2.0) + dy.toDouble().pow(2.0)).toFloat()

                                        val maxDistance = bitmap.width / 2f


                                        originalMesh?.let { mesh ->

                                            if (distance < maxDistance) {

                                                // মাঝামাঝি এলাকা নড়াবে

                                                val scale = (maxDistance - distance) / maxDistance

                                                // Linear falloff. Example: width 200, meshSize 10,
                                                // cellSize 20; column 5, row 2 gives dx 0, dy -60,
                                                // distance 60, scale 0.4 and stored displacement (0,
                                                // -24).
                                                mesh[i] = dx * scale

                                                mesh[i + 1] = dy * scale

                                            } else {

                                                // এজ এলাকা একদম নড়বে না

                                                mesh[i] = 0f

                                                // Vertices at half the width or farther, which
                                                // covers the border of a square region, stay put so
                                                // its edges meet the surrounding pixels.
                                                mesh[i + 1] = 0f

                                            }

                                        } ?: return@let

                                    }

                                }

                            }

                        }

                    }


                    // Reattaches the drag and resize listeners removed on start.
                    override fun onStopTrackingTouch(startPointSeekBar: StartPointSeekBar) {

                        rotateHandle?.setOnTouchListener(this@WarpToolController)

                        handleContainer?.setOnTouchListener(this@WarpToolController)


                        // If no region was captured, the slider returns to 0 so it never shows a
                        // strength that was not applied.
                        if (!warpActive) {

                            strengthSeekBar?.setProgress(0.0)

                        }

                    }

                })

            }


            seekBarContainer?.visibility = View.VISIBLE

            // The view shows the working copy, so drawing on editCanvas appears after invalidate.
            imageView.setImageBitmap(editedBitmap)

            imageView.setOnScaleAndMoveInterface(this)

            activity.findViewById<View>(R.id.saveCloseContainer).visibility = View.VISIBLE

        }

    }



    /**
     * Host cancel discards every step file and restores the activity's bitmap.
     */
    override fun onCancel() {

        cancelEdit()

    }


    /**
     * Host apply only stores a pending warp as a step; it does not close the tool.
     */
    override fun onApply() {

        commitEdit()

    }


    /**
     * Deletes step files tool_0 to tool_lastStep, hands undo, redo and touch back to the activity,
     * and shows its currentBitmap.
     */
    private fun cancelEdit() {

        if (lastStep >= 0) {

            for (i in 0..lastStep) {

                activity.deleteFile("tool_$i.png")

            }

        }

        // -1 marks that no step is shown any more.
        currentStep = -1

        editedBitmap?.recycle()

        handleContainer?.removeAllViews()

        pageLayout?.removeView(handleContainer)

        handleParams?.constraintWidget?.reset()

        regionBitmap?.let {

            if (!it.isRecycled) {

                regionBitmap?.recycle()

            }

        }

        seekBarContainer?.visibility = View.GONE

        // Undo, redo and overlay touches go back to the activity as listener.
        activity.undoButton?.setOnClickListener(activity)

        activity.redoButton?.setOnClickListener(activity)

        handleContainer?.setOnTouchListener(null)

        rotateHandle?.setOnTouchListener(null)

        strengthSeekBar?.setOnSeekBarChangeListener(null)

        imageView.setOnScaleAndMoveInterface(null)

        cancelButton?.setOnClickListener(null)

        doneButton?.setOnClickListener(null)

        activity.touchOverlay?.setOnTouchListener(activity)

        // Shows the activity's currentBitmap in place of the working copy.
        imageView.setImageBitmap(activity.currentBitmap)

        activity.findViewById<View>(R.id.saveCloseContainer).visibility = View.GONE

    }


    /**
     * Turns a pending warp into a numbered step; callers run it before moving or resizing the
     * circle and before undo or redo, so a warp is stored before another region is captured.
     */
    private fun commitEdit() {

        if (warpActive) {

            // Cleared first, so the next seek-bar touch captures a fresh region from the
            // now-warped working bitmap, even when progress was 0.
            warpActive = false

            regionBitmap?.recycle()

            // A zero strength left the pixels unchanged, so no step is recorded.
            if (strengthSeekBar?.progress == 0L) {

                return

            }

            strengthSeekBar?.setProgress(0.0)

            // Example: with currentStep 2 and lastStep 4 after two undos, the new step is 3, files
            // 3 and 4 are deleted and lastStep becomes 3, dropping the redo history.
            currentStep = currentStep + 1


            for (i in currentStep..lastStep) {

                val fileName = "tool_$i.png"

                activity.deleteFile(fileName)

            }

            lastStep = currentStep

            savedStep = lastStep


            // A separate copy goes to the task so later drawing on editedBitmap does not change
            // what it receives.
            val snapshot = editedBitmap?.copy(Bitmap.Config.ARGB_8888, true)

            val fileName = "tool_$currentStep.png"

            val storageTask = StepFileWriter(this, fileName, snapshot)

            // storageTask runs on a new plain thread; commitEdit returns without waiting for it.
            Thread(storageTask).start()

        }

    }


    /**
     * Receives the loaded bitmap, the step being left and the step being loaded, in the order
     * loadStepFile is given them below.
     */
    override fun onResult(newStep: Bitmap?, previousStep: Int, undoOperation: Int) {

        if (newStep != null) {

            // A result is painted only if it moves past currentStep in its own direction. Example:
            // currentStep 3, undo loads step 2 with previous step 3; 2 is below both, so it is
            // drawn and currentStep becomes 2.
            val shouldRedraw =

                (undoOperation > previousStep && currentStep < undoOperation) ||

                        (undoOperation < previousStep && undoOperation < currentStep)


            if (shouldRedraw) {

                try {

                    // Drawn whole at (0,0), replacing the working pixels, since each step file is
                    // written from a full copy of editedBitmap.
                    editCanvas?.drawBitmap(newStep, 0f, 0f, null)

                } catch (e: Exception) {

                    e.printStackTrace()

                }

                currentStep = undoOperation

                savedStep = undoOperation

                imageView.invalidate()

            }

            // The loaded bitmap is freed whether or not it was drawn.
            newStep.recycle()

        } else {

            // With no bitmap, savedStep goes back to where the navigation started.
            savedStep = previousStep

        }

    }


    override fun onClick(view: View) {

        val viewId = view.id

        if (viewId == R.id.mCancelButton) {

            cancelEdit()

            activity.finish()

        } else if (viewId == R.id.mDoneButton) {

            // Done keeps the current pixels, including a warp not yet committed, without recording
            // a step.
            if (warpActive) {

                regionBitmap?.recycle()

            }

            activity.saveResult(editedBitmap)

            activity.closeTool()

        } else if (viewId == R.id.mRedoButton) {

            // Redo is possible only while a recorded step lies above savedStep.
            if (savedStep < lastStep) {

                commitEdit()

                // savedStep moves ahead before loading; onResult decides whether the loaded file
                // is drawn.
                savedStep++

                val fileName = "tool_$savedStep.png"

                // Arguments are the step being left and the step being loaded.
                ZensaToPhotoUtils.loadStepFile(

                    savedStep - 1,

                    savedStep,

                    activity,

                    this,

                    fileName

                )

            }

        } else if (viewId == R.id.mUndoButton) {

            // Stores a pending warp first, so undo steps back from it.
            commitEdit()

            if (savedStep >= 1) {

                // Steps above 1 are restored from their files; step 1 goes back to originalBitmap
                // directly, since commitEdit numbers files from 1.
                if (savedStep > 1) {

                    savedStep--

                    val fileName = "tool_$savedStep.png"

                    ZensaToPhotoUtils.loadStepFile(

                        savedStep + 1,

                        savedStep,

                        activity,

                        this,

                        fileName

                    )

                } else {

                    savedStep = 0

                    currentStep = 0

                    // Drawn at once without a callback; tool_1.png stays in place for redo.
                    editCanvas?.drawBitmap(originalBitmap, 0f, 0f, null)

                    imageView.invalidate()

                }

            }

        }

    }

    /**
     * The handle resizes and the container drags; both disable the slider and commit any pending
     * warp on ACTION_DOWN and re-enable it on up or cancel.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {

        when (view.id) {

            R.id.mrotate_handle -> {

                when (event.action) {

                    MotionEvent.ACTION_DOWN -> {

                        strengthSeekBar?.isEnabled = false

                        // Commits before the circle changes so a warp stays tied to the region it
                        // was made on.
                        commitEdit()

                        val touchX = event.rawX

                        startRawY = event.rawY

                        // bottom-right point of the circle, where the resize handle sits
                        handleContainer?.let { container ->

                            centerX = container.translationX + handleSize * 0.8535534f

                            // With handleSize 240 and translation (100, 50) the pivot is (304.85,
                            // 254.85); raw screen coordinates are compared directly with these
                            // translations.
                            centerY = container.translationY + handleSize * 0.8535534f

                        } ?: return false

                        // Angle of the touch around the pivot in degrees, with the y difference
                        // flipped so up is positive.
                        val angle = Math.toDegrees(

                            atan2(

                                (centerY - startRawY).toDouble(),

                                (touchX - centerX).toDouble()

                            )

                        ).toFloat()

                        val rotation = Math.sin(

                            Math.toRadians((angle - 135).toDouble())

                        )

                        val distance = sqrt((touchX - centerX).toDouble().pow(2.0)

                                + (startRawY - centerY).toDouble().pow(2.0)).toFloat()

                        // Subtracts the same term ACTION_MOVE subtracts, so a first move at the
                        // same spot gives diff 0.
                        startRawY = (startRawY - rotation * distance).toFloat()

                        baseSize = handleSize

                    }


                    MotionEvent.ACTION_MOVE -> {

                        val touchX = event.rawX

                        val touchY = event.rawY

                        val angle = Math.toDegrees(

                            atan2(

                                (centerY - touchY).toDouble(),

                                (touchX - centerX).toDouble()

                            )

                        ).toFloat()

                        val distance = sqrt((touchX - centerX).toDouble().pow(2.0)

                                + (touchY - centerY).toDouble().pow(2.0)).toFloat()

                        val rotation = Math.sin(

                            Math.toRadians((angle - 135).toDouble())

                        )

                        // Touch y minus distance times the sine of the angle less 135 degrees,
                        // relative to the baseline; negative shrinks the circle, positive grows
                        // it.
                        val diff = (touchY - rotation * distance).toFloat() - startRawY

                        val oldSize = handleSize


                        if (diff < 0f) {

                            // Each pixel of diff changes the diameter by two: baseSize 240 with
                            // diff -30 gives 180, floored at minSize.
                            handleSize = max(

                                (baseSize + diff * 2f).toInt(), minSize

                            )

                            // Half the shrink is added to both translations so the centre stays
                            // put, 30 pixels each in the example.
                            val offset = (oldSize - handleSize) / 2

                            handleContainer?.let { container ->

                                container.translationX += offset

                                container.translationY += offset

                            }

                        } else {

                            // Growth is capped at maxSize.
                            handleSize = min(

                                (baseSize + diff * 2f).toInt(), maxSize

                            )

                            // Shifting back by half the growth keeps the centre fixed; the clamps
                            // then keep the square within 0 to viewWidth and 0 to viewHeight.
                            val offset = ((handleSize - oldSize) / 2).toFloat()

                            handleContainer?.let { container ->

                                container.translationX = max(container.translationX - offset, 0f)

                                if (handleSize + container.translationX > viewWidth) {

                                    container.translationX = viewWidth - handleSize.toFloat()

                                }

                            } ?: return false

                            handleContainer?.let { container ->

                                container.translationY = max(container.translationY - offset, 0f)

                                if (handleSize + container.translationY > viewHeight) {

                                    container.translationY = viewHeight - handleSize.toFloat()

                                }

                            } ?: return false

                        }


                        val circleParams = handleCircle?.layoutParams

                        circleParams?.width = handleSize

                        circleParams?.height = handleSize

                        // Moves the handle onto the new rim, pulled in by handleInset.
                        handleParams?.circleRadius = handleSize / 2 - handleInset

                        // Applies the new width, height and radius.
                        handleCircle?.requestLayout()

                    }


                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                        strengthSeekBar?.isEnabled = true

                    }

                }

            }


            else -> {

                when (event.action) {

                    MotionEvent.ACTION_DOWN -> {

                        strengthSeekBar?.isEnabled = false

                        commitEdit()

                        // Stores where inside the container the finger landed.
                        dragStartX = event.rawX - (handleContainer?.translationX ?: return false)

                        dragStartY = event.rawY - (handleContainer?.translationY ?: return false)

                    }


                    MotionEvent.ACTION_MOVE -> {

                        val newX = event.rawX - dragStartX

                        // Each axis is applied only inside its range, so a move leaving the range
                        // on one axis still slides along the other.
                        if (newX >= imageView.x && newX <= viewWidth - (handleCircle?.width ?: 0)) {

                            handleContainer?.translationX = newX

                        }

                        val newY = event.rawY - dragStartY

                        if (newY >= imageView.y && newY <= viewHeight - (handleCircle?.height ?: 0)) {

                            handleContainer?.translationY = newY

                        }

                    }


                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                        strengthSeekBar?.isEnabled = true

                    }

                }

            }

        }

        // Touches are consumed, except for the early false returns when the container is missing.
        return true

    }

}
