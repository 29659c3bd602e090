/*
 * A ConstraintLayout in which one chosen child can be dragged with a ViewDragHelper, kept inside
 * the padding and reported as a stream of ViewDragEvents. The helper is created in
 * onAttachedToWindow. Its callbacks are forwarded to overridable methods, and touches reach it
 * through onInterceptTouchEvent and onTouchEvent. Each move records the child's edges and its
 * quadrant. Each later onLayout, when snapToParentCorner is on, shifts the child back to that
 * recorded spot after ConstraintLayout has placed it. setPositionOnScreen moves the child to a
 * corner, or defers the move to the next layout if the view has no size yet.
 */
package tv.twitch.android.shared.ui.elements.draggable

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.customview.widget.ViewDragHelper
import io.reactivex.Flowable
import kotlin.math.max
import kotlin.math.min
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.ui.elements.R
import tv.twitch.android.util.NullableUtils

open class DraggableConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Every drag phase, position and release event is pushed here and reaches the subscribers of
     * observeDragEvents.
     */
    private val eventDispatcher = EventDispatcher<ViewDragEvent>()
    /**
     * Chosen again at the start of every onLayout, so a child whose draggable flag changes is
     * picked up on the next layout.
     */
    protected lateinit var draggableChildView: View
    /**
     * Created anew on each attach to a window; touch handling and computeScroll rely on it.
     */
    protected lateinit var dragHelper: ViewDragHelper
    /**
     * The last recorded edges of the draggable child, with -1 meaning none recorded yet; onLayout
     * only restores a spot when both lastLeft and lastTop are set.
     */
    protected var lastLeft = -1
    protected var lastRight = -1
    protected var lastTop = -1
    protected var lastBottom = -1
    /**
     * When true, entering the DRAGGING phase triggers a haptic tap on the child.
     */
    private var isHapticFeedbackEnabledForDraggableChild: Boolean = false
    /**
     * If true, calculate new initial position in [onLayout] using [currentPositionOnScreen]
     */
    private var updateInitialPosition = false
    /**
     * The quadrant from the last move, or the corner passed to setPositionOnScreen; onLayout uses
     * it to decide which recorded edges anchor the child.
     */
    private var currentPositionOnScreen = PositionOnScreen.TOP_LEFT
    /**
     * When true, horizontal clamping is skipped so the child can be dragged past the sides;
     * vertical clamping still applies.
     */
    var allowDragOutOfHorizontalBounds = false
    /**
     * When false, onLayout neither restores nor records the child's spot, so the child stays where
     * the constraints put it.
     */
    open var snapToParentCorner = true

    /**
     * Keeps the left edge between the left padding and the point where the right edge meets the
     * right padding. Example: width 1000, child 200, padding 16 on each side gives a range of
     * 16..784, so 900 becomes 784. If the child is wider than the space, max falls below min and
     * max wins.
     */
    private fun clampLeft(left: Int): Int {
        val min = paddingLeft
        val max = width - draggableChildView.width - paddingRight
        return min(max(left, min), max)
    }

    /**
     * Vertical counterpart of clampLeft, with the same range rule using the top and bottom
     * padding.
     */
    private fun clampTop(top: Int): Int {
        val min = paddingTop
        val max = height - draggableChildView.height - paddingBottom
        return min(top.coerceAtLeast(min), max)
    }

    /**
     * @return percentage of horizontal available space that [left] position takes
     */
    private fun getLeftPositionPercent(left: Int): Int {
        // Example: left 400, paddingLeft 16, available space 768 gives 384 * 100 / 768 = 50. With
        // zero available space the float division yields NaN or infinity, which toInt and coerceIn
        // turn into 0 or 100.
        val availableSpace =
            width - draggableChildView.width - paddingLeft - paddingRight
        return ((left - paddingLeft).toFloat() * 100 / availableSpace.toFloat()).toInt()
            .coerceIn(0..100)
    }

    /**
     * @return percentage of vertical available space that [top] position takes
     */
    private fun getTopPositionPercent(top: Int): Int {
        val availableSpace =
            height - draggableChildView.height - paddingTop - paddingBottom
        return ((top - paddingTop).toFloat() * 100 / availableSpace.toFloat()).toInt()
            .coerceIn(0..100)
    }

    /**
     * Only params created as this class's LayoutParams pass; when other params are added,
     * ViewGroup passes them through generateLayoutParams(params) instead.
     */
    override fun checkLayoutParams(params: ViewGroup.LayoutParams?): Boolean {
        return params is LayoutParams
    }

    /**
     * Called through the helper callback for every drag step; whatever left this returns is where
     * the helper moves the child.
     */
    protected open fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
        return if (allowDragOutOfHorizontalBounds) left else clampLeft(left)
    }

    protected open fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
        return clampTop(top)
    }

    /**
     * During drawing, while the helper is still settling it moves the child one step, and a new
     * animation frame is posted so the settle continues frame by frame.
     */
    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /**
     * The helper treats a positive range as meaning the child can move on this axis, which it uses
     * when deciding whether a drag has started.
     */
    protected open fun getViewHorizontalDragRange(child: View): Int {
        return width
    }

    protected open fun getViewVerticalDragRange(child: View): Int {
        return height
    }

    /**
     * Prefers the first child flagged layout_isDraggable in XML and falls back to the first child.
     */
    protected fun initDraggableView() {
        draggableChildView =
            children.firstOrNull { (it.layoutParams as? LayoutParams)?.isDraggableChild == true }
                ?: getChildAt(0)
        NullableUtils.assertNotNull(draggableChildView)
    }

    /**
     * Its result is what onTouchEvent returns, so the layout keeps a gesture only when it lands on
     * the draggable child.
     */
    protected open fun isViewUnder(event: MotionEvent): Boolean {
        return dragHelper.isViewUnder(
            draggableChildView,
            event.x.toInt(),
            event.y.toInt()
        )
    }

    /**
     * Consecutive events that compare equal are dropped, so repeated identical updates reach
     * subscribers once.
     */
    fun observeDragEvents(): Flowable<ViewDragEvent> {
        return eventDispatcher.eventObserver().distinctUntilChanged()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each helper callback delegates to a protected method of this layout, so subclasses
        // change behaviour by overriding those methods rather than replacing the callback.
        dragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
            override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
                return this@DraggableConstraintLayout.clampViewPositionHorizontal(child, left, dx)
            }

            override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                return this@DraggableConstraintLayout.clampViewPositionVertical(child, top, dy)
            }

            override fun getViewHorizontalDragRange(child: View): Int {
                return this@DraggableConstraintLayout.getViewHorizontalDragRange(child)
            }

            override fun getViewVerticalDragRange(child: View): Int {
                return this@DraggableConstraintLayout.getViewVerticalDragRange(child)
            }

            override fun onViewDragStateChanged(state: Int) {
                this@DraggableConstraintLayout.onViewDragStateChanged(state)
            }

            override fun onViewPositionChanged(
                changedView: View,
                left: Int,
                top: Int,
                dx: Int,
                dy: Int
            ) {
                this@DraggableConstraintLayout.onViewPositionChanged(changedView, left, top, dx, dy)
            }

            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                super.onViewReleased(releasedChild, xvel, yvel)
                this@DraggableConstraintLayout.onViewReleased(releasedChild, xvel, yvel)
            }

            // Only the chosen draggable child can be captured, and only while it is visible; drags
            // on any other child are ignored.
            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                return child == draggableChildView && draggableChildView.visibility == View.VISIBLE
            }
        })
    }

    /**
     * A disabled layout never intercepts. Returning true sends the rest of the gesture to
     * onTouchEvent instead of the children.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return try {
            if (!isEnabled) {
                false
            } else if (event != null && shouldInterceptTouchEvent(event)) {
                true
            } else {
                super.onInterceptTouchEvent(event)
            }
        } catch (e: Exception) {
            // Ignores exceptions that might be thrown by the dragHelper
            super.onInterceptTouchEvent(event)
        }
    }

    /**
     * The order matters: the draggable child is chosen, the hook runs, ConstraintLayout places the
     * children, and then the child is moved to its pending corner or recorded spot.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        initDraggableView()
        // Hook for subclasses, called before ConstraintLayout lays out the children; the corner
        // fix below then moves the child from where the base layout placed it.
        onPreLayout(changed, left, top, right, bottom)
        super.onLayout(changed, left, top, right, bottom)
        if (snapToParentCorner) {
            // Applies a corner requested while the view had no size; the size is known now, so the
            // corner's edges can be recorded.
            if (updateInitialPosition) {
                setPositionOnScreen(currentPositionOnScreen)
                updateInitialPosition = false
            }
            // The child is offset by the difference between its base-layout spot and its recorded
            // spot, capped at the far edge so a smaller parent still holds it. Right and bottom
            // quadrants anchor the right and bottom edges. Example: TOP_RIGHT, lastRight 900,
            // child width 300, width 1000, paddingRight 16 gives a cap of 684, and min(600, 684)
            // minus a base left of 16 shifts the child by 584.
            if (lastLeft != -1 && lastTop != -1) {
                val availableSpaceHorizontalEnd =
                    width - paddingRight - draggableChildView.width
                val availableSpaceVerticalEnd =
                    height - paddingBottom - draggableChildView.height
                val fixedXY = when (currentPositionOnScreen) {
                    PositionOnScreen.TOP_LEFT -> {
                        min(lastLeft, availableSpaceHorizontalEnd) - draggableChildView.left to
                            min(
                                lastTop,
                                availableSpaceVerticalEnd
                            ) - draggableChildView.top
                    }
                    PositionOnScreen.TOP_RIGHT -> {
                        min(
                            lastRight - draggableChildView.width,
                            availableSpaceHorizontalEnd
                        ) - draggableChildView.left to
                            min(
                                lastTop,
                                availableSpaceVerticalEnd
                            ) - draggableChildView.top
                    }
                    PositionOnScreen.BOTTOM_LEFT -> {
                        min(lastLeft, availableSpaceHorizontalEnd) - draggableChildView.left to
                            min(
                                lastBottom - draggableChildView.height,
                                availableSpaceVerticalEnd
                            ) - draggableChildView.top
                    }
                    PositionOnScreen.BOTTOM_RIGHT -> {
                        min(
                            lastRight - draggableChildView.width,
                            availableSpaceHorizontalEnd
                        ) - draggableChildView.left to
                            min(
                                lastBottom - draggableChildView.height,
                                availableSpaceVerticalEnd
                            ) - draggableChildView.top
                    }
                }
                // The offsets move the child without changing its constraints, so every layout
                // puts it back at the base spot and this shift must be applied again each time.
                ViewCompat.offsetLeftAndRight(draggableChildView, fixedXY.first)
                ViewCompat.offsetTopAndBottom(draggableChildView, fixedXY.second)
            } else {
                // With no recorded spot yet, the base layout's placement becomes the recorded one.
                lastLeft = draggableChildView.left
                lastRight = draggableChildView.right
                lastTop = draggableChildView.top
                lastBottom = draggableChildView.bottom
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    protected open fun onPreLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
    }

    /**
     * Every event goes to the helper, which captures the child and moves it through the clamp
     * callbacks.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return try {
            if (event != null) {
                dragHelper.processTouchEvent(event)
                if (event.actionMasked == MotionEvent.ACTION_UP && dragHelper.viewDragState == ViewDragHelper.STATE_DRAGGING) {
                    // Cancels the drag if action is up and we are still in a drag
                    dragHelper.abort()
                    // Lays the draggable view out again after the aborted drag
                    requestLayout()
                }
                // Returning true only over the child keeps the gesture there; touches elsewhere
                // fall through to views behind the layout.
                isViewUnder(event)
            } else {
                false
            }
        } catch (e: Exception) {
            // Ignores exceptions that might be thrown by the dragHelper
            false
        }
    }

    @Suppress("UNUSED_PARAMETER")
    protected open fun onViewDragStateChanged(viewState: Int) {
        // Any state other than dragging or settling, which means the helper's idle state, maps to
        // IDLE.
        val state = when (viewState) {
            ViewDragHelper.STATE_DRAGGING -> DragState.DRAGGING
            ViewDragHelper.STATE_SETTLING -> DragState.SETTLING
            else -> DragState.IDLE
        }
        if (isHapticFeedbackEnabledForDraggableChild && state == DragState.DRAGGING) {
            // Haptic feedback when the drag starts
            draggableChildView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        }
        eventDispatcher.pushEvent(ViewDragEvent.OnDragStateChanged(state))
    }

    @Suppress("UNUSED_PARAMETER")
    protected open fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
        // The edges are read from the child itself after the helper moved it, so they include any
        // clamping.
        lastLeft = draggableChildView.left
        lastRight = draggableChildView.right
        lastTop = draggableChildView.top
        lastBottom = draggableChildView.bottom
        // The quadrant is picked by comparing the child's centre with the parent's centre, with
        // ties going right or bottom. Example: width 1000, left 350, child width 300 gives 500 >=
        // 500, so the child counts as right.
        val currentPositionOnScreen = if (lastLeft + draggableChildView.width / 2 >= width / 2) {
            if (lastTop + draggableChildView.height / 2 >= height / 2) PositionOnScreen.BOTTOM_RIGHT else PositionOnScreen.TOP_RIGHT
        } else {
            if (lastTop + draggableChildView.height / 2 >= height / 2) PositionOnScreen.BOTTOM_LEFT else PositionOnScreen.TOP_LEFT
        }

        eventDispatcher.pushEvent(
            ViewDragEvent.OnPositionChanged(
                currentPositionOnScreen,
                getLeftPositionPercent(lastLeft),
                getTopPositionPercent(lastTop)
            )
        )
        // Stored so that the next onLayout anchors the child against this quadrant's edges.
        this.currentPositionOnScreen = currentPositionOnScreen
    }

    @Suppress("UNUSED_PARAMETER")
    protected open fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
        // Reports the edges recorded by the last onViewPositionChanged, together with the helper's
        // release velocities in pixels per second.
        eventDispatcher.pushEvent(
            ViewDragEvent.OnChildViewReleased(
                lastLeft,
                lastTop,
                getLeftPositionPercent(lastLeft),
                getTopPositionPercent(lastTop),
                xvel,
                yvel
            )
        )
    }

    fun setHapticFeedbackEnabledForDraggableChild(isHapticFeedbackEnabledForDraggableChild: Boolean) {
        this.isHapticFeedbackEnabledForDraggableChild = isHapticFeedbackEnabledForDraggableChild
    }

    /**
     * Places the child in a corner inside the padding by recording that corner's edges and
     * requesting a layout, so that onLayout moves the child there. Example: width 1000, child 300,
     * paddingEnd 16 gives TOP_RIGHT a left of 684 and a right of 984.
     */
    fun setPositionOnScreen(position: PositionOnScreen) {
        currentPositionOnScreen = position
        if (width != 0 && height != 0) {
            val availableSpaceHorizontalEnd =
                width - draggableChildView.width - paddingEnd
            val availableSpaceVerticalEnd =
                height - draggableChildView.height - paddingBottom
            val coordinates = when (position) {
                PositionOnScreen.TOP_LEFT -> {
                    paddingStart to
                        paddingTop
                }
                PositionOnScreen.TOP_RIGHT -> {
                    min(
                        availableSpaceHorizontalEnd,
                        availableSpaceHorizontalEnd
                    ) to paddingTop
                }
                PositionOnScreen.BOTTOM_LEFT -> {
                    paddingStart to
                        min(
                            availableSpaceVerticalEnd,
                            availableSpaceVerticalEnd
                        )
                }
                PositionOnScreen.BOTTOM_RIGHT -> {
                    min(
                        availableSpaceHorizontalEnd,
                        availableSpaceHorizontalEnd
                    ) to
                        min(
                            availableSpaceVerticalEnd,
                            availableSpaceVerticalEnd
                        )
                }
            }
            lastLeft = coordinates.first
            lastRight = coordinates.first + draggableChildView.width
            lastTop = coordinates.second
            lastBottom = coordinates.second + draggableChildView.height
            requestLayout()
        } else {
            // Without a size the corner cannot be computed, so onLayout applies it once the size
            // is known.
            updateInitialPosition = true
        }
    }

    /**
     * Subclasses can override this to narrow when a gesture is taken from the children.
     */
    protected open fun shouldInterceptTouchEvent(event: MotionEvent): Boolean {
        return dragHelper.shouldInterceptTouchEvent(event)
    }

    /**
     * Children added without params get plain ConstraintLayout params sized to wrap their content.
     */
    override fun generateDefaultLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Children inflated from XML get this class's LayoutParams, so their layout_isDraggable
     * attribute is read.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): ConstraintLayout.LayoutParams {
        return LayoutParams(context, attrs)
    }

    override fun generateLayoutParams(params: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
        return ConstraintLayout.LayoutParams(params)
    }

    /**
     * ConstraintLayout params plus a draggable flag that can be set only from XML attributes.
     */
    class LayoutParams : ConstraintLayout.LayoutParams {
        internal var isDraggableChild = false
            private set

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            extractAttributes(context, attrs)
        }

        private fun extractAttributes(context: Context, attrs: AttributeSet?) {
            val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.DraggableConstraintLayout_Layout,
                0,
                0
            )
            // The TypedArray is recycled in finally so that it is released even if reading the
            // attribute throws.
            try {
                isDraggableChild =
                    typedArray.getBoolean(
                        R.styleable.DraggableConstraintLayout_Layout_layout_isDraggable,
                        false
                    )
            } finally {
                typedArray.recycle()
            }
        }
    }
}
