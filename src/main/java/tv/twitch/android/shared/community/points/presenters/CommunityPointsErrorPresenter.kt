/*
 * Shows an error screen inside the community points reward flow. Callers pass in a SelectionError,
 * or a rewards-disabled notice with channel settings, which is mapped to a
 * CommunityPointsErrorState; that state is pushed, and then the view is inflated through the view
 * factory. The init block renders every state by mapping it one-to-one onto a view delegate State.
 * When a view attaches, its events are forwarded to ActiveRewardStateObserver as an emote-picker,
 * dismissed or cancelled state, so the wider reward flow can react. hide() detaches the view
 * again.
 */
package tv.twitch.android.shared.community.points.presenters

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.CommunityPointsRewardType
import tv.twitch.android.shared.community.points.core.ActiveRewardState
import tv.twitch.android.shared.community.points.core.ActiveRewardStateObserver
import tv.twitch.android.shared.community.points.core.ChannelSettings
import tv.twitch.android.shared.community.points.core.SelectionError
import tv.twitch.android.shared.community.points.ui.CommunityPointsViewFactory
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsRewardFlowViewDelegate

/**
 * The same rewardFlowViewDelegateFactory is used for registration, for inflating in show() and for
 * detaching in hide().
 */
class CommunityPointsErrorPresenter @Inject constructor(
    private val activeRewardStateObserver: ActiveRewardStateObserver,
    private val communityPointsViewFactory: CommunityPointsViewFactory,
) : RxPresenter<CommunityPointsErrorPresenter.CommunityPointsErrorState, CommunityPointsRewardFlowViewDelegate>() {

    /**
     * Each subclass pairs with one view State that carries the same data. A new subclass needs a
     * branch in onPresenterStateChanged, because that when is an exhaustive expression over this
     * sealed class.
     */
    sealed class CommunityPointsErrorState : PresenterState {

        data class AlreadySubscribedError(val channelName: String) : CommunityPointsErrorState()

        data class AlreadySubscribedEmoteError(val channelName: String) : CommunityPointsErrorState()

        data class InsufficientFundsError(val reward: CommunityPointsReward, val settings: ChannelSettings) : CommunityPointsErrorState()

        data class SubOnlyModeOffError(val reward: CommunityPointsReward) : CommunityPointsErrorState()

        data class NoEmotesAvailable(val rewardType: CommunityPointsRewardType, val channelName: String) : CommunityPointsErrorState()

        data class AllEmotesUnlocked(val channelName: String) : CommunityPointsErrorState()

        data class OutOfStockError(val reward: CommunityPointsReward) : CommunityPointsErrorState()

        /**
         * Has no SelectionError counterpart and is only built by showRewardsDisabledError.
         */
        data class AllRewardsDisabled(val channelName: String, val pointsName: String) : CommunityPointsErrorState()

        data class RedemptionPausedError(
            val reward: CommunityPointsReward,
        ) : CommunityPointsErrorState()

        data class AprilFools(val reward: CommunityPointsReward, val settings: ChannelSettings) : CommunityPointsErrorState()
    }

    init {
        // The view that the factory creates is put into the container, replacing the container's
        // existing children rather than adding to them.
        registerWithContainer(
            communityPointsViewFactory.rewardFlowViewDelegateFactory,
            { view, container -> view.replaceChildrenViewsWithView(container) },
        )
        // Wired once in init, so rendering is set up for the presenter's lifetime; unlike the
        // event subscription in attach, no DisposeOn is passed here.
        directSubscribe(viewAndStateObserver()) { (view, state) -> onPresenterStateChanged(view, state) }
    }

    private fun onPresenterStateChanged(view: CommunityPointsRewardFlowViewDelegate, state: CommunityPointsErrorState) {
        // A pure renaming step. For example, InsufficientFundsError(reward, settings) becomes
        // State.InsufficientPoints(reward, settings), and SubOnlyModeOffError(reward) becomes
        // State.SubOnlyModeOff(reward).
        val newViewState = when (state) {
            is CommunityPointsErrorState.SubOnlyModeOffError -> CommunityPointsRewardFlowViewDelegate.State.SubOnlyModeOff(state.reward)
            is CommunityPointsErrorState.AlreadySubscribedError -> CommunityPointsRewardFlowViewDelegate.State.AlreadySubscribed(state.channelName)
            is CommunityPointsErrorState.AlreadySubscribedEmoteError -> CommunityPointsRewardFlowViewDelegate.State.AlreadySubscribedEmote(state.channelName)
            is CommunityPointsErrorState.InsufficientFundsError -> CommunityPointsRewardFlowViewDelegate.State.InsufficientPoints(state.reward, state.settings)
            is CommunityPointsErrorState.NoEmotesAvailable -> CommunityPointsRewardFlowViewDelegate.State.NoEmotesAvailable(state.rewardType, state.channelName)
            is CommunityPointsErrorState.AllEmotesUnlocked -> CommunityPointsRewardFlowViewDelegate.State.AllEmotesUnlocked(state.channelName)
            is CommunityPointsErrorState.AllRewardsDisabled -> CommunityPointsRewardFlowViewDelegate.State.AllRewardsDisabled(state.channelName, state.pointsName)
            is CommunityPointsErrorState.OutOfStockError -> CommunityPointsRewardFlowViewDelegate.State.OutOfStock(state.reward)
            is CommunityPointsErrorState.RedemptionPausedError -> CommunityPointsRewardFlowViewDelegate.State.RedemptionPaused(state.reward)
            is CommunityPointsErrorState.AprilFools -> CommunityPointsRewardFlowViewDelegate.State.AprilFools(state.reward, state.settings)
        }

        view.render(newViewState)
    }

    private fun show() {
        // Private; it is only reached after pushState, so a view is never inflated without a
        // state.
        communityPointsViewFactory.rewardFlowViewDelegateFactory.inflate()
    }

    fun hide() {
        // Detaches the factory's view; this is the only way this class removes the error screen.
        communityPointsViewFactory.rewardFlowViewDelegateFactory.detach()
    }

    fun showRewardError(error: SelectionError) {
        // Used as an expression with no else branch, so it compiles only while every
        // SelectionError subtype has a branch here.
        val errorState = when (error) {
            is SelectionError.InsufficientFunds -> CommunityPointsErrorState.InsufficientFundsError(error.reward, error.settings)
            is SelectionError.AlreadySubscribed -> CommunityPointsErrorState.AlreadySubscribedError(error.channelName)
            is SelectionError.AlreadySubscribedEmote -> CommunityPointsErrorState.AlreadySubscribedEmoteError(error.channelName)
            is SelectionError.SubOnlyModeDisabled -> CommunityPointsErrorState.SubOnlyModeOffError(error.reward)
            is SelectionError.NoEmotesAvailable -> CommunityPointsErrorState.NoEmotesAvailable(error.rewardType, error.channelName)
            is SelectionError.AllEmotesUnlocked -> CommunityPointsErrorState.AllEmotesUnlocked(error.channelName)
            is SelectionError.OutOfStock -> CommunityPointsErrorState.OutOfStockError(error.reward)
            is SelectionError.RedemptionPaused -> CommunityPointsErrorState.RedemptionPausedError(error.reward)
            is SelectionError.AprilFools -> CommunityPointsErrorState.AprilFools(error.reward, error.settings)
        }

        // The state is pushed before the view is inflated, so a state already exists when the view
        // attaches.
        pushState(errorState)
        show()
    }

    fun showRewardsDisabledError(channelSettings: ChannelSettings, channelName: String) {
        // Only pointsName is taken from channelSettings; the rest of the settings is not carried
        // into the state.
        pushState(CommunityPointsErrorState.AllRewardsDisabled(channelName, channelSettings.pointsName))
        show()
    }

    override fun attach(viewDelegate: CommunityPointsRewardFlowViewDelegate) {
        // Tied to DisposeOn.VIEW_DETACHED, so each attach listens to that view's events only until
        // that view detaches.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                is CommunityPointsRewardFlowViewDelegate.Event.OpenEmotePicker -> {
                    activeRewardStateObserver.pushState(ActiveRewardState.ShowEmotePicker)
                }
                is CommunityPointsRewardFlowViewDelegate.Event.ConfirmButtonPressed -> {
                    // event.state is the State the view reports with the press. A confirm on the
                    // rewards-disabled screen counts as a dismissal, while a confirm on any other
                    // error cancels the reward.
                    if (event.state is CommunityPointsRewardFlowViewDelegate.State.AllRewardsDisabled) {
                        activeRewardStateObserver.pushState(ActiveRewardState.RewardDismissed)
                    } else {
                        activeRewardStateObserver.pushState(ActiveRewardState.RewardCancelled)
                    }
                }
                else -> {
                    // Every event that is neither the emote picker nor a confirm press also
                    // cancels the active reward.
                    activeRewardStateObserver.pushState(ActiveRewardState.RewardCancelled)
                }
            }
        }

        // Called after the event subscription is set up, so the base attach runs with the events
        // already being handled.
        super.attach(viewDelegate)
    }
}
