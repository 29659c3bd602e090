/*
 * Decides when a Turbo upsell is shown while a video ad plays and what happens when it is tapped.
 * Ad activity from TheatreAdsStateProvider and view events both become Events pushed into one
 * StateMachine. Its stateUpdater picks the next State and any Action, and its actionHandler runs
 * those Actions as impression tracking or as opening the Turbo purchase dialog. Each showing gets
 * a random session id that is held in the State and passed to both Actions, tying an impression to
 * a later click. The view is rendered from state changes through renderViewOnStateChange.
 */
package tv.twitch.android.feature.theatre.metadata

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.Playable
import tv.twitch.android.models.analytics.PlayerSize
import tv.twitch.android.models.channelId
import tv.twitch.android.models.commerce.TurboPurchaseScreen
import tv.twitch.android.provider.experiments.helpers.TurboUpsellExperiment
import tv.twitch.android.routing.routers.TurboRouter
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider
import tv.twitch.android.shared.player.trackers.PlayerSizeProvider
import tv.twitch.android.shared.subscriptions.CommerceUpsellProduct
import tv.twitch.android.shared.subscriptions.CommerceUpsellSlot
import tv.twitch.android.shared.subscriptions.CommerceUpsellTracker
import tv.twitch.android.shared.subscriptions.CommerceUpsellTrackingModel
import tv.twitch.android.shared.subscriptions.CommerceUpsellTrigger
import tv.twitch.android.util.RandomUtil

/**
 * Presenter to provide logic for controlling whether to show the turbo upsell or not
 */
class TurboUpsellPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val viewDelegateFactory: TurboUpsellViewDelegateFactory,
    private val theatreAdsStateProvider: TheatreAdsStateProvider,
    private val turboUpsellExperiment: TurboUpsellExperiment,
    private val turboRouter: TurboRouter,
    private val commerceUpsellTracker: CommerceUpsellTracker,
    private val playerSizeProvider: PlayerSizeProvider,
    private val playableModel: Playable,
    private val chatModeMetadataProvider: ChatModeMetadataProvider,
    private val randomUtil: RandomUtil,
) : RxPresenter<TurboUpsellPresenter.State, TurboUpsellViewDelegate>() {

    /**
     * Starts hidden with no session id, so a click before any ad start does nothing.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.UpsellHidden(false),
        actionHandler = { action ->
            when (action) {
                is Action.OpenTurboPage -> showTurboPurchaseDialog(action.upsellSessionId)
                is Action.TrackImpression -> trackImpression(action.upsellSessionId)
            }
        },
        stateUpdater = { state, event ->
            when (event) {
                is Event.AdPodStartedPlaying -> {
                    // Inflate runs before the state check, so it is called on every start event,
                    // even when the upsell is already showing.
                    viewDelegateFactory.inflate()
                    // A repeated start while showing keeps the existing session id and tracks no
                    // second impression. Only the move from hidden to showing creates a session:
                    // for example, an ad starts while hidden, id u is generated, the state becomes
                    // UpsellShowing(u) and TrackImpression(u) runs.
                    when (state) {
                        is State.UpsellShowing -> state.noAction()
                        is State.UpsellHidden -> {
                            val upsellSessionId = randomUtil.generateRandomUUID()
                            State.UpsellShowing(upsellSessionId) + Action.TrackImpression(upsellSessionId)
                        }
                    }
                }
                // Stopping always resets to UpsellHidden and drops the session id, so the next ad
                // start generates a fresh one.
                Event.AdPodStoppedPlaying -> {
                    viewDelegateFactory.detach()
                    State.UpsellHidden(false).noAction()
                }
                // Leaves the state as it is and emits no action.
                Event.ShowedUpsellForDuration -> state.noAction()
                // A click opens the purchase page only while showing, and it passes the same
                // session id as the impression: UpsellShowing(u) gives OpenTurboPage(u). While
                // hidden, the click is ignored.
                Event.View.UpsellClicked -> when (state) {
                    is State.UpsellShowing -> state + Action.OpenTurboPage(state.upsellSessionId)
                    is State.UpsellHidden -> state.noAction()
                }
            }
        },
    )

    init {
        registerWithContainer(viewDelegateFactory)
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        // Forwards every view event, such as UpsellClicked, into the state machine.
        viewEventObserver().directSubscribe { stateMachine.pushEvent(it) }
        // Without the experiment flag no ad events are pushed, so the state stays UpsellHidden and
        // never reaches UpsellShowing.
        if (turboUpsellExperiment.isTurboUpsellDuringAdsExperimentEnabled) {
            registerTheatreAdsStateObserver()
        }
    }

    private fun registerTheatreAdsStateObserver() {
        // Maps each ad-active value to a start or stop event. A true value while already showing
        // keeps the current session.
        theatreAdsStateProvider.isVideoAdActive().directSubscribe { adActive ->
            if (adActive) {
                stateMachine.pushEvent(Event.AdPodStartedPlaying)
            } else {
                stateMachine.pushEvent(Event.AdPodStoppedPlaying)
            }
        }
    }

    /**
     * Held by the state machine and also rendered to the view, since it implements both
     * PresenterState and ViewDelegateState.
     */
    sealed class State : PresenterState, ViewDelegateState {
        /**
         * The upsell is currently shown to the user
         *
         * @param upsellSessionId the id of the current upsell session, passed along to impression tracking
         * and the turbo purchase dialog
         */
        data class UpsellShowing(
            val upsellSessionId: String,
        ) : State()

        /**
         * The upsell is currently hidden from the user
         *
         * @param adIsCurrentlyPlaying whether or not the ad is currently playing
         */
        data class UpsellHidden(
            val adIsCurrentlyPlaying: Boolean
        ) : State()
    }

    sealed class Action : PresenterAction {
        /**
         * Open the turbo sign up page
         */
        data class OpenTurboPage(val upsellSessionId: String) : Action()

        /**
         * Tracks that the user has seen a turbo upsell
         */
        data class TrackImpression(val upsellSessionId: String) : Action()
    }

    /**
     * View subclasses arrive through the view delegate's event stream, while the ad start and stop
     * events come from the ads observer.
     */
    sealed class Event : StateUpdateEvent {
        sealed class View : Event(), ViewDelegateEvent {
            object UpsellClicked : View()
        }

        /**
         * The ad pod begins to play
         */
        data object AdPodStartedPlaying : Event()

        /**
         * The ad pod stops playing
         */
        data object AdPodStoppedPlaying : Event()

        /**
         * The upsell has been on the screen for the specified duration
         */
        data object ShowedUpsellForDuration : Event()
    }

    /**
     * Opens the Turbo dialog for the theatre upsell screen. It passes the current chat mode
     * metadata and the same session id that the impression carried.
     */
    private fun showTurboPurchaseDialog(upsellSessionId: String) {
        turboRouter.showTurboSubscriptionDialog(
            activity,
            TurboPurchaseScreen.THEATRE_UPSELL,
            chatModeMetadataProvider.chatModeMetadata,
            upsellSessionId,
        )
    }

    /**
     * Builds the impression record for a below-video Turbo upsell triggered during an ad. It falls
     * back to PlayerSize.Standard when no player size is reported, and to channel id 0 when the
     * playable has none.
     */
    private fun trackImpression(upsellSessionId: String) {
        commerceUpsellTracker.trackUpsellImpressionEvent(
            CommerceUpsellTrackingModel(
                playerSizeMode = playerSizeProvider.getPlayerSize() ?: PlayerSize.Standard,
                channelId = playableModel.channelId ?: 0,
                upsellProduct = CommerceUpsellProduct.TurboSub,
                upsellSessionId = upsellSessionId,
                upsellSlot = CommerceUpsellSlot.BelowVideo,
                upsellTrigger = CommerceUpsellTrigger.DuringAd,
            )
        )
    }
}
