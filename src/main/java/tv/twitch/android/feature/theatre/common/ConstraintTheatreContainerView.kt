/*
 * Lets the theatre player be dragged down to dismiss it while expanded, or moved around the
 * container as a minimized window, using the ViewDragHelper hooks of the parent layout. minimize
 * and expand flip a shared isMinimized flag, which changes how the clamp, position-change and
 * release callbacks behave. While minimized, each drag step turns the child's offset into 0–100
 * percentages, which are stored for later shrinkView and onPreLayout placement and pushed to
 * subscribers. The position lives in the child's layout margins, so every move is written back
 * there. The background alpha fades as the expanded view is pulled down and is zero while
 * minimized.
 */
package tv.twitch.android.feature.theatre.common

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.customview.widget.ViewDragHelper
import io.reactivex.Flowable
import kotlin.math.min
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.core.ui.kit.resources.R as UiKitR
import tv.twitch.android.feature.theatre.R
import tv.twitch.android.shared.player.LandscapeChatHelper
import tv.twitch.android.shared.ui.elements.draggable.DraggableConstraintLayout

/**
 * TheatreMode container whose draggable child can be dragged, minimized and expanded.
 *
 * Looks up the `player_pane` and `landscape_chat_container` views inside its draggable child view.
 */
class ConstraintTheatreContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    DraggableConstraintLayout(context, attrs, defStyleAttr),
    TheatreModeDraggableContainerView {

    /**
     * This same drawable instance is set as the background, so later alpha changes alter the
     * visible backdrop directly.
     */
    private var currentBackgroundColor =
        ColorDrawable(ContextCompat.getColor(context, UiKitR.color.hinted_grey_1))
    private var callbacks: DraggableContainerCallbacks? = null
    private var isMinimized: Boolean = false
    /**
     * The last minimized position as a 0–100 share of the movable range; 100 maps to the far end
     * of that range.
     */
    private var lastMinimizedVerticalPercent: Int = 100
    private var lastMinimizedHorizontalPercent: Int = 100
    private val minimizedPositionUpdateEventDispatcher =
        EventDispatcher<TheatreModeDraggableContainerView.MinimizedPositionUpdated>()
    private val bottomPadding: Int =
        resources.getDimensionPixelSize(CoreR.dimen.mini_player_bottom_margin)
    private val horizontalPadding: Int =
        resources.getDimensionPixelSize(CoreR.dimen.default_margin_half)
    override var snapToParentCorner: Boolean = false
    private var landscapeChatHelper: LandscapeChatHelper? = null

    init {
        background = currentBackgroundColor
    }

    /**
     * Snaps to the right edge when the stored share is past the midpoint; for example, 70 goes
     * right, and 50 goes to the left padding.
     */
    private fun calculateLeft(): Int {
        return if (lastMinimizedHorizontalPercent > 50) minimizedHorizontalClamp() else horizontalPadding
    }

    private fun expandView() {
        (draggableChildView.layoutParams as ConstraintLayout.LayoutParams).let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.bottomMargin = 0
            it.rightMargin = 0
            it.topMargin = 0
            it.leftMargin = 0
        }
    }

    /**
     * Falls back to the whole child's size when no player_pane exists, and subtracts the chat
     * width only when chat overlays the player.
     */
    private fun getVideoPlayerSize(): Size {
        val playerPane: View? = draggableChildView.findViewById(R.id.player_pane)
        val landscapeChatContainer =
            draggableChildView.findViewById<View>(R.id.landscape_chat_container)
        val width =
            (playerPane
                ?.width
                ?.minus(if (isOverlaidChat()) landscapeChatContainer.width else 0)
                ?: draggableChildView.width)
        val height = (playerPane?.height ?: draggableChildView.height)
        return Size(width, height)
    }

    private fun isOverlaidChat(): Boolean = landscapeChatHelper?.isOverlaidChat ?: false

    /**
     * In landscape, a touch in the top 5% of the screen (below 54 px on a 1080 px tall display)
     * counts as an edge swipe unless it is ACTION_UP, and shouldInterceptTouchEvent then declines
     * it.
     */
    private fun isSwipingFromEdgeLandscape(event: MotionEvent): Boolean {
        val isLandscape = Experience.isLandscape(context)
        val screenHeight = resources.displayMetrics.heightPixels
        return isLandscape && event.actionMasked != MotionEvent.ACTION_UP && event.rawY < screenHeight * .05f
    }

    /**
     * This is the largest left offset while minimized, which keeps horizontalPadding free on the
     * right.
     */
    private fun minimizedHorizontalClamp(): Int {
        return width - horizontalPadding - draggableChildView.width
    }

    /**
     * Example: width 1000, padding 20 and mini width 300 give a range of 660; a left of 350 gives
     * 330 * 100 / 660 = 50.
     */
    private fun minimizedHorizontalPercentage(horizontalPosition: Int, minimizedWidth: Int): Int {
        return ((horizontalPosition - horizontalPadding).toFloat() * 100 / minimizedHorizontalRange(
            minimizedWidth
        )).toInt().coerceIn(0..100)
    }

    private fun minimizedHorizontalRange(minimizedWidth: Int): Int {
        return width - horizontalPadding * 2 - minimizedWidth
    }

    /**
     * This is the largest top offset while minimized, which keeps bottomPadding free below the
     * child.
     */
    private fun minimizedVerticalClamp(): Int {
        return height - bottomPadding - draggableChildView.height
    }

    private fun minimizedVerticalPercentage(verticalPosition: Int, minimizedHeight: Int): Int {
        // The top bound is 0, so no offset is subtracted before scaling by the range below.
        return (verticalPosition.toFloat() * 100 / minimizedVerticalRange(minimizedHeight)).toInt()
            .coerceIn(0..100)
    }

    private fun minimizedVerticalRange(minimizedHeight: Int): Int {
        return height - bottomPadding - minimizedHeight
    }

    /**
     * The expanded view dismisses once pulled down 20% of its own height, for example lastTop of
     * at least 160 for a height of 800.
     */
    private fun shouldDismissDown(): Boolean {
        return lastTop >= draggableChildView.height * 0.2f
    }

    // Handles view minimize case
    // Resizes the draggable view and sets its topMargin and leftMargin
    private fun shrinkView(screenWidth: Int, size: MiniPlayerSize) {
        val draggableChild = draggableChildView

        // Turns the stored shares back into pixels; 100% of a 660 px range gives lastLeft 660.
        lastLeft = (lastMinimizedHorizontalPercent * (minimizedHorizontalRange(size.width) / 100f)).toInt()
        lastTop = (lastMinimizedVerticalPercent * (minimizedVerticalRange(size.height) / 100f)).toInt()

        (draggableChild.layoutParams as ConstraintLayout.LayoutParams).let {
            it.width = size.width
            it.height = size.height
            it.topMargin = lastTop
            it.leftMargin = lastLeft
        }
    }

    /**
     * Does nothing if the child's params are not ConstraintLayout params.
     */
    private fun updateDraggableViewPosition(yPosition: Int, xPosition: Int) {
        (draggableChildView.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.topMargin = yPosition
            it.leftMargin = xPosition
        }
    }

    /**
     * While expanded, left is pinned to 0, so only vertical drags move the view.
     */
    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
        return when (isMinimized) {
            true -> maxOf(
                min(left, minimizedHorizontalClamp()),
                horizontalPadding
            )
            else -> 0
        }
    }

    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
        // This local holds the child's height and shadows the container's height.
        val height = draggableChildView.height
        return when (isMinimized) {
            true -> maxOf(
                min(
                    top,
                    minimizedVerticalClamp()
                ).toFloat(),
                0f
            ).toInt()
            else -> min(maxOf(0, (top - dy * (1f - ((height - top) / height.toFloat()))).toInt()), height)
        }
    }

    /**
     * Restores an opaque backdrop and full-size margins.
     */
    override fun expand() {
        isMinimized = false
        currentBackgroundColor.alpha = 255
        expandView()
    }

    /**
     * Hit-tests only the player area, measured from the child's top and from x = 0.
     */
    override fun isViewUnder(event: MotionEvent): Boolean {
        val playerPaneSize = getVideoPlayerSize()
        return event.y >= draggableChildView.top
            && event.y < draggableChildView.top + playerPaneSize.height
            && event.x >= 0
            && event.x <= playerPaneSize.width
    }

    override fun minimize(screenWidth: Int, size: MiniPlayerSize) {
        isMinimized = true
        currentBackgroundColor.alpha = 0
        // Redraws so the now transparent backdrop shows.
        shrinkView(screenWidth, size)
        invalidate()
    }

    override fun minimizedPositionUpdatesObservable(): Flowable<TheatreModeDraggableContainerView.MinimizedPositionUpdated> {
        // Drops consecutive updates that are equal by the event type's equals.
        return minimizedPositionUpdateEventDispatcher.eventObserver().distinctUntilChanged()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initDraggableView()
    }

    override fun onPreLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // Only repositions while minimized with no drag or settle in progress, so the drag
        // helper's motion is not overwritten.
        if (!(isMinimized && dragHelper.viewDragState == ViewDragHelper.STATE_IDLE)) {
            return
        }
        // Pulls lastTop back inside the vertical clamp if the container shrank, and snaps
        // horizontally to the nearer side.
        updateDraggableViewPosition(
            if (lastTop > minimizedVerticalClamp()) minimizedVerticalClamp() else lastTop,
            calculateLeft()
        )
    }

    override fun onViewDragStateChanged(state: Int) {
        super.onViewDragStateChanged(state)
        // Every drag state transition is forwarded as onViewClicked.
        callbacks?.onViewClicked()
    }

    override fun onViewPositionChanged(
        changedView: View,
        left: Int,
        top: Int,
        dx: Int,
        dy: Int
    ) {
        super.onViewPositionChanged(changedView, left, top, dx, dy)
        updateDraggableViewPosition(top, left)
        when (isMinimized) {
            true -> {
                // Shares are computed against the child's current size and are the ones shrinkView
                // reads on the next minimize.
                lastMinimizedVerticalPercent = minimizedVerticalPercentage(
                    top,
                    draggableChildView.height
                )
                lastMinimizedHorizontalPercent = minimizedHorizontalPercentage(
                    left,
                    draggableChildView.width
                )
                minimizedPositionUpdateEventDispatcher.pushEvent(
                    TheatreModeDraggableContainerView.MinimizedPositionUpdated(
                        lastMinimizedVerticalPercent,
                        lastMinimizedHorizontalPercent
                    )
                )
            }
            else -> {
                // Fades with lastTop relative to the container's height: at half the height, alpha
                // is 255 - 127.5, which truncates to 127.
                currentBackgroundColor.alpha =
                    (255f - maxOf(((lastTop.toFloat() / height) * 255f), 0.2f)).toInt()
            }
        }
    }

    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
        super.onViewReleased(releasedChild, xvel, yvel)
        when {
            // A minimized release settles at the nearer side and keeps the last top.
            isMinimized -> dragHelper.settleCapturedViewAt(calculateLeft(), lastTop)
            shouldDismissDown() -> callbacks?.onViewSlidedDown()
            else -> {
                // Not far enough to dismiss, so the view springs back to the top.
                dragHelper.settleCapturedViewAt(releasedChild.left, 0)
            }
        }
        invalidate()
    }

    override fun reset() {
        // Only requests a new layout pass.
        requestLayout()
    }

    override fun setCallbacks(callbacks: DraggableContainerCallbacks) {
        this.callbacks = callbacks
    }

    override fun setLandscapeChatHelper(landscapeChatHelper: LandscapeChatHelper) {
        this.landscapeChatHelper = landscapeChatHelper
    }

    override fun setMinimizedViewPositionPercentages(
        verticalPositionPercentage: Int,
        horizontalPositionPercentage: Int
    ) {
        // Only stores the values; they take effect at the next minimize or minimized layout.
        lastMinimizedVerticalPercent = verticalPositionPercentage
        lastMinimizedHorizontalPercent = horizontalPositionPercentage
    }

    override fun shouldInterceptTouchEvent(event: MotionEvent): Boolean {
        // Short-circuits, so dragHelper sees the event only when minimized or over the player, and
        // not on a landscape edge swipe.
        return (isMinimized || isViewUnder(event))
            && !isSwipingFromEdgeLandscape(event)
            && dragHelper.shouldInterceptTouchEvent(event)
    }

    companion object
}
