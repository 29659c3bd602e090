/*
 * Measures a display ad's viewability through an OM SDK ad session bound to the ad's web view.
 * Public methods only push events into a state machine. Its updater returns the next state plus
 * actions, and the action handler carries those actions out: it starts or finishes sessions and
 * fires the impression. An impression reported before any web view is attached is kept as a flag
 * in the Inactive state and replayed once a web view attaches. OMID is activated when the
 * presenter is constructed, before any event can create a session.
 */
package tv.twitch.android.shared.display.ads.measurement

import android.content.Context
import com.iab.omid.library.amazon.adsession.AdEvents
import com.iab.omid.library.amazon.adsession.AdSession
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.provider.experiments.SavantValueProvider
import tv.twitch.android.shared.ads.om.sdk.OmSdkFactory
import tv.twitch.android.shared.ads.tracking.Traverser
import tv.twitch.android.shared.display.ads.DisplayAdWebView
import tv.twitch.android.util.async

class OmSdkDisplayAdMeasurementPresenter @Inject constructor(
    private val omSdkFactory: OmSdkFactory,
    private val traverser: Traverser,
    context: Context,
    private val savantValueProvider: SavantValueProvider
) : RxPresenter<OmSdkDisplayAdMeasurementPresenter.State, BaseViewDelegate>() {

    sealed class State : PresenterState {
        /**
         * Only OnAdImpression in the Inactive state sets this to true. Every Active state is built
         * with false, so attaching a web view consumes the flag, and destroying an Active state
         * also resets it.
         */
        abstract val impressionBeforeSessionStart: Boolean

        data class Inactive(
            override val impressionBeforeSessionStart: Boolean = false
        ) : State()

        data class Active(
            val adSession: AdSession,
            val webView: DisplayAdWebView,
            override val impressionBeforeSessionStart: Boolean = false
        ) : State()
    }

    sealed class Event : StateUpdateEvent {
        class WebViewAttached(val webView: DisplayAdWebView) : Event()
        data object OnAdImpression : Event()
        data object OnDestroy : Event()
    }

    sealed class Action : PresenterAction {
        data class StartAdSession(val adSession: AdSession) : Action()
        data class FireOmImpression(val adSession: AdSession, val webView: DisplayAdWebView) : Action()
        data class DestroyAdSession(val adSession: AdSession) : Action()
    }

    private val stateMachine: StateMachine<State, Event, Action> = StateMachine(
        initialState = State.Inactive(),
        actionHandler = { action: Action ->
            when (action) {
                is Action.StartAdSession -> startViewabilitySession(adSession = action.adSession)
                is Action.DestroyAdSession -> action.adSession.finish()
                is Action.FireOmImpression -> {
                    // Only the first list of obstructing views is used because of take(1). Each of
                    // those views is registered as a NOT_VISIBLE friendly obstruction before the
                    // session's ad events are created.
                    val impression = traverser.findObstructingViews(targetView = action.webView)
                        .take(1)
                        .map {
                            it.forEach { v ->
                                action.adSession.addFriendlyObstruction(
                                    v,
                                    FriendlyObstructionPurpose.NOT_VISIBLE,
                                    null
                                )
                            }

                            // loaded() is signalled right away, while impressionOccurred waits for
                            // the timer. Because of take(1), the switchMap only ever starts one
                            // timer.
                            AdEvents.createAdEvents(action.adSession).also {
                                it.loaded()
                            }
                        }
                        .switchMap {
                            // Delay the impression by the configured amount before reporting it
                            Flowable.timer(
                                savantValueProvider.getAdsInFeedAdOmSdkImpressionDelayMillis(),
                                TimeUnit.MILLISECONDS
                            )
                                .map { _ ->
                                    it
                                }
                                .async()
                        }

                    // Runs once per FireOmImpression action, on the AdEvents that were already
                    // marked loaded. Each impression pushed while Active emits another action, so
                    // each one creates its own AdEvents.
                    directSubscribe(impression) {
                        it.impressionOccurred()
                    }
                }
            }
        },
        stateUpdater = { state: State, event: Event ->
            when (event) {
                // An Inactive state is returned unchanged, so an impression flag set before any
                // web view attached survives a destroy.
                Event.OnDestroy -> when (state) {
                    is State.Active -> State.Inactive(impressionBeforeSessionStart = false) + Action.DestroyAdSession(
                        adSession = state.adSession
                    )
                    is State.Inactive -> state.noAction()
                }
                is Event.OnAdImpression -> when (state) {
                    is State.Inactive -> state.copy(impressionBeforeSessionStart = true).noAction()
                    is State.Active -> state + Action.FireOmImpression(state.adSession, state.webView)
                }
                is Event.WebViewAttached -> when (state) {
                    is State.Active, is State.Inactive -> {
                        // A new session is created even when already Active; the previous session
                        // is finished here.
                        val adSession = omSdkFactory.createDisplayAdSession(event.webView)
                        // Actions run in this order: start the new session, replay a pending
                        // impression, then finish the old session. For example, Inactive(true)
                        // followed by an attach gives Active(false) with StartAdSession and
                        // FireOmImpression. Active(old) followed by an attach gives
                        // StartAdSession(new) and DestroyAdSession(old).
                        State.Active(
                            adSession = adSession,
                            webView = event.webView
                        ) + Action.StartAdSession(adSession = adSession) + (if (state.impressionBeforeSessionStart) Action.FireOmImpression(
                            adSession,
                            event.webView
                        ) else null) + (if (state is State.Active) Action.DestroyAdSession(
                            adSession = state.adSession
                        ) else null)
                    }
                }
            }
        }
    ).also {
        // Field initializers run in declaration order, so the machine is registered before the
        // init block below runs.
        registerStateMachine(it)
    }

    init {
        // The context is used only here and is never stored.
        omSdkFactory.activateOmid(context)
    }

    /**
     * This only starts the session; finishing it happens through DestroyAdSession.
     */
    private fun startViewabilitySession(adSession: AdSession) {
        adSession.start()
    }

    fun attachWebView(webView: DisplayAdWebView) {
        stateMachine.pushEvent(Event.WebViewAttached(webView))
    }

    override fun onDestroy() {
        super.onDestroy()
        // If the state is Active, its session is finished and the state returns to Inactive with
        // the flag cleared.
        stateMachine.pushEvent(Event.OnDestroy)
    }

    /**
     * Safe to call before attachWebView, because the impression is then remembered and fired once
     * a web view attaches.
     */
    fun trackViewabilityImpression() {
        stateMachine.pushEvent(Event.OnAdImpression)
    }
}
