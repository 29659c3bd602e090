/*
 * Lays out and renders the one-chat overlay from a single State snapshot, and turns its clicks,
 * drags and tooltip actions into presenter view events. Each render sets draggable-area
 * visibility, then rebuilds the constraint layout from a clone of the root, then sets button
 * visibility, mirroring and the channel-points style. The overlay goes to the left or right by
 * re-anchoring two fixed view lists to the matching parent edge. The message and highlight pill
 * sit in a packed vertical chain whose bias follows the stored vertical position. Separate calls
 * outside render run the points-gain animation and replace the AutoMod snackbar.
 */
package tv.twitch.android.shared.one.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import io.reactivex.Flowable
import tv.twitch.android.app.core.AppTheme
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.patterns.snackbar.SnackbarBase
import tv.twitch.android.core.ui.kit.patterns.snackbar.SnackbarCTA
import tv.twitch.android.core.ui.kit.patterns.snackbar.SnackbarDuration
import tv.twitch.android.models.chat.OneChatHorizontalPosition
import tv.twitch.android.models.chat.OneChatPosition
import tv.twitch.android.models.communitypoints.PointGain
import tv.twitch.android.shared.community.points.models.CommunityPointsButtonState
import tv.twitch.android.shared.community.points.ui.CommunityPointsPointsGainAnimation
import tv.twitch.android.shared.one.chat.databinding.OneChatLayoutBinding
import tv.twitch.android.shared.one.chat.messages.OneChatMessageViewDelegate
import tv.twitch.android.shared.ui.elements.popup.TooltipViewDelegate
import tv.twitch.android.util.NumberFormatUtil
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.core.strings.R as StringsR

class OneChatViewDelegate(
    context: Context,
    private val binding: OneChatLayoutBinding = OneChatLayoutBinding.inflate(LayoutInflater.from(context))
) : RxViewDelegate<OneChatViewDelegate.State, OneChatPresenter.Event.ViewEvent>(context, binding.root) {

    /**
     * Anchor choices read only by layoutOneChatTooltip; each maps to one constraint branch there.
     */
    enum class OneChatTooltipPosition {
        AboveToggleButton,
        AboveOneChatMessage,
        BesideSubOrGiftButton,
        BesideOneChatMessage,
        TopOfOneChat
    }

    /**
     * Complete input to render; each call reapplies every field rather than diffing against the
     * previous state.
     */
    data class State(
        val isVisible: Boolean,
        val isMessageInputVisible: Boolean,
        val isChatExpanded: Boolean,
        val channelPointsButtonState: CommunityPointsButtonState,
        val isBitsButtonVisible: Boolean,
        val oneChatPosition: OneChatPosition,
        val isDraggableAreasVisible: Boolean,
        val updateOneChatViewPosition: Boolean,
        val isCalloutVisible: Boolean,
        val oneChatTooltipPosition: OneChatTooltipPosition?,
        val showNewCheerIcon: Boolean
    ) : ViewDelegateState

    internal val oneChatMessage = OneChatMessageViewDelegate(binding.oneChatMessage)
    internal val oneChatFollowSubButtonContainer = binding.oneChatFollowSubButtonContainer.toContainer()
    internal val oneChatExpandedContainer = binding.oneChatExpandedChatContainer.toContainer()
    internal val oneChatHighlightPillContainer = binding.oneChatHighlightPillContainer.toContainer()
    /**
     * Label the points-gain animation moves and fades; its text and color are set in
     * playPointsGainAnimation just before each run.
     */
    private val floatingLabel = contentView.findViewById<TextView>(R.id.balance_change_animation)
    private val pointsGainAnimation = CommunityPointsPointsGainAnimation(floatingLabel, null, null)
    /**
     * Views anchored to the outer parent edge of the chosen side; moving the overlay re-anchors
     * each of them to the matching parent edge.
     */
    private val defaultLeftSideViews = listOf(
        oneChatMessage.contentView,
        binding.oneChatHighlightPillContainer,
        binding.oneChatExpandedChatContainer
    )
    /**
     * Views anchored to the edge opposite the message; render also hides these all at once while
     * message input is visible.
     */
    private val defaultRightSideViews = listOf(
        binding.splitButton,
        binding.emotePicker,
        binding.oneChatFollowSubButtonContainer,
        binding.bitsButton,
        binding.channelPointsButton
    )
    /**
     * Holds the snackbar currently shown, so a new AutoMod message can dismiss it before showing
     * its own.
     */
    private var autoModSnackbar: SnackbarBase? = null
    /**
     * Built with a light-theme context wrapper, hidden at first, moved into the root layout and
     * given the id that layoutOneChatTooltip constrains; without that id the constraint set would
     * not reach this view.
     */
    internal val tooltipViewDelegate = TooltipViewDelegate(ThemeManager.getContextWrapperForTheme(context, AppTheme.LIGHT)).apply {
        setVisible(false)
        removeFromParentAndAddTo(binding.root)
        contentView.id = R.id.one_chat_tooltip
    }

    /**
     * Wires every click target to a presenter event; drag and tooltip events are merged separately
     * in eventObserver.
     */
    init {
        binding.root.setHapticFeedbackEnabledForDraggableChild(true)
        binding.messageInput.setOnClickListener {
            pushEvent(OneChatPresenter.Event.ViewEvent.MessageInputClicked)
        }
        binding.showChatIcon.setOnClickListener {
            pushEvent(OneChatPresenter.Event.ViewEvent.ToggleChatClicked)
        }
        binding.channelPointsButton.setOnClickListener {
            pushEvent(OneChatPresenter.Event.ViewEvent.ChannelPointsClicked)
        }
        binding.emotePicker.setOnClickListener {
            pushEvent(OneChatPresenter.Event.ViewEvent.EmotesClicked)
        }
        binding.bitsButton.setOnClickListener {
            pushEvent(OneChatPresenter.Event.ViewEvent.BitsClicked)
        }
        binding.oneChatCallout.setOnPrimaryCTAClickListener {
            pushEvent(OneChatPresenter.Event.ViewEvent.CalloutShowFtueClicked)
        }
        binding.oneChatCallout.setOnSecondaryCTAClickListener {
            pushEvent(OneChatPresenter.Event.ViewEvent.CalloutNotNowClicked)
        }
        binding.oneChatCallout.setOnCloseListener {
            pushEvent(OneChatPresenter.Event.ViewEvent.CalloutDismissClicked)
        }
    }

    /**
     * Keeps the balance label on the inner side of the channel-points button. With Left, the
     * buttons sit at the right, so the label's right edge meets the button's left edge. Right is
     * the mirror case. The opposite horizontal anchor is cleared so the two do not conflict.
     */
    private fun layoutBalanceChangeAnimation(set: ConstraintSet, position: OneChatHorizontalPosition) {
        when (position) {
            OneChatHorizontalPosition.Left -> {
                set.clear(binding.balanceChangeAnimation.id, ConstraintSet.LEFT)
                set.connect(
                    binding.balanceChangeAnimation.id,
                    ConstraintSet.RIGHT,
                    binding.channelPointsButton.id,
                    ConstraintSet.LEFT
                )
            }
            OneChatHorizontalPosition.Right -> {
                set.clear(binding.balanceChangeAnimation.id, ConstraintSet.RIGHT)
                set.connect(
                    binding.balanceChangeAnimation.id,
                    ConstraintSet.LEFT,
                    binding.channelPointsButton.id,
                    ConstraintSet.RIGHT
                )
            }
        }
    }

    /**
     * Builds a two-view vertical chain between the parent's top and bottom and packs it. Its bias
     * is the vertical position read as a percentage, so 0 puts the pair at the top, 50 centers it
     * and 100 pushes it to the bottom.
     */
    private fun layoutHighlightAndOneChatMessage(
        set: ConstraintSet,
        highlightIsTop: Boolean,
        verticalPosition: Int
    ) {
        // highlightIsTop picks which view heads the chain; the view in highlightView is always the
        // upper one, whatever its name.
        val highlightView = if (highlightIsTop) binding.oneChatHighlightPillContainer else oneChatMessage.contentView
        val messageView = if (highlightIsTop) oneChatMessage.contentView else binding.oneChatHighlightPillContainer
        // Links both ways between the two views, which ConstraintLayout needs before it treats
        // them as a chain.
        set.connect(highlightView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(
            highlightView.id,
            ConstraintSet.BOTTOM,
            messageView.id,
            ConstraintSet.TOP
        )
        set.connect(messageView.id, ConstraintSet.TOP, highlightView.id, ConstraintSet.BOTTOM)
        set.connect(messageView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        // Only the upper view keeps a bottom margin, which gives the one gap between the pair; the
        // lower view sits flush with the chain end.
        set.setMargin(messageView.id, ConstraintSet.BOTTOM, 0)
        set.setMargin(
            highlightView.id,
            ConstraintSet.BOTTOM,
            context.resources.getDimensionPixelSize(CoreR.dimen.default_margin)
        )
        // Bias and chain style only take effect on the chain head, so both are set on the upper
        // view.
        set.setVerticalBias(highlightView.id, verticalPosition / 100f)
        set.setVerticalChainStyle(highlightView.id, ConstraintSet.CHAIN_PACKED)
    }

    /**
     * Mirrors the split button and message input around their vertical axis when the overlay is on
     * the right, so their icons face inward.
     */
    private fun layoutMessageInputButton(position: OneChatHorizontalPosition) {
        when (position) {
            OneChatHorizontalPosition.Left -> {
                binding.splitButton.rotationY = 0f
                binding.messageInput.rotationY = 0f
            }
            OneChatHorizontalPosition.Right -> {
                binding.splitButton.rotationY = 180f
                binding.messageInput.rotationY = 180f
            }
        }
    }

    private fun layoutOneChatTooltip(
        set: ConstraintSet,
        position: OneChatTooltipPosition?,
        horizontalPosition: OneChatHorizontalPosition
    ) {
        val viewId = R.id.one_chat_tooltip
        val chatMessage = binding.oneChatMessage.root.id
        val chatInput = binding.splitButton.id

        // Resets any offset from an earlier position first, so only the branches below that set
        // one apply it.
        set.setTranslationX(viewId, 0f)
        when (position) {
            // Centers the tooltip vertically between the message barriers and puts it on the inner
            // side of the message: right of it for Left, left of it for Right.
            OneChatTooltipPosition.BesideOneChatMessage -> {
                set.constrainedWidth(viewId, false)
                set.connect(viewId, ConstraintSet.TOP, binding.oneChatTopBarrier.id, ConstraintSet.TOP)
                set.connect(viewId, ConstraintSet.BOTTOM, binding.oneChatBottomBarrier.id, ConstraintSet.BOTTOM)
                when (horizontalPosition) {
                    OneChatHorizontalPosition.Left -> {
                        set.clear(viewId, ConstraintSet.RIGHT)
                        set.connect(viewId, ConstraintSet.LEFT, chatMessage, ConstraintSet.RIGHT)
                    }
                    OneChatHorizontalPosition.Right -> {
                        set.clear(viewId, ConstraintSet.LEFT)
                        set.connect(viewId, ConstraintSet.RIGHT, chatMessage, ConstraintSet.LEFT)
                    }
                }
            }
            // Sits above the message with both sides tied to the message edges, and constrained
            // width keeps the tooltip no wider than the message.
            OneChatTooltipPosition.AboveOneChatMessage -> {
                set.constrainedWidth(viewId, true)
                set.clear(viewId, ConstraintSet.TOP)
                set.connect(viewId, ConstraintSet.BOTTOM, chatMessage, ConstraintSet.TOP)
                set.connect(viewId, ConstraintSet.LEFT, chatMessage, ConstraintSet.LEFT)
                set.connect(viewId, ConstraintSet.RIGHT, chatMessage, ConstraintSet.RIGHT)
            }
            // Both side anchors point at the same edge of the split button, which centers the
            // tooltip on that edge. It then shifts by half the toggle icon's width, so a 48px icon
            // moves it 24px inward. The width is read at this moment and is 0 before the first
            // layout pass.
            OneChatTooltipPosition.AboveToggleButton -> {
                set.constrainedWidth(viewId, false)
                set.clear(viewId, ConstraintSet.TOP)
                set.connect(viewId, ConstraintSet.BOTTOM, chatInput, ConstraintSet.TOP)
                when (horizontalPosition) {
                    OneChatHorizontalPosition.Left -> {
                        set.connect(viewId, ConstraintSet.LEFT, chatInput, ConstraintSet.LEFT)
                        set.connect(viewId, ConstraintSet.RIGHT, chatInput, ConstraintSet.LEFT)
                        set.setTranslationX(viewId, binding.showChatIcon.width.toFloat() / 2)
                    }
                    OneChatHorizontalPosition.Right -> {
                        set.connect(viewId, ConstraintSet.LEFT, chatInput, ConstraintSet.RIGHT)
                        set.connect(viewId, ConstraintSet.RIGHT, chatInput, ConstraintSet.RIGHT)
                        set.setTranslationX(viewId, -binding.showChatIcon.width.toFloat() / 2)
                    }
                }
            }
            // Sits above the follow/sub container and aligns with its outer edge, nudged by half
            // of the emote picker's padding on that side.
            OneChatTooltipPosition.BesideSubOrGiftButton -> {
                set.constrainedWidth(viewId, false)
                set.connect(viewId, ConstraintSet.BOTTOM, binding.oneChatFollowSubButtonContainer.id, ConstraintSet.TOP)
                when (horizontalPosition) {
                    OneChatHorizontalPosition.Left -> {
                        set.clear(viewId, ConstraintSet.LEFT)
                        set.connect(
                            viewId,
                            ConstraintSet.RIGHT,
                            binding.oneChatFollowSubButtonContainer.id,
                            ConstraintSet.RIGHT
                        )
                        set.setTranslationX(viewId, binding.emotePicker.paddingRight.toFloat() / 2)
                    }
                    OneChatHorizontalPosition.Right -> {
                        set.clear(viewId, ConstraintSet.RIGHT)
                        set.connect(
                            viewId,
                            ConstraintSet.LEFT,
                            binding.oneChatFollowSubButtonContainer.id,
                            ConstraintSet.LEFT
                        )
                        set.setTranslationX(viewId, -binding.emotePicker.paddingLeft.toFloat() / 2)
                    }
                }
            }
            // Pins the tooltip to the top of the overlay, centered horizontally, with the bottom
            // anchor cleared so it is not stretched.
            OneChatTooltipPosition.TopOfOneChat -> {
                set.constrainedWidth(viewId, false)
                set.clear(viewId, ConstraintSet.BOTTOM)
                set.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                set.connect(viewId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                set.connect(viewId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            }
            null -> {}
        }
    }

    /**
     * Drops the `from` horizontal anchor and ties the `to` side to the same parent edge, for
     * example RIGHT to LEFT pins the view to the parent's left.
     */
    private fun moveViewHorizontally(set: ConstraintSet, view: View, from: Int, to: Int) {
        set.clear(view.id, from)
        set.connect(view.id, to, ConstraintSet.PARENT_ID, to)
    }

    /**
     * Enabled picks the icon, tint and background from CommunityPointsButtonStyle, with the claim
     * style only while a claim is present. Disabled and Hidden hide the button, and any other
     * state leaves it as it was.
     */
    private fun setChannelPointsButtonState(state: CommunityPointsButtonState) {
        if (state is CommunityPointsButtonState.Enabled) {
            val buttonStyle = if (state.claim != null) {
                CommunityPointsButtonStyle.ClaimAvailable
            } else {
                CommunityPointsButtonStyle.Default
            }

            binding.channelPointsButton.visibility = View.VISIBLE
            binding.channelPointsButton.setImageDrawable(ContextCompat.getDrawable(context, buttonStyle.iconResId))
            binding.channelPointsButton.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, buttonStyle.iconColorResId))
            binding.channelPointsButton.background = ContextCompat.getDrawable(context, buttonStyle.backgroundResId)
        } else if (state is CommunityPointsButtonState.Disabled || state is CommunityPointsButtonState.Hidden) {
            binding.channelPointsButton.visibility = View.GONE
        }
    }

    /**
     * Both drag targets share one flag; GONE removes them from layout entirely.
     */
    private fun setupDraggableAreas(visible: Boolean) {
        binding.oneChatMessageDraggableArea.visibility = if (visible) View.VISIBLE else View.GONE
        binding.oneChatMessageActionsDraggableArea.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setupOneChatLayout(state: State) {
        // Starts from the live constraints so only the edits below change. IGNORE mode stops
        // applyTo from resetting the draggable areas' visibility, which setupDraggableAreas has
        // just set.
        val set = ConstraintSet().apply {
            clone(binding.root)
            setVisibilityMode(binding.oneChatMessageDraggableArea.id, ConstraintSet.VISIBILITY_MODE_IGNORE)
            setVisibilityMode(binding.oneChatMessageActionsDraggableArea.id, ConstraintSet.VISIBILITY_MODE_IGNORE)
        }

        // Expanded chat pins the highlight pill to the top and skips the chain rebuild, so the
        // stored vertical position only applies while collapsed.
        if (state.isChatExpanded) {
            set.setVerticalBias(binding.oneChatHighlightPillContainer.id, 0f)
        } else {
            if (!state.updateOneChatViewPosition) {
                return
            }
            // A vertical position of 0 puts the message above the pill; any other value puts the
            // pill on top. Position 30 gives a pill-first chain with bias 0.3.
            layoutHighlightAndOneChatMessage(
                set,
                state.oneChatPosition.verticalPosition != 0,
                state.oneChatPosition.verticalPosition
            )
            // Gives the message the same bias as the chain head.
            set.setVerticalBias(oneChatMessage.contentView.id, state.oneChatPosition.verticalPosition / 100f)
        }
        layoutOneChatTooltip(set, state.oneChatTooltipPosition, state.oneChatPosition.horizontalPosition)

        // Only the outer side of the message and the split button get the default margin; the side
        // they were moved away from keeps whatever the clone held.
        val defaultMargin = context.resources.getDimensionPixelOffset(CoreR.dimen.default_margin)
        when (state.oneChatPosition.horizontalPosition) {
            OneChatHorizontalPosition.Left -> {
                defaultLeftSideViews.forEach { view ->
                    moveViewHorizontally(set, view, ConstraintSet.RIGHT, ConstraintSet.LEFT)
                }
                defaultRightSideViews.forEach { view ->
                    moveViewHorizontally(set, view, ConstraintSet.LEFT, ConstraintSet.RIGHT)
                }

                set.setMargin(oneChatMessage.contentView.id, ConstraintSet.LEFT, defaultMargin)
                set.setMargin(binding.splitButton.id, ConstraintSet.RIGHT, defaultMargin)
            }
            OneChatHorizontalPosition.Right -> {
                defaultLeftSideViews.forEach { view ->
                    moveViewHorizontally(set, view, ConstraintSet.LEFT, ConstraintSet.RIGHT)
                }
                defaultRightSideViews.forEach { view ->
                    moveViewHorizontally(set, view, ConstraintSet.RIGHT, ConstraintSet.LEFT)
                }

                set.setMargin(oneChatMessage.contentView.id, ConstraintSet.RIGHT, defaultMargin)
                set.setMargin(binding.splitButton.id, ConstraintSet.LEFT, defaultMargin)
            }
        }
        layoutBalanceChangeAnimation(set, state.oneChatPosition.horizontalPosition)

        // Nothing changes on screen until this call, so all the edits above land together.
        set.applyTo(binding.root)
    }

    /**
     * Sets every right-side view visible, then narrows the bits button and the channel-points
     * button by state. Both those rules must follow the blanket loop or it would override them.
     */
    private fun showDefaultRightSideViews(state: State) {
        defaultRightSideViews.forEach {
            it.visibilityForBoolean(true)
        }
        binding.bitsButton.visibility = if (state.isBitsButtonVisible) View.VISIBLE else View.GONE

        setChannelPointsButtonState(state.channelPointsButtonState)
    }

    /**
     * Merges click events pushed by the base class, drag events from the root, and tooltip actions
     * mapped to presenter events, so the presenter subscribes once.
     */
    override fun eventObserver(): Flowable<OneChatPresenter.Event.ViewEvent> =
        Flowable.merge(
            super.eventObserver(),
            binding.root.observeDragEvents().map {
                OneChatPresenter.Event.ViewEvent.DragEventReceived(it)
            },
            tooltipViewDelegate.eventObserver().map {
                when (it) {
                    is TooltipViewDelegate.Event.DismissButtonClicked -> OneChatPresenter.Event.ViewEvent.TooltipDismissed
                    is TooltipViewDelegate.Event.CtaClicked -> OneChatPresenter.Event.ViewEvent.TooltipCtaClicked
                }
            }
        )

    /**
     * Runs only for a positive gain, so zero or negative totals leave the label unchanged.
     * Movement and fade-in play together, then fade-out, and the end event fires once the whole
     * set completes. The label is made visible here and is not hidden again in this class.
     */
    fun playPointsGainAnimation(gain: PointGain) {
        if (gain.totalPoints > 0) {
            floatingLabel.text = context.getString(
                StringsR.string.points_changed_plus,
                NumberFormatUtil.api24PlusLocalizedAbbreviation(gain.totalPoints)
            )
            floatingLabel.setTextColor(ContextCompat.getColor(context, CoreR.color.green_darker))
            floatingLabel.visibility = View.VISIBLE

            val set = AnimatorSet().apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        pushEvent(OneChatPresenter.Event.ViewEvent.PointsGainAnimationEnded)
                    }
                })
                play(pointsGainAnimation.movementAnim)
                    .with(pointsGainAnimation.fadeInAnim)
                    .before(pointsGainAnimation.fadeOutAnim)
            }
            set.start()
        }
    }

    /**
     * Dismisses any earlier snackbar first, so at most one AutoMod message is shown; the new one
     * then replaces the stored reference.
     */
    fun showAutomodSnackbar(message: StringResource) {
        if (autoModSnackbar != null) {
            autoModSnackbar?.dismiss()
        }

        autoModSnackbar = SnackbarBase(
            context = context,
            parentView = binding.oneChatAutomodSnackbar,
            titleText = context.getString(StringsR.string.auto_mod),
            descriptionText = message.getString(context),
            cta = SnackbarCTA.Close(),
            duration = SnackbarDuration.Long
        ).apply {
            show()
        }
    }

    /**
     * Order matters: draggable visibility is set before the constraint pass that ignores it, and
     * the visibility block near the end overrides the right-side visibility set just before it.
     */
    override fun render(state: State) {
        setupDraggableAreas(state.isDraggableAreasVisible)
        setupOneChatLayout(state)
        showDefaultRightSideViews(state)
        layoutMessageInputButton(state.oneChatPosition.horizontalPosition)
        setChannelPointsButtonState(state.channelPointsButtonState)
        // The tooltip is visible exactly when a position is given, matching the null case in
        // layoutOneChatTooltip.
        tooltipViewDelegate.setVisible(state.oneChatTooltipPosition != null)

        binding.oneChatCallout.visibility = if (state.isCalloutVisible) View.VISIBLE else View.GONE

        // Tint and background lists are reapplied every render; isSelected, set below, chooses
        // between their states.
        binding.showChatIcon.imageTintList = ContextCompat.getColorStateList(context, R.color.show_chat_icon_color)
        binding.showChatIcon.background = ContextCompat.getDrawable(context, R.drawable.one_chat_show_chat_icon_background)
        binding.showChatIcon.backgroundTintList = ContextCompat.getColorStateList(context, R.color.show_chat_icon_background_color)

        binding.oneChatExpandedChatContainer.visibility =
            if (state.isChatExpanded) View.VISIBLE else View.GONE

        if (state.isChatExpanded) {
            binding.showChatIcon.isSelected = true
            binding.showChatIcon.contentDescription = context.getString(StringsR.string.show_expanded_chat)
            // INVISIBLE hides the divider but keeps its space, so the constraints tied to it do
            // not shift when chat expands.
            binding.divider.visibility = View.INVISIBLE
        } else {
            binding.showChatIcon.isSelected = false
            binding.showChatIcon.contentDescription = context.getString(StringsR.string.hide_expanded_chat)
            binding.divider.visibility = View.VISIBLE
        }

        // While message input is visible the whole right-side list goes GONE; otherwise it is
        // shown again with the bits and channel-points rules.
        if (state.isVisible) {
            show()
            if (state.isMessageInputVisible) {
                defaultRightSideViews.forEach {
                    it.visibility = View.GONE
                }
            } else {
                showDefaultRightSideViews(state)
            }
        } else {
            hide()
        }

        // Only switches the icon when the flag is set; a false flag leaves the current bits
        // drawable as it is.
        if (state.showNewCheerIcon) {
            binding.bitsButton.setImageDrawable(ContextCompat.getDrawable(context, CoreR.drawable.ic_celebration))
        }
    }
}
