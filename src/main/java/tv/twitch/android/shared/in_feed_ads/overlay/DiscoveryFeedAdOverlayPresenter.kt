/*
 * Drives an in-feed display ad overlay with a two-state machine. The first setDisplayAdComponents
 * call moves it from Init to Loaded and hands the ad info and session id to the DSA URL input
 * provider. After that, attaching a view shows the DSA icon, and learn-more taps emit an action.
 * View events and attach events go into the same machine, so anything that arrives before the ad
 * content is set is ignored.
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
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.shared.ads.dsa.adoverlayicon.DSAAdOverlayIconPresenter
import tv.twitch.android.shared.ads.dsa.adoverlayicon.InFeedAdDSAIconPresenter
import tv.twitch.android.shared.ads.dsa.input.BrowseDisplayAdDSAUrlInputProvider
import tv.twitch.android.shared.ads.models.display.DisplayAdInfo

class DiscoveryFeedAdOverlayPresenter @Inject constructor(
    val inFeedAdDSAIconPresenter: InFeedAdDSAIconPresenter,
    val inFeedAdDSAUrlInputProvider: BrowseDisplayAdDSAUrlInputProvider,
) : RxPresenter<DiscoveryFeedAdOverlayPresenter.State, DiscoveryFeedAdOverlayViewDelegate>() {

    val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.Init,
        stateUpdater = { currentState, event ->
            when (currentState) {
                is State.Init -> {
                    // Only a content update leaves Init; an OnAttach or LearnMoreClicked seen here
                    // does nothing, so the icon appears only on an attach that comes after
                    // setDisplayAdComponents.
                    when (event) {
                        is Event.DisplayAdContentUpdate -> State.Loaded + Action.SetDSAInfo(
                            event.displayAdInfo,
                            event.adSessionId
                        )
                        else -> currentState.noAction()
                    }
                }
                is State.Loaded -> {
                    // Loaded is never left, and later content updates are ignored, so the provider
                    // keeps the first ad's info and session id.
                    when (event) {
                        is Event.DisplayAdContentUpdate -> currentState.noAction()
                        is Event.OnAttach -> currentState + Action.ShowDSAIcon
                        is Event.View.LearnMoreClicked -> currentState + Action.OpenClickThroughLink
                    }
                }
            }
        },
        actionHandler = { action ->
            when (action) {
                is Action.OpenClickThroughLink -> {
                    // Consumed by subscribers of observeLearnMoreClickEvents
                }
                is Action.SetDSAInfo -> {
                    // This runs only on the Init-to-Loaded transition, so these values are written
                    // once.
                    inFeedAdDSAUrlInputProvider.displayAdInfo = action.displayAdInfo
                    inFeedAdDSAUrlInputProvider.adSessionId = action.adSessionId
                }
                is Action.ShowDSAIcon -> {
                    // This runs on every OnAttach while Loaded, so each reattach asks the icon
                    // presenter to show again.
                    inFeedAdDSAIconPresenter.showIcon(
                        iconSizeRes = R.dimen.footnote_text_size,
                        iconStyle = DSAAdOverlayIconPresenter.DsaIconStyle.TAG
                    )
                }
            }
        }
    )

    init {
        // Registered in init, before any attach, so the icon presenter receives this presenter's
        // lifecycle events.
        registerSubPresentersForLifecycleEvents(inFeedAdDSAIconPresenter)
        registerStateMachine(stateMachine)

        // View events feed the state machine directly; LearnMoreClicked only becomes
        // OpenClickThroughLink once Loaded.
        viewEventObserver().directSubscribe { viewEvent ->
            stateMachine.pushEvent(viewEvent)
        }
    }

    override fun attach(viewDelegate: DiscoveryFeedAdOverlayViewDelegate) {
        super.attach(viewDelegate)
        // The container is set before OnAttach is pushed, so the ShowDSAIcon action that event may
        // produce finds the container already in place.
        inFeedAdDSAIconPresenter.setIconViewContainer(viewDelegate.dsaIconContainer.toContainer())
        stateMachine.pushEvent(Event.OnAttach)
    }

    fun observeDsaIconClickEvents(): Flowable<Unit> = inFeedAdDSAIconPresenter.observeClickEvents()

    /**
     * The action handler does nothing for OpenClickThroughLink, so this filtered stream is the
     * only way callers learn of learn-more taps.
     */
    fun observeLearnMoreClickEvents(): Flowable<Action> {
        return stateMachine.observeActions().filter { it is Action.OpenClickThroughLink }
    }

    /**
     * Has no effect once Loaded, and must come before attach for that attach to show the icon.
     */
    fun setDisplayAdComponents(displayAdInfo: DisplayAdInfo, adSessionId: String) {
        stateMachine.pushEvent(Event.DisplayAdContentUpdate(displayAdInfo, adSessionId))
    }

    sealed class Event : StateUpdateEvent {
        sealed class View : Event(), ViewDelegateEvent {
            object LearnMoreClicked : View()
        }

        data class DisplayAdContentUpdate(
            val displayAdInfo: DisplayAdInfo,
            val adSessionId: String
        ) : Event()

        object OnAttach : Event()
    }

    /**
     * Neither state carries data; the ad details live in the input provider instead.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Init : State()
        object Loaded : State()
    }

    sealed class Action : PresenterAction {
        data class SetDSAInfo(val displayAdInfo: DisplayAdInfo, val adSessionId: String) : Action()
        object ShowDSAIcon : Action()
        object OpenClickThroughLink : Action()
    }
}
