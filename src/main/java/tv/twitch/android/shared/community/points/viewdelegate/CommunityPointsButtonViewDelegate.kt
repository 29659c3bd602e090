/*
 * Renders the channel points button from a ViewState and turns taps and animation ends into
 * ButtonViewEvents. render picks a branch by button state, and only the enabled branch sets the
 * icon and balance text or starts animations. It does this through one
 * CommunityPointsButtonAnimation built over the layout's child views. activeClaim is shared
 * between rendering and the click listener: each render sets or clears it, and the listener reads
 * it at tap time. stopAnimations lets the owner cancel whatever the helper has running.
 */
package tv.twitch.android.shared.community.points.viewdelegate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.communitypoints.ActiveClaimModel
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.models.CommunityPointsButtonState
import tv.twitch.android.shared.community.points.models.WatchStreaksIconSwapState
import tv.twitch.android.shared.community.points.ui.CommunityPointsButtonAnimation
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.status.StatusIndicator
import tv.twitch.android.util.NumberFormatUtil

/**
 * The channel points button of the chat input: the viewer's balance with the channel's points
 * icon, a claim when a bonus is available, and the point gain, multiplier and watch streak
 * animations. It wraps the button layout found in the chat input's root view.
 */
class CommunityPointsButtonViewDelegate(
    context: Context,
    root: View,
    private val communityPointsUtil: CommunityPointsUtil
) : RxViewDelegate<CommunityPointsButtonViewDelegate.ViewState, CommunityPointsButtonViewDelegate.ButtonViewEvent>(
    context,
    root.findViewById(R.id.community_points_button_layout)
) {

    /**
     * The balance is hidden while typing and in landscape without the rewards drawer, leaving only
     * the icon.
     */
    data class ViewState(
        val isVisible: Boolean,
        val shouldHideBalance: Boolean,
        val buttonState: CommunityPointsButtonState,
        val showNewItemIndicator: Boolean,
        val showNewCheerIcon: Boolean
    ) : ViewDelegateState

    /**
     * What the presenter receives: a plain tap, a tap while a claim is pending, and the ends of
     * the points and multiplier animations.
     */
    sealed class ButtonViewEvent : ViewDelegateEvent {
        object ClickEvent : ButtonViewEvent()
        data class ClaimClicked(val claimModel: ActiveClaimModel) : ButtonViewEvent()
        object PointsAnimationEnd : ButtonViewEvent()
        object MultiplierAnimationEnd : ButtonViewEvent()
    }

    /**
     * contentView is the button layout handed to the superclass, so this cast and contentView are
     * the same view, and visibility and enabled state set on either land on it.
     */
    private val buttonLayout: ViewGroup = contentView as ViewGroup
    private val pointAmount: TextView = findView(R.id.community_points_total)
    private val pointsIcon: NetworkImageWidget = findView(R.id.community_points_icon)

    /**
     * One helper drives every animated child of the button; the balance text and the icon are also
     * passed to it, while renderEnabled writes them directly too.
     */
    private val animation = CommunityPointsButtonAnimation(
        context,
        buttonLayout,
        findView<TextView>(R.id.community_points_balance_change),
        findView<ImageView>(R.id.overlay_icon),
        pointAmount,
        pointsIcon,
        findView<LottieAnimationView>(R.id.community_points_icon_animation),
        findView<ImageView>(R.id.watch_streak_icon),
        findView<TextView>(R.id.watch_streak_count),
        findView<StatusIndicator>(R.id.community_points_new_item_indicator)
    )

    /**
     * While a bonus can be claimed, a tap claims it instead of opening the rewards.
     */
    private var activeClaim: ActiveClaimModel? = null

    init {
        buttonLayout.setOnClickListener {
            // The claim is read when the tap happens, so a tap reports whatever the last render
            // left: ClaimClicked while a claim is set, ClickEvent otherwise.
            activeClaim?.let { pushEvent(ButtonViewEvent.ClaimClicked(it)) } ?: pushEvent(ButtonViewEvent.ClickEvent)
        }
    }

    override fun render(state: ViewState) {
        // The indicator and cheer icon flags are applied before the button state is checked, so
        // they are updated even while the button is hidden.
        animation.setNewItemIndicatorEnabled(state.showNewItemIndicator)
        animation.setShowNewCheerIcon(state.showNewCheerIcon)
        when (val buttonState = state.buttonState) {
            is CommunityPointsButtonState.Hidden -> {
                // Clearing the claim here keeps a later tap from reporting a claim left over from
                // an earlier enabled state.
                activeClaim = null
                contentView.visibility = View.GONE
            }
            is CommunityPointsButtonState.Disabled -> {
                activeClaim = null
                contentView.visibility = if (state.isVisible) View.VISIBLE else View.GONE
                // Only this branch turns the layout off; the Hidden branch leaves isEnabled as it
                // was.
                buttonLayout.isEnabled = false
            }
            is CommunityPointsButtonState.Enabled -> renderEnabled(state, buttonState)
        }
    }

    private fun renderEnabled(state: ViewState, buttonState: CommunityPointsButtonState.Enabled) {
        // Null when no bonus is available, which switches the click listener back to ClickEvent.
        activeClaim = buttonState.claim
        contentView.visibility = if (state.isVisible) View.VISIBLE else View.GONE
        buttonLayout.isEnabled = true
        communityPointsUtil.updatePointsIcon(context, pointsIcon, buttonState.imageUrl)
        // Hiding the balance hides only the count; the icon is still updated and shown.
        pointAmount.visibility = if (state.shouldHideBalance) View.GONE else View.VISIBLE

        when (val iconSwap = buttonState.watchStreaksIconSwap) {
            is WatchStreaksIconSwapState.Enabled -> animation.playWatchStreaksIconSwap(iconSwap.shouldPersist, state.shouldHideBalance)
            is WatchStreaksIconSwapState.Disabled -> animation.cancelWatchStreaksIconSwap(state.shouldHideBalance)
        }

        // Each change is animated once: the presenter clears it when the animation reports its end.
        val pointsChanged = buttonState.pointsChangedContainer
        if (pointsChanged != null) {
            // The animation starts from the balance before the gain: with balance 1200 and
            // balanceDiff 50 it starts at 1150 and adds 50. The current text is passed along, and
            // on this path the text is not set here.
            animation.playPointsBalanceChange(
                pointsChanged.pointGain,
                state.shouldHideBalance,
                buttonState.balance - buttonState.balanceDiff,
                buttonState.balanceDiff,
                pointAmount.text.toString(),
                object : CommunityPointsButtonAnimation.OnAnimationEndListener {
                    override fun onAnimationEnd() {
                        pushEvent(ButtonViewEvent.PointsAnimationEnd)
                    }
                }
            )
        } else {
            // Without a pending change the balance is written straight away, formatted by
            // NumberFormatUtil.
            pointAmount.text = NumberFormatUtil.api24PlusLocalizedAbbreviation(buttonState.balance)
        }

        // Played on each render whose state carries a multiplier; its end comes back as
        // MultiplierAnimationEnd.
        buttonState.multiplierEarned?.let { multiplier ->
            animation.playMultiplierUpdate(
                multiplier,
                state.shouldHideBalance,
                object : CommunityPointsButtonAnimation.OnAnimationEndListener {
                    override fun onAnimationEnd() {
                        pushEvent(ButtonViewEvent.MultiplierAnimationEnd)
                    }
                }
            )
        }
    }

    /**
     * Only cancels the helper's animations; visibility, text and the pending claim stay as last
     * rendered.
     */
    fun stopAnimations() {
        animation.cancelActiveAnimations()
    }
}
