/*
 * Wraps an Android view as a movable, rotatable and scalable element of a composition. It keeps
 * InteractiveItemInfo (bounds in parent pixels, rotation in degrees, absolute scale) in step with
 * the view's own transform properties. Once the view is attached and laid out, it is centred on
 * the stored bounds, and the bounds are resized to the visible size. The gesture methods update
 * both model and view. While the item is active, a snap detector may adjust moves and rotations,
 * and entering a snap or hitting a parent edge triggers haptic feedback.
 */
package tv.twitch.android.shared.stories.interactive

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.removeFromParent
import tv.twitch.android.core.ui.kit.resources.R

abstract class InteractiveItem(
    protected val view: View,
    protected val info: InteractiveItemInfo,
    var assetKey: String? = null
) {

    private var showDebuggingBoxes = false
    /**
     * activate sets isActive and snapBoundaryDetector together, and deactivate clears both. With
     * no detector, moves and rotations pass through unchanged.
     */
    private var isActive = false
    private var snapBoundaryDetector: InteractiveSnapBoundaryDetector? = null

    companion object {
        @JvmStatic
        protected fun createCenteredRect(x: Float, y: Float, width: Float, height: Float): RectF {
            return RectF(
                x - width / 2f,
                y - height / 2f,
                x + width / 2f,
                y + height / 2f
            )
        }
    }

    init {
        // Bounds need real view dimensions, so the layout hook is installed now if the view is
        // attached, or else on first attach. The attach listener removes itself, so this runs
        // once.
        if (view.isAttachedToWindow) {
            updateBoundsInfo()
        } else {
            view.addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(view: View) {
                        this@InteractiveItem.view.removeOnAttachStateChangeListener(this)
                        updateBoundsInfo()
                    }

                    override fun onViewDetachedFromWindow(v: View?) {}
                }
            )
        }
    }

    abstract val type: InteractiveItemType

    open fun updateBoundsInfo() {
        // The listener is one-shot. Here `view` is the listener's parameter, which is
        // interactiveView, and not the class property. Bounds keep their centre but take the
        // visible size.
        interactiveView.addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    view.removeOnLayoutChangeListener(this)
                    view.x = info.bounds.centerX() - view.width / 2
                    view.y = info.bounds.centerY() - view.height / 2
                    info.bounds = createCenteredRect(
                        info.bounds.centerX(),
                        info.bounds.centerY(),
                        this@InteractiveItem.getVisibleWidth(),
                        this@InteractiveItem.getVisibleHeight()
                    )
                }
            }
        )
    }

    /**
     * interactiveView receives transforms and is measured, while addableView is what gets inserted
     * into the parent. Both default to view.
     */
    open val interactiveView: View
        get() = view

    open val addableView: View
        get() = view

    fun normalizedRotation(): Double {
        // The result is wrapped into [0, 360). For example, -90 becomes -0.25 after the modulo,
        // which gives -90 and then 270. Likewise 725 gives 5.
        val rotation = rotation() / 360.0 % 1.0 * 360.0
        return if (rotation < 0) {
            rotation + 360
        } else {
            rotation
        }
    }

    fun normalizedPosition(): Pair<Double, Double> {
        // This is the centre as a fraction of the parent's size, so a centre at 540 in a 1080-wide
        // parent gives 0.5. It throws if the parent is not a View, and a zero-sized parent yields
        // Infinity or NaN.
        return Pair(
            info.bounds.centerX() / (view.parent as View).width.toDouble(),
            info.bounds.centerY() / (view.parent as View).height.toDouble()
        )
    }

    fun normalizedPositionPoint(): PointF {
        return normalizedPosition().let { PointF(it.first.toFloat(), it.second.toFloat()) }
    }

    /**
     * This is the unscaled size. For example, 200 px in a 1000 px parent is 0.2, and relativeWidth
     * at scale 1.5 gives 0.3.
     */
    open fun normalizedWidth(): Double {
        return baseWidth / (view.parent as View).width.toDouble()
    }

    open fun normalizedHeight(): Double {
        return baseHeight / (view.parent as View).height.toDouble()
    }

    fun relativeWidth(): Double {
        return normalizedWidth() * scale
    }

    fun relativeHeight(): Double {
        return normalizedHeight() * scale
    }

    fun center(): PointF {
        return PointF(info.bounds.centerX(), info.bounds.centerY())
    }

    open fun getVisibleWidth(): Float {
        return interactiveView.width * interactiveView.scaleX
    }

    /**
     * Height goes through baseHeight, so a subclass override of baseHeight changes it, while width
     * reads the view directly.
     */
    open fun getVisibleHeight(): Float {
        return baseHeight * interactiveView.scaleY
    }

    open val baseWidth: Float
        get() = interactiveView.width.toFloat()

    open val baseHeight: Float
        get() = interactiveView.height.toFloat()

    /**
     * Builds the unrotated on-screen box of the scaled view, assuming the default centre pivot.
     * View x and y give the unscaled box, and deltaWidth pushes each side out by half the growth.
     * For example, x 100, width 200 and scaleX 1.5 give visible 300 and delta 50, so left 50 and
     * right 350. The insets are 0 unless a subclass overrides the visible size: visible 240 at
     * scale 1.5 gives 160, so inset 20.
     */
    private fun getVisibleBounds(): RectF {
        val visibleWidth = getVisibleWidth()
        val visibleHeight = getVisibleHeight()

        val deltaWidth = (visibleWidth - baseWidth) / 2f
        val deltaHeight = (visibleHeight - baseHeight) / 2f

        val inset_right = (interactiveView.width - (visibleWidth / interactiveView.scaleX)) / 2f
        val inset_bottom = (interactiveView.height - (visibleHeight / interactiveView.scaleY)) / 2f

        return RectF(
            interactiveView.x - deltaWidth + inset_right,
            interactiveView.y - deltaHeight + inset_bottom,
            interactiveView.x + interactiveView.width + deltaWidth - inset_right,
            interactiveView.y + interactiveView.height + deltaHeight - inset_bottom
        )
    }

    private fun getInteractiveBounds(): RectF {
        val bounds = getVisibleBounds()
        // Touches up to 20 px outside the visible box still count in hasContact.
        val expansion = 20f
        bounds.left -= expansion
        bounds.right += expansion
        bounds.top -= expansion
        bounds.bottom += expansion
        return bounds
    }

    fun getAlignmentBounds(): RectF {
        val rect = getVisibleBounds()
        // mapRect returns the axis-aligned box enclosing the rotated rect, so a 100x50 box rotated
        // 90 degrees becomes 50x100 about the same centre.
        Matrix().apply {
            setRotate(info.rotation, rect.centerX(), rect.centerY())
        }.mapRect(rect)

        return rect
    }

    /**
     * scaleBy rejects any scale that would take the base size outside these limits.
     */
    open fun minWidth(): Float {
        return 0.001f
    }

    open fun minHeight(): Float {
        return 0.001f
    }

    open fun maxWidth(): Float {
        return Float.MAX_VALUE
    }

    open fun maxHeight(): Float {
        return Float.MAX_VALUE
    }

    val scale: Float
        get() = info.scale

    /**
     * This sets an absolute scale without resizing info.bounds, unlike scaleBy.
     */
    fun setScale(scale: Float) {
        info.scale = scale
        interactiveView.scaleX = scale
        interactiveView.scaleY = scale
    }

    fun setRotation(degrees: Float) {
        info.rotation = degrees
        interactiveView.rotation = degrees
    }

    /**
     * Only the view moves. info.bounds, and so normalizedPosition, stay where they were.
     */
    fun setPosition(x: Float, y: Float) {
        interactiveView.x = x
        interactiveView.y = y
    }

    fun rotation(): Float {
        return info.rotation
    }

    /**
     * Undoes the item's rotation about the interactive box centre, then tests the unrotated,
     * expanded box. The toInt truncates the offsets to whole pixels.
     */
    fun hasContact(x: Float, y: Float): Boolean {
        val radians = Math.toRadians(info.rotation.toDouble())
        val sin = Math.sin(radians)
        val cos = Math.cos(radians)
        val rect = getInteractiveBounds()
        val cx = rect.centerX()
        val cy = rect.centerY()
        val fx = x - cx
        val fy = y - cy
        val rx = (fx * cos + fy * sin).toInt() + cx
        val ry = (-fx * sin + fy * cos).toInt() + cy
        return rect.contains(rx, ry)
    }

    open fun rotateBy(x: Float, y: Float, timestamp: Long) {
        // x is the rotation delta in degrees, and the detector may replace it with a snapped
        // value. Without a detector, x is used as is.
        val rotationResult =
            snapBoundaryDetector?.determineRotation(this, x, y, timestamp)
                ?: InteractiveSnapBoundaryDetector.RotationResult(x, center(), false)
        // Rotation accumulates without wrapping, and normalizedRotation does the wrapping.
        info.rotation += rotationResult.rotation
        interactiveView.rotation = info.rotation
        if (rotationResult.snapEntered) {
            interactiveView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        }
    }

    open fun moveBy(dx: Float, dy: Float, touchPoint: PointF, timestamp: Long) {
        val result = snapBoundaryDetector?.determineMovement(this, dx, dy, touchPoint, timestamp)
            ?: InteractiveSnapBoundaryDetector.MovementResult(dx, dy, false)
        // keepInBounds edits result in place, so it must run before the offsets are applied.
        keepInBounds(result)

        interactiveView.x += result.xMovement
        interactiveView.y += result.yMovement
        // View position and bounds move by the same amount to stay in sync.
        info.bounds.offset(result.xMovement, result.yMovement)
        if (result.snapEntered) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        }
    }

    private fun keepInBounds(result: InteractiveSnapBoundaryDetector.MovementResult) {
        // Clamps the item's centre to the range 0 to the parent size on each axis, and marks
        // snapEntered so that hitting an edge also gives haptic feedback. For example, centre x 30
        // with dx -50 gives newX -20, so xMovement becomes -30 and the centre lands at 0.
        val itemx = interactiveView.x + interactiveView.width / 2
        val itemy = interactiveView.y + interactiveView.height / 2
        val maxx = (interactiveView.parent as View).width
        val maxy = (interactiveView.parent as View).height

        val newX = itemx + result.xMovement
        val newY = itemy + result.yMovement

        if (newX < 0) {
            result.xMovement -= newX
            result.snapEntered = true
        } else if (newX > maxx) {
            result.xMovement -= (newX - maxx)
            result.snapEntered = true
        }
        if (newY < 0) {
            result.yMovement -= newY
            result.snapEntered = true
        } else if (newY > maxy) {
            result.yMovement -= (newY - maxy)
            result.snapEntered = true
        }
    }

    /**
     * These boxes are drawn only while the item is active and showDebuggingBoxes is set. The
     * alignment box is already axis-aligned, while the other two are rotated on the canvas.
     */
    private fun drawBoundingBoxes(canvas: Canvas, paint: Paint) {
        drawAlignmentBounds(canvas, paint)
        drawInteractiveBounds(canvas, paint)
        drawVisibleBounds(canvas, paint)
    }

    private fun drawAlignmentBounds(canvas: Canvas, paint: Paint) {
        val bounds = getAlignmentBounds()

        paint.color = ContextCompat.getColor(interactiveView.context, R.color.yellow_11)

        canvas.drawRect(bounds, paint)
    }

    private fun drawInteractiveBounds(canvas: Canvas, paint: Paint) {
        val bounds = getInteractiveBounds()

        canvas.save()
        // The canvas rotates about the centre of info.bounds, and save and restore stop the
        // rotation from affecting later drawing.
        canvas.rotate(info.rotation, info.bounds.centerX(), info.bounds.centerY())

        paint.color = ContextCompat.getColor(interactiveView.context, R.color.magenta_9)

        canvas.drawRect(bounds, paint)
        canvas.restore()
    }

    private fun drawVisibleBounds(canvas: Canvas, paint: Paint) {
        val bounds = getVisibleBounds()

        canvas.save()
        canvas.rotate(info.rotation, info.bounds.centerX(), info.bounds.centerY())

        paint.color = ContextCompat.getColor(interactiveView.context, R.color.green_7)

        canvas.drawRect(bounds, paint)
        canvas.restore()
    }

    fun animator(): ViewPropertyAnimator {
        return view.animate()
    }

    /**
     * The base class draws only the debug boxes, and overrides can add content.
     */
    open fun drawToCanvas(canvas: Canvas, paint: Paint) {
        if (isActive && showDebuggingBoxes) {
            drawBoundingBoxes(canvas, paint)
        }
    }

    fun addToComposition(parent: FrameLayout) {
        parent.addView(addableView)
    }

    open fun activate(interactiveSnapBoundaryDetector: InteractiveSnapBoundaryDetector) {
        isActive = true
        this.snapBoundaryDetector = interactiveSnapBoundaryDetector
    }

    open fun deactivate() {
        isActive = false
        this.snapBoundaryDetector = null
    }

    open fun scaleBy(scaleFactor: Float) {
        // The bounds grow about their centre. For example, 100x50 with factor 1.2 gives deltas of
        // 20 and 10, so 10 px per side horizontally and 5 px vertically.
        val deltaWidth = info.bounds.width() * scaleFactor - info.bounds.width()
        val deltaHeight = info.bounds.height() * scaleFactor - info.bounds.height()

        // scaleDelta is the prospective absolute scale. If it is rejected, nothing changes. With a
        // base size of 0, any scale is below minWidth and rejected, and a factor of 0 or less is
        // rejected whenever the base size is positive.
        val scaleDelta = info.scale * scaleFactor
        if (baseWidth * scaleDelta > maxWidth() ||
            baseHeight * scaleDelta > maxHeight() ||
            baseWidth * scaleDelta < minWidth() ||
            baseHeight * scaleDelta < minHeight()
        ) {
            return
        }

        info.bounds = RectF(
            info.bounds.left - deltaWidth / 2,
            info.bounds.top - deltaHeight / 2,
            info.bounds.right + deltaWidth / 2,
            info.bounds.bottom + deltaHeight / 2
        )
        info.scale *= scaleFactor
        interactiveView.scaleX = info.scale
        interactiveView.scaleY = info.scale
    }

    fun removeFromParent() {
        // Removes the same view that addToComposition added.
        addableView.removeFromParent()
    }

    /**
     * This object is shared by reference with the item. copy() is shallow, so a copy shares the
     * bounds RectF, which moveBy offsets in place.
     */
    data class InteractiveItemInfo(
        var bounds: RectF,
        var rotation: Float = 0F,
        var scale: Float = 1F,
        var colorARGB: Int = 0,
        val maxRotationDegree: Float = 360f,
        val minZoom: Float = 0f
    )
}
