/*
 * Runs the floating broadcast overlay window that sits over other apps. It shows a draggable
 * bubble that expands into a near full-screen panel with the activity feed, chat, controls, scene
 * controls and a feedback form. It also keeps a separate stream-alerts window positioned beside
 * the bubble. render turns presenter states into WindowManager layout updates that switch window
 * size, focusability, visibility and dragging. eventObserver merges this delegate's own events
 * with drag positions, bubble layout changes and education-banner dismissals. No field records
 * whether the overlay is expanded; it is read back from child visibility, and screenBounds is
 * shared by the drag delegate and alert placement.
 */
package tv.twitch.android.broadcast.gamebroadcast.overlay

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.Size
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import io.reactivex.Flowable
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.Utility
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.broadcast.R
import tv.twitch.android.broadcast.gamebroadcast.chat.StreamControlsChatViewDelegate
import tv.twitch.android.broadcast.gamebroadcast.overlay.event.ViewDragChangedEvent
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.broadcast.feedback.form.BroadcastFeedbackFormViewDelegate
import tv.twitch.android.shared.broadcast.viewercount.BroadcastViewerCountViewDelegate
import tv.twitch.android.shared.ui.elements.Position
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.shared.ui.gestures.WindowDragTouchDelegate
import tv.twitch.android.core.strings.R as StringsR

/**
 * The portrait or landscape layout is picked once, at inflation. Later orientation changes keep
 * this view tree and re-apply constraints through updateViewConstraints instead of inflating
 * again.
 */
class BroadcastOverlayViewDelegate(context: Context, val streamAlertsViewDelegate: StreamAlertsViewDelegate, private val transitionHelper: TransitionHelper) : RxViewDelegate<BroadcastOverlayViewDelegate.State, BroadcastOverlayViewDelegate.Event>(context, View.inflate(context, if (Experience.isPortrait(context)) R.layout.broadcast_overlay_portrait else R.layout.broadcast_overlay_land, null)) {
    private val activityFeedViews: Group
    private val broadcastControlsEducationBanner: BroadcastEducationBannerViewDelegate
    val broadcastOverlayFeedContainer: ViewDelegateContainer
    private val broadcastOverlayAnimator: BroadcastOverlayAnimator
    private val broadcastCopyMessageEducationBanner: BroadcastEducationBannerViewDelegate
    val bubbleViewDelegate: BroadcastOverlayBubbleViewDelegate
    val quickActionsContainer: ViewDelegateContainer
    val controlsViewDelegate: BroadcastOverlayControlsViewDelegate
    private val dragTouchDelegate: WindowDragTouchDelegate
    private val expandedContainer: ConstraintLayout
    val feedbackFormViewDelegate: BroadcastFeedbackFormViewDelegate
    val uptimeContainer: ViewDelegateContainer
    val sceneControlsContainer: ViewDelegateContainer
    /**
     * Changed only through setScreenBounds, which also pushes the new size to the drag delegate
     * and re-places the alerts window.
     */
    private var screenBounds: Size
    val snackbarContainer: ViewDelegateContainer
    val streamControlsChatViewDelegate: StreamControlsChatViewDelegate
    val viewerCountViewDelegate: BroadcastViewerCountViewDelegate
    val bottomSheetBehaviorViewDelegate: BottomSheetBehaviorViewDelegate
    private val windowManager: WindowManager

    /**
     * Events pushed by the back key and click listeners, plus events mapped from the drag delegate
     * and child delegates in eventObserver.
     */
    sealed class Event : ViewDelegateEvent {
        object BubbleLayoutUpdated : Event()

        object CollapseRequested : Event()

        object DismissControlsEducationBannerClicked : Event()

        object DismissCopyMessageEducationBannerClicked : Event()

        object ExpandRequested : Event()

        data class ViewDragged(val newX: Int, val newY: Int) : Event()
    }

    /**
     * Presenter-driven states; render handles each one with its own branch.
     */
    sealed class State : ViewDelegateState {
        object BubbleLayoutUpdated : State()

        object ChatInput : State()

        object ChatMessageCopied : State()

        data class ConfigurationChanged(val bubblePosition: Position, val isScenesEnabled: Boolean) : State()

        data class CopyMessageEducationVisibilityUpdated(val isVisible: Boolean) : State()

        object FeedbackFormExpanded : State()

        object OverlayCollapsed : State()

        data class OverlayDragged(val x: Int, val y: Int) : State()

        data class StreamInfoExpanded(val isControlsEducationBannerVisible: Boolean, val isScenesEnabled: Boolean) : State()
    }

    init {
        this.bubbleViewDelegate = BroadcastOverlayBubbleViewDelegate(context, findView(R.id.broadcast_bubble_layout))
        this.controlsViewDelegate = BroadcastOverlayControlsViewDelegate(context, findView(R.id.broadcast_overlay_controls_container))
        this.streamControlsChatViewDelegate = StreamControlsChatViewDelegate(findView(R.id.broadcast_overlay_chat_section_container), transitionHelper)
        this.feedbackFormViewDelegate = BroadcastFeedbackFormViewDelegate(context, findView(R.id.broadcast_feedback_form), transitionHelper)
        this.viewerCountViewDelegate = BroadcastViewerCountViewDelegate(findView(R.id.broadcast_overlay_viewer_count_layout), true, true, true)
        this.bottomSheetBehaviorViewDelegate = BottomSheetBehaviorViewDelegate.create(this.contentView)
        this.broadcastOverlayFeedContainer = ViewDelegateContainer(findView(R.id.broadcast_overlay_activity_feed_container))
        this.uptimeContainer = ViewDelegateContainer(findView(R.id.broadcast_overlay_uptime_container))
        this.sceneControlsContainer = ViewDelegateContainer(findView(R.id.broadcast_overlay_scene_controls_container))
        this.snackbarContainer = ViewDelegateContainer(findView(R.id.broadcast_overlay_snackbar_container))
        this.quickActionsContainer = ViewDelegateContainer(findView(R.id.quick_actions_container))
        // Must be computed before dragTouchDelegate is built below, because its value is passed in
        // as the initial draggable bounds.
        this.screenBounds = Utility.getScreenBounds(context)
        this.expandedContainer = findView(R.id.broadcast_expanded_container)
        this.activityFeedViews = findView(R.id.activity_feed_views)
        this.windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        this.dragTouchDelegate = WindowDragTouchDelegate(this.screenBounds)
        this.broadcastOverlayAnimator = BroadcastOverlayAnimator(contentView)
        this.broadcastControlsEducationBanner = BroadcastEducationBannerViewDelegate(findView(R.id.broadcast_overlay_controls_education_container), StringsR.string.tap_to_stream_education)
        this.broadcastCopyMessageEducationBanner = BroadcastEducationBannerViewDelegate(findView(R.id.broadcast_overlay_copy_message_education_container), StringsR.string.long_press_to_copy_message_education)
        // Alert placement needs the bubble's measured size, which exists only after the first
        // layout pass. The listener removes itself, so this placement runs once.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                updateStreamAlertsLayout(getCurrentOverlayPosition())
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // Every touch on the overlay goes to the drag delegate. Dragging itself is switched on by
        // collapseOverlay and off by expandOverlay, so only the collapsed bubble moves.
        contentView.setOnTouchListener(this.dragTouchDelegate)
        // Collapse when the back key is released
        contentView.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyEvent.action != KeyEvent.ACTION_UP || keyCode != KeyEvent.KEYCODE_BACK) {
                // Key-down events and keys other than back are not consumed, so they keep
                // propagating. Only the back key's release is handled.
                return@setOnKeyListener false
            }
            pushEvent(Event.CollapseRequested)
            true
        }
    }

    /**
     * Reverses the view hiding done by setUpChatInput, restoring the feed, controls and, if
     * enabled, scene controls. It acts only while expanded, so it must run before collapseOverlay,
     * which makes isOverlayExpanded false. It does not restore the window size.
     */
    private fun cleanUpChatInput(isScenesEnabled: Boolean) {
        if (isOverlayExpanded()) {
            this.activityFeedViews.visibilityForBoolean(true)
            this.controlsViewDelegate.setVisible(true)
            this.sceneControlsContainer.viewGroup.visibilityForBoolean(isScenesEnabled)
        }
    }

    private fun collapseOverlay() {
        // If the view is not attached with WindowManager params, the window update is skipped.
        // Focus, visibility and drag changes below still apply.
        val layoutParams = contentView.layoutParams as? WindowManager.LayoutParams
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Make the collapsed bubble non-focusable
            layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            this.windowManager.updateViewLayout(contentView, layoutParams)
        }
        // Drops focus so the back-key listener stops receiving key events while collapsed.
        contentView.clearFocus()
        this.expandedContainer.setVisibility(View.GONE)
        this.feedbackFormViewDelegate.setVisibility(View.GONE)
        // Re-enables dragging so the collapsed bubble can be moved again.
        this.dragTouchDelegate.dragEnabled = true
    }

    /**
     * Writes the screen size into the view's existing params object and returns that same object,
     * or null when it is not a WindowManager params. The status bar height is subtracted: a
     * 1080x2340 display with an 80 px status bar gives 1080x2260.
     */
    private fun contentLayoutParamsMatchingScreen(): WindowManager.LayoutParams? {
        val layoutParams = contentView.layoutParams as? WindowManager.LayoutParams
        var matchingParams: WindowManager.LayoutParams? = null
        if (layoutParams != null) {
            val point = Point()
            this.windowManager.getDefaultDisplay().getSize(point)
            layoutParams.width = point.x
            layoutParams.height = point.y - Utility.getStatusBarHeightInPixels(context)
            matchingParams = layoutParams
        }
        return matchingParams
    }

    /**
     * Exactly one of the expanded container and the feedback form ends up visible. Because
     * isOverlayExpanded checks both, either one counts as expanded.
     */
    private fun expandOverlay(isFeedbackFormVisible: Boolean) {
        val contentLayoutParamsMatchingScreen: WindowManager.LayoutParams? = contentLayoutParamsMatchingScreen()
        if (contentLayoutParamsMatchingScreen != null) {
            contentLayoutParamsMatchingScreen.flags = contentLayoutParamsMatchingScreen.flags and -9
            this.windowManager.updateViewLayout(contentView, contentLayoutParamsMatchingScreen)
        }
        // Focus is needed so the back-key listener gets key events and can request a collapse.
        contentView.requestFocus()
        // Disables dragging so touches on the expanded panel do not move the window.
        this.dragTouchDelegate.dragEnabled = false
        this.expandedContainer.visibilityForBoolean(!isFeedbackFormVisible)
        this.feedbackFormViewDelegate.setVisible(isFeedbackFormVisible)
    }

    /**
     * Resizes the window to the new screen only when expanded; the collapsed bubble keeps its
     * wrap-content size. In both cases the window is moved to bubblePosition.
     */
    private fun handleConfigurationChange(bubblePosition: Position, isScenesEnabled: Boolean) {
        val contentLayoutParamsMatchingScreen: WindowManager.LayoutParams? = if (isOverlayExpanded()) {
            contentLayoutParamsMatchingScreen()
        } else {
            contentView.layoutParams as? WindowManager.LayoutParams
        }
        if (contentLayoutParamsMatchingScreen != null) {
            contentLayoutParamsMatchingScreen.x = bubblePosition.x
            contentLayoutParamsMatchingScreen.y = bubblePosition.y
        }
        this.windowManager.updateViewLayout(contentView, contentLayoutParamsMatchingScreen)
        // setScreenBounds re-places the alerts from the window position, which was just set to
        // bubblePosition above.
        setScreenBounds(Utility.getScreenBounds(context))
        updateViewConstraints(isScenesEnabled)
        // Animates the constraint changes only while the panel is showing, so the collapsed bubble
        // does not animate.
        if (isOverlayExpanded()) {
            this.transitionHelper.beginDelayedTransition(contentView, null)
        }
    }

    /**
     * Expanded state is derived from view visibility, which expandOverlay and collapseOverlay set.
     */
    private fun isOverlayExpanded(): Boolean {
        return (this.expandedContainer.visibility == View.VISIBLE) || this.feedbackFormViewDelegate.isVisible()
    }

    /**
     * Half of the width left after the overlay's measured width. For example, a 2340 px wide
     * screen with a 180 px overlay gives (2340 - 180) / 2 = 1080.
     */
    private fun landscapeWidthForAlertMessage(): Int {
        return (this.screenBounds.width - contentView.measuredWidth) / 2
    }

    private fun setScreenBounds(screenBounds: Size) {
        this.screenBounds = screenBounds
        this.dragTouchDelegate.draggableBounds = this.screenBounds
        updateStreamAlertsLayout(getCurrentOverlayPosition())
    }

    /**
     * Requires WindowManager params on the view. The window fills its parent so the chat input has
     * room, and the feed, controls and scene controls are hidden until cleanUpChatInput restores
     * them.
     */
    private fun setUpChatInput() {
        val layoutParams: WindowManager.LayoutParams = contentView.layoutParams as WindowManager.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        this.windowManager.updateViewLayout(contentView, layoutParams)
        this.activityFeedViews.visibilityForBoolean(false)
        this.controlsViewDelegate.setVisible(false)
        this.sceneControlsContainer.viewGroup.visibilityForBoolean(false)
    }

    /**
     * Positions the separate alerts window beside the bubble, on whichever side has more room, and
     * centers it vertically on the bubble.
     */
    private fun updateStreamAlertsLayout(bubblePosition: Position) {
        val contentView = this.streamAlertsViewDelegate.contentView
        val bubbleContentView = this.bubbleViewDelegate.contentView
        val isPortrait = Experience.isPortrait(context)
        val layoutParams: WindowManager.LayoutParams = contentView.layoutParams as WindowManager.LayoutParams
        // Place the alerts on the side of the bubble with more room
        if ((bubbleContentView.measuredWidth / 2) + bubblePosition.x > this.screenBounds.width / 2) {
            this.streamAlertsViewDelegate.render(StreamAlertsViewDelegate.State.NewContentGravity(Gravity.END))
            // In portrait, the alert spans from the left edge to the bubble. For example, bubble
            // x=900 gives width 900 and x=0. Landscape uses the fixed half-remaining width.
            layoutParams.width = if (isPortrait) bubblePosition.x else landscapeWidthForAlertMessage()
            layoutParams.x = bubblePosition.x - layoutParams.width
        } else {
            this.streamAlertsViewDelegate.render(StreamAlertsViewDelegate.State.NewContentGravity(Gravity.START))
            layoutParams.x = bubblePosition.x + bubbleContentView.measuredWidth
            // In portrait, the alert fills the rest of the row to the right of the bubble. For
            // example, x = 100 + 120 = 220 gives width 1080 - 220 = 860.
            layoutParams.width = if (isPortrait) this.screenBounds.width - layoutParams.x else landscapeWidthForAlertMessage()
        }
        // Uses the alerts view's laid-out height. A 120 px bubble and a 60 px alert give an offset
        // of 30 px below the bubble's y.
        layoutParams.y = bubblePosition.y + (((bubbleContentView.measuredHeight - contentView.height) / 2))
        this.windowManager.updateViewLayout(contentView, layoutParams)
    }

    /**
     * Re-applies constraints from the current orientation's layout resources onto the existing
     * views after a rotation. VISIBILITY_MODE_IGNORE stops the cloned layout's visibility from
     * overriding the visibility set at runtime.
     */
    private fun updateViewConstraints(isScenesEnabled: Boolean) {
        // The root constraints are re-applied only when the content view is a ConstraintLayout.
        // The expanded container is always updated.
        val contentLayout = contentView as? ConstraintLayout
        if (contentLayout != null) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(context, if (Experience.isPortrait(context)) R.layout.broadcast_overlay_portrait else R.layout.broadcast_overlay_land)
            constraintSet.setVisibilityMode(R.id.broadcast_expanded_container, ConstraintSet.VISIBILITY_MODE_IGNORE)
            constraintSet.setVisibilityMode(R.id.broadcast_feedback_form, ConstraintSet.VISIBILITY_MODE_IGNORE)
            constraintSet.applyTo(contentLayout)
        }
        val expandedConstraintSet = ConstraintSet()
        expandedConstraintSet.clone(context, if (Experience.isPortrait(context)) R.layout.broadcast_overlay_expanded_portrait else R.layout.broadcast_overlay_expanded_land)
        expandedConstraintSet.setVisibilityMode(R.id.broadcast_overlay_controls_education_container, ConstraintSet.VISIBILITY_MODE_IGNORE)
        expandedConstraintSet.setVisibilityMode(R.id.broadcast_overlay_copy_message_education_container, ConstraintSet.VISIBILITY_MODE_IGNORE)
        expandedConstraintSet.setVisibilityMode(R.id.broadcast_overlay_scene_controls_container, ConstraintSet.VISIBILITY_MODE_IGNORE)
        // With scenes enabled, the feed and chat split the width 35/65; otherwise they split it
        // evenly.
        expandedConstraintSet.setHorizontalWeight(R.id.broadcast_overlay_activity_feed_container, if (isScenesEnabled) 0.35f else 0.5f)
        expandedConstraintSet.setHorizontalWeight(R.id.broadcast_overlay_chat_section_container, if (isScenesEnabled) 0.65f else 0.5f)
        expandedConstraintSet.applyTo(this.expandedContainer)
    }

    /**
     * For each drag position, switches to the drag-state stream and maps every state change to the
     * overlay's current on-screen rectangle. A new position replaces the previous inner
     * subscription. For example, a 120x120 view at (40,300) gives Rect(40,300,160,420).
     */
    fun dragEventsObserver(): Flowable<ViewDragChangedEvent> {
        return this.dragTouchDelegate.getDragPositionObserver().switchMap {
            this.dragTouchDelegate.getDragStateObserver().map { dragStateChange ->
                val location = IntArray(2)
                contentView.getLocationOnScreen(location)
                val left = location[0]
                ViewDragChangedEvent(dragStateChange.isDragging, Rect(left, location[1], contentView.width + left, location[1] + contentView.height))
            }
        }
    }

    /**
     * The parent's pushed events are merged with drag positions and child-delegate events, each
     * mapped to an Event. Subscribers therefore see a single stream.
     */
    override fun eventObserver(): Flowable<Event> {
        return super.eventObserver().mergeWith(this.dragTouchDelegate.getDragPositionObserver().map { positionEvent ->
            Event.ViewDragged(positionEvent.x, positionEvent.y)
        }).mergeWith(this.bubbleViewDelegate.eventObserver().map {
            Event.BubbleLayoutUpdated
        }).mergeWith(this.broadcastControlsEducationBanner.eventObserver().map {
            Event.DismissControlsEducationBannerClicked
        }).mergeWith(this.broadcastCopyMessageEducationBanner.eventObserver().map {
            Event.DismissCopyMessageEducationBannerClicked
        })
    }

    /**
     * The window's x and y are used as the bubble position. This requires WindowManager params on
     * the view.
     */
    internal fun getCurrentOverlayPosition(): Position {
        val layoutParams: WindowManager.LayoutParams = contentView.layoutParams as WindowManager.LayoutParams
        return Position(layoutParams.x, layoutParams.y)
    }

    override fun render(state: State) {
        // Chat-input cleanup runs before collapsing because it acts only while still expanded.
        // After collapsing, a tap on the bubble asks to expand.
        if (state == State.OverlayCollapsed) {
            cleanUpChatInput(false)
            collapseOverlay()
            contentView.setOnClickListener { pushEvent(Event.ExpandRequested) }
        } else if (state is State.StreamInfoExpanded) {
            cleanUpChatInput(state.isScenesEnabled)
            expandOverlay(false)
            // While expanded, a tap on the panel's background asks to collapse.
            contentView.setOnClickListener { pushEvent(Event.CollapseRequested) }
            this.broadcastControlsEducationBanner.render(BroadcastEducationBannerViewDelegate.State(state.isControlsEducationBannerVisible))
            // Alerts are hidden while the full panel is shown.
            this.streamAlertsViewDelegate.render(StreamAlertsViewDelegate.State.Hidden)
            this.sceneControlsContainer.viewGroup.visibilityForBoolean(state.isScenesEnabled)
            updateViewConstraints(state.isScenesEnabled)
        } else if (state == State.FeedbackFormExpanded) {
            expandOverlay(true)
            // The click listener is removed so taps on the feedback form do not collapse the
            // overlay.
            contentView.setOnClickListener(null)
        } else if (state is State.OverlayDragged) {
            val windowLayoutParams = contentView.layoutParams as? WindowManager.LayoutParams
            if (windowLayoutParams != null) {
                windowLayoutParams.x = state.x
                windowLayoutParams.y = state.y
            }
            this.windowManager.updateViewLayout(contentView, windowLayoutParams)
            // The alerts window follows the bubble to the same new position.
            updateStreamAlertsLayout(Position(state.x, state.y))
        } else if (state is State.ConfigurationChanged) {
            // Restores views hidden for chat input before the layout is rebuilt for the new
            // configuration.
            cleanUpChatInput(state.isScenesEnabled)
            handleConfigurationChange(state.bubblePosition, state.isScenesEnabled)
        } else if (state is State.ChatInput) {
            setUpChatInput()
        } else if (state == State.ChatMessageCopied) {
            this.broadcastOverlayAnimator.startCopyToClipboardNotificationAnimation()
        } else if (state is State.BubbleLayoutUpdated) {
            // The bubble's size may have changed, so the alerts are re-placed from the current
            // window position.
            updateStreamAlertsLayout(getCurrentOverlayPosition())
        } else if (state is State.CopyMessageEducationVisibilityUpdated) {
            this.broadcastCopyMessageEducationBanner.render(BroadcastEducationBannerViewDelegate.State(state.isVisible))
        }
    }
}
