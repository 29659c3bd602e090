/*
 * Drives the overlay shown over an in-feed video ad through a state machine. bindVideoAd takes the
 * ad's click-through URL and transparency info, plus optional metadata, and pushes them as an
 * update event that moves the state from Init to Loaded. Clicks from the view delegate are pushed
 * into the same machine, and a Learn More click yields an OpenClickThroughLink action only once
 * Loaded. Callers receive that action through observeLearnMoreClickEvents, and each state change
 * is rendered to the view delegate.
 */
package tv.twitch.android.shared.in_feed_ads.overlay

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.ads.TransparencyInfo
import tv.twitch.android.shared.ads.models.InFeedVideoAdMetadata
import tv.twitch.android.shared.ads.models.VideoAd

class DiscoveryFeedVideoAdOverlayPresenter @Inject constructor() : RxPresenter<
    DiscoveryFeedVideoAdOverlayPresenter.State,
    DiscoveryFeedVideoAdOverlayViewDelegate
>() {

    sealed class State : PresenterState, ViewDelegateState {
        object Init : State()

        data class Loaded(
            val clickThroughLink: String?,
            val transparencyInfo: TransparencyInfo?,
            val inFeedVideoAdMetadata: InFeedVideoAdMetadata?,
        ) : State()
    }

    sealed class Event : StateUpdateEvent {
        data class VideoAdUpdate(
            val metadata: InFeedVideoAdMetadata?,
            val clickThroughLink: String?,
            val transparencyInfo: TransparencyInfo?,
        ) : Event()

        sealed class View : Event(), ViewDelegateEvent {
            object LearnMoreClicked : View()
        }
    }

    sealed class Action : PresenterAction {
        data object OpenClickThroughLink : Action()
    }

    // Transitions: Init plus VideoAdUpdate gives Loaded, and Loaded plus LearnMoreClicked keeps
    // the state and emits the action. Any other pair leaves the state unchanged, so a later
    // VideoAdUpdate does not replace the values already held by Loaded.
    val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.Init,
        actionHandler = { action ->
            when (action) {
                is Action.OpenClickThroughLink -> {
                    // Handled by subscribers of observeLearnMoreClickEvents()
                }
            }
        },
        stateUpdater = { state, event ->
            when (state) {
                is State.Init -> when (event) {
                    is Event.VideoAdUpdate -> noAction(
                        State.Loaded(
                            clickThroughLink = event.clickThroughLink,
                            transparencyInfo = event.transparencyInfo,
                            inFeedVideoAdMetadata = event.metadata,
                        ),
                    )

                    else -> state.noAction()
                }

                is State.Loaded -> when (event) {
                    is Event.View.LearnMoreClicked -> {
                        // A click that arrives while still Init is dropped by the Init branch, so
                        // no action can be emitted before an ad is bound.
                        state + Action.OpenClickThroughLink
                    }

                    else -> state.noAction()
                }
            }
        },
    )

    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        // Forwards every view event into the state machine, which is how Learn More taps from the
        // delegate reach stateUpdater.
        directSubscribe(viewEventObserver()) { viewEvent -> stateMachine.pushEvent(viewEvent) }
    }

    // The click-through URL comes from the ad's linear click-through field and may be null, so a
    // Loaded state can hold a null link.
    fun bindVideoAd(videoAd: VideoAd, metadata: InFeedVideoAdMetadata?) {
        stateMachine.pushEvent(
            Event.VideoAdUpdate(
                metadata = metadata,
                clickThroughLink = videoAd.linearClickThroughUrl,
                transparencyInfo = videoAd.transparencyInfo,
            ),
        )
    }

    // The filter passes OpenClickThroughLink, the only Action subtype declared here, so it passes
    // every action. Because actionHandler does nothing, opening the link is left to subscribers of
    // this stream.
    fun observeLearnMoreClickEvents(): Flowable<Action> = stateMachine.observeActions().filter { it is Action.OpenClickThroughLink }
}
