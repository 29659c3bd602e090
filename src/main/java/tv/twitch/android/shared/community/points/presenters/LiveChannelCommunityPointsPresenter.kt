/*
 * Turns the shared active reward states and onboarding states into show and hide calls on the
 * community points container presenter. Each change is then reported as a ViewEvent that the host
 * reads through viewEventObserver. Nothing is observed until inflateAndBindCommunityPoints is
 * called. The container presenter is registered in init so that it follows this presenter's
 * lifecycle events.
 */
package tv.twitch.android.shared.community.points.presenters

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.community.points.core.ActiveRewardState
import tv.twitch.android.shared.community.points.core.ActiveRewardStateObserver
import tv.twitch.android.shared.community.points.core.CommunityOnboardingStateObserver
import tv.twitch.android.shared.community.points.core.OnboardingState

class LiveChannelCommunityPointsPresenter @Inject constructor(
    private val activeRewardStateObserver: ActiveRewardStateObserver,
    private val communityPointsContainerPresenter: CommunityPointsContainerPresenter,
    private val communityOnboardingStateObserver: CommunityOnboardingStateObserver,
) : BasePresenter() {
    /**
     * Carries overlay show and hide requests out to whoever subscribes through viewEventObserver.
     */
    private val viewEventDispatcher = EventDispatcher<ViewEvent>()

    init {
        registerSubPresenterForLifecycleEvents(communityPointsContainerPresenter)
    }

    fun inflateAndBindCommunityPoints() {
        directSubscribe(activeRewardStateObserver.stateObserver()) {
            // Reward states fall into three groups: states that need the overlay, states that hide
            // only the overlay, and terminal states that also toggle the drawer. Any other state
            // is ignored.
            when(it) {
                is ActiveRewardState.RewardsDisabledError,
                is ActiveRewardState.RewardSelectionInterstitial,
                is ActiveRewardState.ShowSubEmotesGrid,
                is ActiveRewardState.RewardSelectionError,
                is ActiveRewardState.PredictionEventView,
                is ActiveRewardState.GoalView -> {
                    showCommunityPointsOverlay()
                }
                is ActiveRewardState.RedeemingReward,
                is ActiveRewardState.ShowEmotePicker -> {
                    // We need to hide the overlay but not the drawer
                    hideCommunityPointsOverlay(toggleCommunityPointsDrawerVisibility = false)
                }
                is ActiveRewardState.RewardDismissed,
                is ActiveRewardState.RewardRedeemed,
                is ActiveRewardState.RewardCancelled -> {
                    // Dismissed, redeemed and cancelled rewards end the flow, so the host is also
                    // asked to toggle the drawer's visibility.
                    hideCommunityPointsOverlay(toggleCommunityPointsDrawerVisibility = true)
                }
                else -> {}
            }
        }

        directSubscribe(communityOnboardingStateObserver.stateObserver()) {
            // Onboarding opens the same overlay; closing it hides the overlay but never toggles
            // the drawer. Other onboarding states are ignored.
            when(it) {
                is OnboardingState.ShowOnboarding -> showCommunityPointsOverlay()
                is OnboardingState.CloseOnboarding -> hideCommunityPointsOverlay(toggleCommunityPointsDrawerVisibility = false)
                else -> {}
            }
        }
    }

    fun viewEventObserver(): Flowable<ViewEvent> = viewEventDispatcher.eventObserver()

    private fun hideCommunityPointsOverlay(toggleCommunityPointsDrawerVisibility: Boolean) {
        // The container is hidden before the event is pushed, so subscribers see the event after
        // the hide has already happened.
        communityPointsContainerPresenter.hide()
        viewEventDispatcher.pushEvent(ViewEvent.HideCommunityPointsOverlayRequested(toggleCommunityPointsDrawerVisibility))
    }

    private fun showCommunityPointsOverlay() {
        communityPointsContainerPresenter.show()
        // If the container has no view delegate at this point, the container is still shown, but
        // no show event is pushed and the host gets nothing to display.
        communityPointsContainerPresenter.viewDelegate?.let {
            viewEventDispatcher.pushEvent(ViewEvent.ShowCommunityPointsOverlayRequested(it))
        }
    }

    sealed class ViewEvent {
        /**
         * The flag tells the host whether to toggle the drawer as well as hide the overlay.
         */
        data class HideCommunityPointsOverlayRequested(val toggleCommunityPointsDrawerVisibility: Boolean) : ViewEvent()
        /**
         * Gives the host the container's view delegate so it can place that view in the overlay.
         */
        data class ShowCommunityPointsOverlayRequested(val viewDelegate: BaseViewDelegate) : ViewEvent()
    }
}
