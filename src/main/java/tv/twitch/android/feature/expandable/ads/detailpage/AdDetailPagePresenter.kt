/*
 * Runs the ad detail page as a state machine. HTML passed to showHtml moves it from Init to
 * Loaded. Web view clicks and modal-ready signals then update the Loaded state. Close and back
 * press reset it to Init and leave the screen. The action handler runs the side effects: opening a
 * custom tab for a click, or finishing the activity and expanding the main activity. View delegate
 * events are forwarded from construction on, but web view events arrive only after
 * attachViewDelegate has been called.
 */
package tv.twitch.android.feature.expandable.ads.detailpage

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.activities.backpress.BackPressManager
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
import tv.twitch.android.feature.expandable.ads.routers.InternalExpandableAdsRouter
import tv.twitch.android.routing.routers.MainActivityRouter
import tv.twitch.android.shared.display.ads.DisplayAdViewDelegate

class AdDetailPagePresenter @Inject constructor(
    private val expandableAdsRouter: InternalExpandableAdsRouter,
    private val activity: FragmentActivity,
    private val mainActivityRouter: MainActivityRouter,
    backPressManager: BackPressManager
) : RxPresenter<AdDetailPagePresenter.State, AdDetailPageViewDelegate>() {
    /**
     * stateUpdater maps the current state and an event to a new state plus an optional action.
     * actionHandler then performs that action.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        actionHandler = { action ->
            when (action) {
                is Action.LaunchPurchasePage -> {
                    expandableAdsRouter.launchCustomTab(
                        activity,
                        action.targetUrl,
                    )
                }

                Action.ReExpandTheatre -> reExpandTheatre()
                // Back navigation leaves the page exactly like an explicit re-expand request.
                Action.GoBack -> reExpandTheatre()
            }
        },
        stateUpdater = { state, event ->
            when (event) {
                Event.View.Close -> {
                    // Resets from any state, so showing content again needs a new ShowHtml.
                    State.Init + Action.ReExpandTheatre
                }

                is Event.ShowHtml -> {
                    // Always builds a fresh Loaded with both flags false, even over an existing
                    // Loaded. For example, Loaded(h1, true, true) followed by ShowHtml(h2) gives
                    // Loaded(h2, false, false).
                    State.Loaded(event.html, showingCustomTab = false, isModalReady = false).noAction()
                }
                is Event.View.Click -> {
                    // Clicks that arrive before any HTML has loaded are dropped without an action.
                    when (state) {
                        State.Init -> {
                            state.noAction()
                        }

                        is State.Loaded -> {
                            // No shown event clears showingCustomTab; only a later ShowHtml resets
                            // it.
                            state.copy(
                                showingCustomTab = true,
                            ) + Action.LaunchPurchasePage(event.targetUrl)
                        }
                    }
                }

                is Event.OnBackPressed -> {
                    State.Init + Action.GoBack
                }

                is Event.View.ModalReady -> {
                    // A modal-ready signal in Init is ignored, so the flag only exists on Loaded.
                    when (state) {
                        State.Init -> {
                            state.noAction()
                        }

                        is State.Loaded -> {
                            state.copy(
                                isModalReady = true,
                            ).noAction()
                        }
                    }
                }
            }
        },
        initialState = State.Init,
    )

    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        viewEventObserver().directSubscribe {
            stateMachine.pushEvent(it)
        }
        // Back presses go through the state machine, so they reset the state and trigger GoBack
        // like any other event.
        backPressManager.enableBackPressFor(this) {
            stateMachine.pushEvent(Event.OnBackPressed)
        }
    }

    /**
     * Finishes before expanding, the reverse of the order the activity uses.
     */
    private fun reExpandTheatre() {
        activity.finish()
        mainActivityRouter.expandMainActivity(activity)
    }

    fun attachViewDelegate(viewDelegate: AdDetailPageViewDelegate) {
        attach(viewDelegate)
        // Only web view clicks and modal-ready signals become state machine events; every other
        // web view event is deliberately ignored.
        viewDelegate.webViewEventDispatcher.eventObserver().directSubscribe { viewEvent ->
            when (viewEvent) {
                is DisplayAdViewDelegate.ViewEvent.AdFinishedLoading,
                is DisplayAdViewDelegate.ViewEvent.OpenModalClicked,
                is DisplayAdViewDelegate.ViewEvent.OnFallbackUrlSet,
                is DisplayAdViewDelegate.ViewEvent.OnExperimentDetermined,
                DisplayAdViewDelegate.ViewEvent.AdFullyVisible,
                -> {} // Not handled by this presenter
                is DisplayAdViewDelegate.ViewEvent.WebViewClickEvent ->
                    stateMachine.pushEvent(
                        Event.View.Click(viewEvent.url),
                    )

                DisplayAdViewDelegate.ViewEvent.OnModalReady ->
                    stateMachine.pushEvent(
                        Event.View.ModalReady,
                    )
            }
        }
    }

    fun showHtml(html: String) {
        stateMachine.pushEvent(Event.ShowHtml(html))
    }

    /**
     * Init holds no content. Loaded carries the HTML, plus flags for whether a custom tab was
     * opened and whether the modal reported ready.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Init : State()
        data class Loaded(val html: String, val showingCustomTab: Boolean, val isModalReady: Boolean) : State()
    }

    /**
     * View subclasses come from the view delegate. OnBackPressed and ShowHtml come from the back
     * press manager and showHtml.
     */
    sealed class Event : StateUpdateEvent {
        object OnBackPressed : Event()
        data class ShowHtml(val html: String) : Event()

        sealed class View : Event(), ViewDelegateEvent {
            data class Click(val targetUrl: String) : View()
            object Close : View()
            object ModalReady : View()
        }
    }

    /**
     * Side effects requested by stateUpdater and carried out by actionHandler.
     */
    sealed class Action : PresenterAction {
        data class LaunchPurchasePage(val targetUrl: String) : Action()
        object ReExpandTheatre : Action()
        object GoBack : Action()
    }
}
