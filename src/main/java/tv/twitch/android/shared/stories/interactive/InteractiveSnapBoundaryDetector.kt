package tv.twitch.android.shared.stories.interactive

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import androidx.core.content.ContextCompat
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.tan
import tv.twitch.android.core.ui.kit.resources.R

/**
 * This detector handles snapping behavior for view movement.
 *
 * The snapping criteria are:
 *
 * * Horizontal and vertical position (center, left, right, top, bottom)
 * * Rotation (multiples of 45 degrees)
 */
class InteractiveSnapBoundaryDetector(
    // We need a Context to resolve colors...
    private val context: Context,

    /** Width of the content area in pixels */
    private var width: Float,

    /** Height of the content area in pixels */
    private var height: Float,

    /** Changes the positional margins available for snapping */
    private val positionMarginFactor: Float = 1f
) {

    /** Represents the result of a snap check */
    data class SnapCheckResult(val movement: Float, val snapEntered: Float)

    /** Represents the result of a movement conversion */
    data class MovementResult(
        var xMovement: Float,
        var yMovement: Float,
        var snapEntered: Boolean
    )

    /** Represents the result of a rotation calculation */
    data class RotationResult(
        var rotation: Float,
        private var pivot: PointF,
        var snapEntered: Boolean
    )

    private var activeHorizontalSnap: Float? = null
    private var activeVerticalSnap: Float? = null
    private var activeRotationSnap: Float? = null
    private var activeMovementSnapTouchPoint: PointF? = null
    private var activeSnapTouchRotation: Float? = null

    private val paint = Paint()

    /** Updates the dimensions for the containing bounds */
    fun updateSize(width: Float, height: Float) {
        this.width = width
        this.height = height
    }

    /**
     * Draws the snap lines to the given [canvas] from the center of the object defined
     * by [centerPoint].
     */
    fun maybeDrawSnapLines(centerPoint: PointF, canvas: Canvas) {
        activeHorizontalSnap?.let { maybeDrawHorizontalAlignment(it, canvas) }
        activeVerticalSnap?.let { maybeDrawVerticalAlignment(it, canvas) }
        activeRotationSnap?.let { maybeDrawRotationAlignment(it, centerPoint, canvas) }
    }

    /**
     * Prepare the snap detector for a new series of checks
     */
    fun reset() {
        activeHorizontalSnap = null
        activeVerticalSnap = null
        activeRotationSnap = null
        activeMovementSnapTouchPoint = null
        activeSnapTouchRotation = null
    }

    /**
     * Returns the snap boundaries, inset from the content area by the position margins
     */
    private fun snapBoundaries(): RectF {
        // For example, with a 1080x1920 area and a factor of 1, the margins are 98.2 on x and
        // 106.7 on y.
        val yMargin = (height / 18) * positionMarginFactor
        val xMargin = (width / 11) * positionMarginFactor

        return RectF(
            xMargin,
            yMargin,
            width - xMargin,
            height - yMargin
        )
    }

    /** Draws an alignment line at an x position */
    private fun maybeDrawHorizontalAlignment(position: Float, canvas: Canvas) {
        setPaintForMarginLines()
        val boundaries = snapBoundaries()
        // The line is drawn only when the stored snap matches one of the current boundaries within
        // 0.1, so a stale value after updateSize draws nothing.
        if (position.roughlyEquals(boundaries.left) ||
            position.roughlyEquals(boundaries.right) ||
            position.roughlyEquals(boundaries.centerX())
        ) {
            canvas.drawLine(
                position,
                0f,
                position,
                height,
                paint
            )
        }
    }

    /** Draws an alignment line at a y position */
    private fun maybeDrawVerticalAlignment(position: Float, canvas: Canvas) {
        setPaintForMarginLines()
        val boundaries = snapBoundaries()
        if (position.roughlyEquals(boundaries.top) ||
            position.roughlyEquals(boundaries.bottom) ||
            position.roughlyEquals(boundaries.centerY())
        ) {
            // The vertical line spans the canvas width, while the horizontal line spans the stored
            // height.
            canvas.drawLine(
                0f,
                position,
                canvas.width.toFloat(),
                position,
                paint
            )
        }
    }

    /** Draw an alignment line for the rotation radius */
    private fun maybeDrawRotationAlignment(rotation: Float, centerPoint: PointF, canvas: Canvas) {
        // Just in case
        val checkedRotation = if (rotation.roundToInt() % 45 == 0) {
            rotation
        } else {
            null
        }
        checkedRotation?.let {
            setPaintForRotationLines()

            // Adding 360 before taking the remainder keeps negative rotations positive, and
            // folding by 180 treats opposite angles as one line. For example, -45 gives 315 % 180
            // = 135.
            val angle = (it + 360f) % 180f
            val slope = tan(Math.toRadians(angle.toDouble())).toFloat()
            // Exact 0 and 90 are handled separately because 90 has an infinite tangent and 0 has a
            // zero slope, and the horizontal intersection divides by the slope.
            if (angle == 0f) {
                canvas.drawLine(0f, centerPoint.y, width, centerPoint.y, paint)
            } else if (angle == 90f) {
                canvas.drawLine(centerPoint.x, 0f, centerPoint.x, height, paint)
            } else {
                val points = mutableListOf<PointF>()

                // Y when x is 0
                val y1 = calculateVerticalIntersection(slope, centerPoint, 0f)
                if (y1 in 0f..height) {
                    points.add(PointF(0f, y1))
                }

                // Y when x is the right boundary
                val y2 = calculateVerticalIntersection(slope, centerPoint, width)
                if (y2 in 0f..height) {
                    points.add(PointF(width, y2))
                }

                // X when y is 0
                val x1 = calculateHorizontalIntersection(slope, centerPoint, 0f)
                if (x1 in 0f..width) {
                    points.add(PointF(x1, 0f))
                }

                // X when y is bottom
                val x2 = calculateHorizontalIntersection(slope, centerPoint, height)
                if (x2 in 0f..width) {
                    points.add(PointF(x2, height))
                }

                // A diagonal through an interior point crosses the bounds at exactly two edges. If
                // it passes through a corner, that point is added twice or more, so no line is
                // drawn.
                if (points.size == 2) {
                    val start = points[0]
                    val end = points[1]
                    canvas.drawLine(start.x, start.y, end.x, end.y, paint)
                }
            }
        }
    }

    /** Calculates the Y position where the line through [startPoint] with the given slope hits an x bound */
    private fun calculateVerticalIntersection(slope: Float, startPoint: PointF, boundX: Float): Float {
        return (slope * (boundX - startPoint.x)) + startPoint.y
    }

    /** Calculates the X position where the line through [startPoint] with the given slope hits a y bound */
    private fun calculateHorizontalIntersection(slope: Float, startPoint: PointF, boundY: Float): Float {
        return ((boundY - startPoint.y) / slope) + startPoint.x
    }

    /**
     * Determines how the view should be moved given the current movement, the
     * touch point and the duration of the movement.
     */
    fun determineMovement(
        interactiveItem: InteractiveItem,
        xMovement: Float,
        yMovement: Float,
        touchPoint: PointF,
        duration: Long
    ): MovementResult {

        val movementResult = MovementResult(
            xMovement,
            yMovement,
            false
        )

        val alignmentBounds = interactiveItem.getAlignmentBounds()

        // Distance the finger has travelled from where the current snap began, counted only on the
        // axis that is snapped. Past 50px the snap releases.
        val (touchPointDeltaX, touchPointDeltaY) = activeMovementSnapTouchPoint?.let { pivot ->
            val dx = if (activeHorizontalSnap != null) {
                abs(pivot.x - touchPoint.x)
            } else 0f
            val dy = if (activeVerticalSnap != null) {
                abs(pivot.y - touchPoint.y)
            } else 0f
            dx to dy
        }
            ?: (0f to 0f)

        // Snap horizontally first
        var nextHorizontalSnap: Float? = null
        checkHorizontalBoundary(alignmentBounds, xMovement, touchPointDeltaX, duration)?.let {
            movementResult.xMovement = it.movement
            nextHorizontalSnap = it.snapEntered

            if (activeHorizontalSnap == null) {
                // The stored pivot is changed in place so that a snap held on the other axis keeps
                // its own coordinate. When there is no pivot yet, the touchPoint object itself is
                // stored.
                activeMovementSnapTouchPoint = activeMovementSnapTouchPoint?.also { pivot ->
                    pivot.x = touchPoint.x
                } ?: touchPoint
                movementResult.snapEntered = true
            }
        }

        // Snap vertically
        var nextVerticalSnap: Float? = null
        checkVerticalBoundary(alignmentBounds, yMovement, touchPointDeltaY, duration)?.let {
            movementResult.yMovement = it.movement
            nextVerticalSnap = it.snapEntered

            if (activeVerticalSnap == null) {
                activeMovementSnapTouchPoint = activeMovementSnapTouchPoint?.also { pivot ->
                    pivot.y = touchPoint.y
                } ?: touchPoint
                movementResult.snapEntered = true
            }
        }

        // Detect exit and store snaps
        if (activeMovementSnapTouchPoint != null &&
            nextHorizontalSnap == null &&
            nextVerticalSnap == null
        ) {
            activeMovementSnapTouchPoint = null
        }
        activeHorizontalSnap = nextHorizontalSnap
        activeVerticalSnap = nextVerticalSnap

        return movementResult
    }

    private fun checkVerticalBoundary(
        alignmentBounds: RectF,
        yMovement: Float,
        touchPointDeltaY: Float,
        duration: Long
    ): SnapCheckResult? = if (touchPointDeltaY > 50f ||
        calculateVelocity(yMovement, duration) > 0.18f
    ) {
        null
    } else {
        val snapBoundaries = snapBoundaries()
        // Center is checked first, then top, then bottom, so center wins when several lines fall
        // inside the swept range.
        checkBoundary(
            alignmentBounds.centerY(),
            yMovement,
            snapBoundaries.centerY()
        ) ?: checkBoundary(
            alignmentBounds.top,
            yMovement,
            snapBoundaries.top
        ) ?: checkBoundary(
            alignmentBounds.bottom,
            yMovement,
            snapBoundaries.bottom
        )
    }

    private fun checkHorizontalBoundary(
        alignmentBounds: RectF,
        xMovement: Float,
        touchPointDeltaX: Float,
        duration: Long
    ): SnapCheckResult? = if (touchPointDeltaX > 50f ||
        calculateVelocity(xMovement, duration) > 0.18f
    ) {
        null
    } else {
        val snapBoundaries = snapBoundaries()
        checkBoundary(
            alignmentBounds.centerX(),
            xMovement,
            snapBoundaries.centerX()
        ) ?: checkBoundary(
            alignmentBounds.left,
            xMovement,
            snapBoundaries.left
        ) ?: checkBoundary(
            alignmentBounds.right,
            xMovement,
            snapBoundaries.right
        )
    }

    /**
     * This is movement divided by duration, in pixels per millisecond. For example, 10px over
     * 20ms gives 0.5, which exceeds the 0.18 limit.
     */
    private fun calculateVelocity(movement: Float, duration: Long): Float = abs(
        movement /
            duration
    )

    private fun checkBoundary(point: Float, movement: Float, boundary: Float): SnapCheckResult? {
        // The check covers the whole range swept by this move, widened by 0.1, so a fast step past
        // the line still catches it. The returned movement lands the edge exactly on the boundary.
        val newPoint = point + movement
        val minPoint = min(point, newPoint)
        val maxPoint = max(point, newPoint)

        val min = minPoint - 0.1f
        val max = maxPoint + 0.1f
        return if (boundary in min..max) {
            SnapCheckResult(
                movement = boundary - point,
                snapEntered = boundary
            )
        } else null
    }

    fun determineRotation(
        interactiveItem: InteractiveItem,
        rotationMovement: Float,
        touchAngle: Float,
        duration: Long
    ): RotationResult {
        val result = RotationResult(
            rotationMovement,
            interactiveItem.center(),
            snapEntered = false
        )

        val startRotation = interactiveItem.rotation()

        // Measures how far the touch angle has drifted since the snap began. Beyond 5 degrees the
        // rotation snap releases.
        val touchAngleMovement = activeSnapTouchRotation?.let { abs(it - touchAngle) } ?: 0f

        val nextRotationSnap = checkRotationAlignment(
            startRotation,
            rotationMovement,
            touchAngleMovement,
            duration
        )?.let {
            // The result is converted back into a delta, so the item ends exactly on the multiple
            // of 45.
            result.rotation = it.toFloat() - startRotation

            if (activeRotationSnap == null) {
                result.snapEntered = true
                activeSnapTouchRotation = touchAngle
            }
            it.toFloat()
        }

        // The touch anchor is dropped only when leaving a snap, so re-entering records a new
        // anchor.
        if (activeRotationSnap != null && nextRotationSnap == null) {
            activeSnapTouchRotation = null
        }
        activeRotationSnap = nextRotationSnap
        return result
    }

    private fun checkRotationAlignment(
        startRotation: Float,
        rotationMovement: Float,
        touchPointDeltaAngle: Float,
        duration: Long
    ): Int? {
        // Rotation snapping uses tighter distance and velocity limits than position snapping
        return if (touchPointDeltaAngle > 5f || calculateVelocity(
                rotationMovement,
                duration
            ) > 0.03f
        ) {
            null
        } else {
            val endRotation = startRotation + rotationMovement
            val minRotation = min(startRotation, endRotation)
            val maxRotation = max(startRotation, endRotation)

            val startRotationInt = startRotation.roundToInt()
            val endRotationInt = endRotation.roundToInt()

            // Multiples of 45 obtained by truncating the start and end rotations toward zero
            val rotationStartMultipleOf45 = (startRotationInt / 45) * 45
            val rotationEndMultipleOf45 = (endRotationInt / 45) * 45

            // Snap if the rotation range covers one of these multiples of 45
            if (minRotation <= rotationStartMultipleOf45 && rotationStartMultipleOf45 <= maxRotation) {
                rotationStartMultipleOf45
            } else if (minRotation <= rotationEndMultipleOf45 && rotationEndMultipleOf45 <= maxRotation) {
                rotationEndMultipleOf45
            } else {
                // Snap is not happening
                null
            }
        }
    }

    /**
     * Updated the appearance of the snapping lines
     */
    private fun setPaintForMarginLines() {
        paint.color = ContextCompat.getColor(context, R.color.cyan_11)
        paint.pathEffect = null
        paint.setShadowLayer(6f, 0f, 0f, ContextCompat.getColor(context, R.color.opac_b_8))
        paint.strokeWidth = 4f
    }

    /**
     * Updated the appearance of the snapping lines to represent a rotation vector
     */
    private fun setPaintForRotationLines() {
        val dashWidth = 20f
        paint.color = ContextCompat.getColor(context, R.color.orange_11)
        paint.pathEffect = DashPathEffect(floatArrayOf(dashWidth, dashWidth / 2), 0f)
        paint.setShadowLayer(6f, 0f, 0f, ContextCompat.getColor(context, R.color.opac_b_8))
        paint.strokeWidth = 4f
    }

    // Compares two floats for equality within a margin of error
    private fun Float.roughlyEquals(value: Float) = abs(this - value) <= 0.1f

    companion object
}
