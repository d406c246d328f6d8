/*
 * Draws one door drawable over its parent and lets the user drag it, pinch-scale it and rotate it
 * with two fingers, and removes it after a one-second long press. onTouchEvent updates the
 * translation and rotation fields, and ScaleListener updates the scale. updateMatrix then folds
 * these into a single matrix and re-maps selectableBounds, which the next touch uses for hit
 * testing. onDraw applies that matrix and a darkening color filter. Touches whose tracked pointer
 * lies outside selectableBounds return false so the parent can handle them, and the owner learns
 * of selection and removal through DoorImageViewInterface.
 */
package com.bralalin.mobile.augmentedreality

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min

@SuppressLint("AppCompatCustomView")
class DoorImageView(
    context: Context,
    private val drawable: Drawable
) : View(context) {

    // Instance variables
    private var totalTranslationX = 0f
    /**
     * Accumulated drag offset in screen pixels. updateMatrix applies it after scaling and
     * rotation, so it moves the door without being scaled or rotated itself.
     */
    private var totalTranslationY = 0f // Track total drag
    /**
     * Starts at 1.25 and is kept within MIN_SCALE_FACTOR..MAX_SCALE_FACTOR by ScaleListener.
     * Scaling pivots on the view center, not the door center.
     */
    private var scaleFactor = 1.25f

    /**
     * Set from the view size in every onDraw. Both are 0 until the first draw, which is why onDraw
     * builds the matrix once on that first pass.
     */
    private var canvasCenterX = 0
    private var canvasCenterY = 0

    /**
     * Position of the tracked pointer at the previous event, used as the origin of each drag
     * delta.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    /**
     * rotationAngle is the rotation in degrees kept from earlier two-finger gestures.
     * rotationAngleDelta is the full angle applied now; it already includes rotationAngle and is
     * copied into it when a finger lifts.
     */
    private var rotationAngle = 0f
    private var rotationAngleDelta = 0f

    /**
     * Positions of both pointers when the second finger went down. The secondPlacement fields hold
     * their current positions, and angleBetweenLines compares the two lines.
     */
    private var firstPlacementFirstPointerX = 0f
    private var firstPlacementFirstPointerY = 0f
    private var firstPlacementSecondPointerX = 0f
    private var firstPlacementSecondPointerY = 0f
    private var secondPlacementFirstPointerX = 0f
    private var secondPlacementFirstPointerY = 0f
    private var secondPlacementSecondPointerX = 0f
    private var secondPlacementSecondPointerY = 0f

    /**
     * Axis-aligned box around the transformed door in view coordinates, used for hit testing. For
     * a rotated door it also covers corners outside the image.
     */
    private val selectableBounds: RectF
    private val matrix: Matrix
    private val scaleGestureDetector: ScaleGestureDetector

    /**
     * Pointer whose motion drives dragging, or INVALID_POINTER_ID when none is tracked.
     * secondPointerId is the finger whose arrival started the current rotation.
     */
    private var firstPointerId = INVALID_POINTER_ID
    private var secondPointerId = INVALID_POINTER_ID

    private val shadowStrokeWidth = 12
    private var firstDraw = true

    var isShowingShadow = false

    var doorImageViewInterface: DoorImageViewInterface? = null

    /**
     * Multiplier for each color channel in onDraw. 0.65 gives 255 * 0.65 = 165.75, truncated to
     * 165, so a white pixel draws at about 65% brightness.
     */
    var lightingAlphaPercent = .65

    /**
     * Runs when the timeout posted in ACTION_DOWN expires: it vibrates and asks the owner to
     * remove this view.
     */
    val mHandler = Handler()
    var mLongPressed = Runnable {
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        doorImageViewInterface?.doorImageRemoved(this)
    }

    /**
     * Returns the total rotation in degrees: the change in direction of the line from the second
     * pointer to the first since ACTION_POINTER_DOWN, plus rotationAngle, wrapped into -180..180.
     * For example, a line that started horizontal (atan2(0, 100) = 0) and is now vertical (90°),
     * with rotationAngle 30, gives 120.
     */
    private fun angleBetweenLines(): Float {
        val angle1 = atan2(
            (firstPlacementFirstPointerY - firstPlacementSecondPointerY).toDouble(),
            (firstPlacementFirstPointerX - firstPlacementSecondPointerX).toDouble()
        ).toFloat()
        val angle2 = atan2(
            (secondPlacementFirstPointerY - secondPlacementSecondPointerY).toDouble(),
            (secondPlacementFirstPointerX - secondPlacementSecondPointerX).toDouble()
        ).toFloat()
        // The atan2 difference spans -360..360 degrees and % keeps its sign. After adding
        // rotationAngle, which is itself within -180..180, a single 360 correction below suffices;
        // for example, 350 + 20 = 370 becomes 10.
        var angle = Math.toDegrees((angle2 - angle1).toDouble()).toFloat() % 360f

        angle += rotationAngle

        if (angle < -180f) angle += 360f
        if (angle > 180f) angle -= 360f
        return angle
    }

    init {
        // Set initial bounds
        val tv = TypedValue()
        // Resolves the theme's action bar size attribute; getDimensionPixelSize then converts that
        // dimension resource to pixels.
        context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)
        val actionBarHeight = resources.getDimensionPixelSize(tv.resourceId)

        val width = context.resources.displayMetrics.widthPixels
        val height = context.resources.displayMetrics.heightPixels
        // Centers the drawable at its intrinsic size on the display rather than on the view, then
        // raises it by the action bar height. A 1080x2000 display, a 400x800 drawable and a 168 px
        // action bar give left 340, top 432, right 740 and bottom 1232.
        drawable.setBounds(
            (width - drawable.intrinsicWidth) / 2,
            (height - drawable.intrinsicHeight) / 2 - actionBarHeight,
            (width - drawable.intrinsicWidth) / 2 + drawable.intrinsicWidth,
            (height - drawable.intrinsicHeight) / 2 - actionBarHeight + drawable.intrinsicHeight
        )

        // Starts equal to the untransformed bounds; the first updateMatrix call in onDraw replaces
        // it with the scaled box.
        selectableBounds = RectF(
            drawable.bounds.left.toFloat(),
            drawable.bounds.top.toFloat(),
            drawable.bounds.right.toFloat(),
            drawable.bounds.bottom.toFloat()
        )

        matrix = Matrix()
        scaleGestureDetector = ScaleGestureDetector(context, ScaleListener())

        val shadowPaint = Paint()
        shadowPaint.color = Color.BLACK
        shadowPaint.style = Paint.Style.FILL

        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Rebuilds the matrix from scratch each time. Because every step is a pre-operation, points
     * are rotated first, then scaled (both about the view center), then translated.
     * drawable.bounds is then mapped through the matrix into selectableBounds so that hit testing
     * matches what is drawn.
     */
    private fun updateMatrix() {
        matrix.reset()
        matrix.preTranslate(totalTranslationX, totalTranslationY)
        matrix.preScale(
            scaleFactor,
            scaleFactor,
            canvasCenterX.toFloat(),
            canvasCenterY.toFloat()
        )
        matrix.preRotate(
            rotationAngleDelta,
            canvasCenterX.toFloat(),
            canvasCenterY.toFloat()
        )

        selectableBounds.set(drawable.bounds)
        matrix.mapRect(selectableBounds)

        selectableBounds.set(
            selectableBounds.left,
            selectableBounds.top,
            selectableBounds.right,
            selectableBounds.bottom
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvasCenterX = width / 2
        canvasCenterY = height / 2

        if (firstDraw) {
            updateMatrix()
            firstDraw = false
        }

        // setMatrix replaces the canvas transform instead of concatenating, so the drawable's
        // bounds are placed by this matrix alone.
        canvas.setMatrix(matrix)
        // Multiplies each RGB channel by lightingAlphaPercent and adds nothing, so a value between
        // 0 and 1 only darkens the door.
        drawable.colorFilter = LightingColorFilter(
            Color.rgb(
                (255 * lightingAlphaPercent).toInt(),
                (255 * lightingAlphaPercent).toInt(),
                (255 * lightingAlphaPercent).toInt(),
            ), 0x000000
        )
        drawable.draw(canvas)
    }

    /**
     * Returns false, handing the gesture to the parent, when its tracked pointer (or the first
     * touch, if none is tracked) lies outside selectableBounds. Otherwise it consumes the event,
     * feeds the scale detector, updates drag, rotation and long-press state, and rebuilds the
     * matrix.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)

        // Drops a pointer ID that this event no longer carries, so the lookups below are not made
        // with index -1.
        if (event.findPointerIndex(firstPointerId) == -1) firstPointerId =
            INVALID_POINTER_ID

        // event.x is pointer index 0, which decides whether a new gesture starts on the door.
        if (firstPointerId == INVALID_POINTER_ID
            && !selectableBounds.contains(event.x, event.y)
        ) {
            return false // Touch is outside the image, leave it to the parent
        } else if (firstPointerId != INVALID_POINTER_ID && !selectableBounds.contains(
                event.getX(event.findPointerIndex(firstPointerId)),
                event.getY(event.findPointerIndex(firstPointerId))
            )
        ) {
            return false // Touch is outside the image, leave it to the parent
        }

        // Let's allow the ScaleGestureDetector to inspect all events.
        scaleGestureDetector.onTouchEvent(event)

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // Any ACTION_MOVE, ACTION_UP or ACTION_POINTER_UP cancels this, so the finger must
                // stay still for the full 1000 ms.
                mHandler.postDelayed(mLongPressed, 1000L)

                // The first pointer of the gesture becomes the tracked one, and each touch-down on
                // the door reports the door as selected.
                lastTouchX = event.x
                lastTouchY = event.y
                firstPointerId = event.getPointerId(0)
                doorImageViewInterface?.selectDoor(this)
            }

            MotionEvent.ACTION_MOVE -> {
                mHandler.removeCallbacks(mLongPressed)

                // Dragging requires that no pinch is in progress. The else branch runs when a
                // pinch is in progress and both pointers are present, so rotation only changes
                // while the detector sees scaling.
                if (!scaleGestureDetector.isInProgress && firstPointerId != INVALID_POINTER_ID) {
                    // Handle translation
                    val x = event.getX(event.findPointerIndex(firstPointerId))
                    val y = event.getY(event.findPointerIndex(firstPointerId))

                    // Deltas are measured from the previous event, so the offset accumulates step
                    // by step; moving from x 100 to 112 adds 12 px.
                    val dx = x - lastTouchX
                    val dy = y - lastTouchY

                    totalTranslationX += dx
                    totalTranslationY += dy
                    invalidate()
                } else if (firstPointerId != INVALID_POINTER_ID && secondPointerId != INVALID_POINTER_ID && event.findPointerIndex(
                        secondPointerId
                    ) != -1
                ) {
                    // Handle rotation
                    secondPlacementFirstPointerX = event.getX(
                        event.findPointerIndex(firstPointerId)
                    )
                    secondPlacementFirstPointerY = event.getY(
                        event.findPointerIndex(firstPointerId)
                    )
                    secondPlacementSecondPointerX = event.getX(
                        event.findPointerIndex(secondPointerId)
                    )
                    secondPlacementSecondPointerY = event.getY(
                        event.findPointerIndex(secondPointerId)
                    )

                    // angleBetweenLines already adds rotationAngle, so this is the absolute angle
                    // rather than an increment.
                    rotationAngleDelta = angleBetweenLines()
                }

                // Updated after both branches so that a drag following a pinch starts from the
                // current position instead of jumping.
                if (firstPointerId != INVALID_POINTER_ID) {
                    lastTouchX = event.getX(event.findPointerIndex(firstPointerId))
                    lastTouchY = event.getY(event.findPointerIndex(firstPointerId))
                }
            }

            MotionEvent.ACTION_UP -> {
                mHandler.removeCallbacks(mLongPressed)
                firstPointerId = INVALID_POINTER_ID
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // A rotation can only start when a second finger joins a gesture that already
                // tracks a pointer on the door. A later third finger replaces secondPointerId.
                if (firstPointerId != INVALID_POINTER_ID) {
                    firstPlacementFirstPointerX = event.getX(
                        event.findPointerIndex(firstPointerId)
                    )
                    firstPlacementFirstPointerY = event.getY(
                        event.findPointerIndex(firstPointerId)
                    )

                    // Take the second pointer, don't care which one
                    secondPointerId = event.getPointerId(event.actionIndex)
                    firstPlacementSecondPointerX = event.getX(
                        event.findPointerIndex(secondPointerId)
                    )
                    firstPlacementSecondPointerY = event.getY(
                        event.findPointerIndex(secondPointerId)
                    )
                }
            }

            MotionEvent.ACTION_POINTER_UP -> {
                mHandler.removeCallbacks(mLongPressed)
                // Commits the current angle so the next two-finger gesture continues from it. If
                // this gesture never rotated, rotationAngleDelta still holds the previous angle
                // and nothing changes.
                rotationAngle = rotationAngleDelta

                secondPointerId = INVALID_POINTER_ID

                // Clean up
                val pointerIndex =
                    (event.action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val pointerId = event.getPointerId(pointerIndex)

                // When the tracked finger lifts, tracking moves to pointer index 1 or 0, whichever
                // is staying. lastTouch is reset to that pointer so the next move does not jump.
                if (pointerId == firstPointerId) {
                    val newPointerIndex =
                        if (pointerIndex == 0) 1 else 0 // Choose another pointer
                    lastTouchX = event.getX(newPointerIndex)
                    lastTouchY = event.getY(newPointerIndex)
                    firstPointerId = event.getPointerId(newPointerIndex)
                }

                // Tracking stops if the remaining finger lies outside the door.
                if (firstPointerId != INVALID_POINTER_ID && !selectableBounds.contains(
                        lastTouchX,
                        lastTouchY
                    )
                ) {
                    firstPointerId = INVALID_POINTER_ID
                }

            }

            MotionEvent.ACTION_CANCEL -> {
                // In case parent view steals the event, reset the state
                firstPointerId = INVALID_POINTER_ID
            }
        }

        // Runs for every consumed event, including an ACTION_MOVE that only changes
        // rotationAngleDelta. Events returned early above leave the matrix unchanged.
        updateMatrix()
        // Returning true keeps the rest of this gesture's events coming to this view.
        return true
    }

    /**
     * Multiplies the scale by the detector's per-event factor and clamps it; for example, 3.0 *
     * 1.4 = 4.2 is clamped to MAX_SCALE_FACTOR, 3.5.
     */
    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scaleFactor *= detector.scaleFactor
            scaleFactor = max(MIN_SCALE_FACTOR, min(scaleFactor, MAX_SCALE_FACTOR))
            invalidate()
            return true
        }
    }

    companion object {
        private const val TAG = "DoorImageView"

        private const val MAX_SCALE_FACTOR = 3.5f
        private const val MIN_SCALE_FACTOR = .15f

        private const val INVALID_POINTER_ID = -1

        const val LIGHTING_ALPHA_MAX = 100
        const val LIGHTING_ALPHA_MIN = 30
    }

    /**
     * Callbacks for the view's owner: selectDoor fires on each touch-down on the door, and
     * doorImageRemoved fires when the long press completes.
     */
    interface DoorImageViewInterface {
        fun doorImageRemoved(doorImageView: DoorImageView)
        fun selectDoor(doorImageView: DoorImageView)
    }
}
