/*
 * Shows a single headliner display ad and tracks it, using a state machine. Lifecycle callbacks,
 * the paired app-foreground/inactive streams, ad eligibility, scroll visibility, fetch results and
 * the inner display-ad presenter's state all become Events. The stateUpdater turns each Event and
 * the current State into a new State plus zero or more Actions, and the actionHandler performs the
 * side effects: starting an ad session and fetch, inflating and showing the ad, storing DSA
 * inputs, and tracking. Fetch results and display-ad updates come back as further Events, so
 * control keeps looping through the same machine. Rendering follows the State stream once a view
 * delegate is attached: Inactive detaches the view and Active inflates and renders it.
 */
package tv.twitch.android.shared.headliner.ads

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import java.util.UUID
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.analytics.EventProperty
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.provider.experiments.helpers.HomeTabPageTitleExperiment
import tv.twitch.android.shared.ad.edge.api.headliner.BrowseDisplayAdEligbilityChecker
import tv.twitch.android.shared.ads.dsa.adoverlayicon.HeadlinerAdDSAIconPresenter
import tv.twitch.android.shared.ads.dsa.input.BrowseDisplayAdDSAUrlInputProvider
import tv.twitch.android.shared.ads.models.display.DisplayAdInfo
import tv.twitch.android.shared.ads.models.edge.api.BrowseDisplayAdEligibilityCheck
import tv.twitch.android.shared.ads.tracking.AdTrackingEventConstants.BrowseDisplayAdVisibilityState
import tv.twitch.android.shared.ads.tracking.headliner.HeadlinerAdTracker
import tv.twitch.android.shared.display.ads.DisplayAdPresenter
import tv.twitch.android.shared.headliner.ads.tracking.HeadlinerAdLatencyTracker
import tv.twitch.android.util.mainThread

/**
 * Nearly all wiring is conditional: only when the experiment check in init passes are the state
 * machine, the view container and the input streams registered. The lifecycle overrides and
 * trackScrollVisibility push events into stateMachine whether or not that happened.
 */
class HeadlinerAdPresenter @Inject constructor(
    private val viewDelegateFactory: HeadlinerAdViewDelegate.Factory,
    headlinerAdExperiment: HeadlinerAdsExperiment,
    private val fragmentActivity: FragmentActivity,
    private val experience: Experience,
    private val displayAdPresenter: HeadlinerDisplayAdPresenter,
    private val headlinerAdFetcher: HeadlinerAdFetcher,
    private val browseDisplayAdEligibilityChecker: BrowseDisplayAdEligbilityChecker,
    private val headlinerAdTracker: HeadlinerAdTracker,
    private val headlinerAppForegroundProvider: HeadlinerAppForegroundProvider,
    private val headlinerAdLatencyTracker: HeadlinerAdLatencyTracker,
    private val homeTabPageTitleExperiment: HomeTabPageTitleExperiment,
    private val headlinerAdDSAIconPresenter: HeadlinerAdDSAIconPresenter,
    private val headlinerDSAUrlInputProvider: BrowseDisplayAdDSAUrlInputProvider
) : RxPresenter<HeadlinerAdPresenter.State, HeadlinerAdViewDelegate>() {

    /**
     * isValidMode comes from isValidMode() when the config is built. isLandscape is private but
     * still part of data-class equality, so the same validity in a different orientation produces
     * an unequal State, and the distinctUntilChanged in observeState lets it through.
     */
    data class DisplayConfig(val isValidMode: Boolean, private val isLandscape: Boolean)

    sealed class State: PresenterState, ViewDelegateState {
        /**
         * visibilityState holds the last visibility value handed to tracking and is passed as
         * currVisibilityState, so repeats are suppressed. hasTrackedVisibilityStart picks Started
         * for the first appearance and Reappeared afterwards.
         */
        data class Active(
            val adRequestState: AdRequestState,
            val displayConfig: DisplayConfig,
            val hasTrackedVisibilityStart: Boolean,
            val visibilityState: BrowseDisplayAdVisibilityState?,
            val shouldShowOverlayScrim: Boolean
        ) : State()
        /**
         * Keeps the display config of the Active state it replaced. It is null only in the initial
         * state, before any Active state existed.
         */
        data class Inactive(private val displayConfig: DisplayConfig?) : State()

        /**
         * Visible when an ad was returned, or while a new ad loads over a previous one, in a valid display mode.
         */
        fun isAdVisible(): Boolean {
            /**
             * For example, Active with RequestingAd(true) in a portrait phone layout is visible,
             * RequestingAd(false) is not, and Ready is never visible even in a valid mode, because
             * the ad has not been shown yet.
             */
            return when (this) {
                is Active -> {
                    when (adRequestState) {
                        is AdRequestState.AdReturned -> displayConfig.isValidMode
                        AdRequestState.None -> false
                        is AdRequestState.Ready -> false
                        is AdRequestState.RequestingAd -> {
                            // hasPreviousAd is true only when a foreground refresh starts from
                            // AdReturned, so the old ad keeps counting as visible until the new
                            // result arrives.
                            adRequestState.hasPreviousAd && displayConfig.isValidMode
                        }
                    }
                }
                is Inactive -> false
            }
        }
    }

    /**
     * Sources: the eligibility checker sends OnEligibilityChanged, displayAdPresenter sends
     * DisplayAdStateUpdate and TrackAdClicked, and the foreground/inactive zip sends
     * OnAppForeground. The lifecycle overrides send OnActive, OnConfigurationChanged, OnInactive
     * and OnDestroy, requestDisplayAd sends DisplayAdReady and NoAdResponse, and
     * trackScrollVisibility sends OnScrollAdVisibilityChanged.
     */
    sealed class Event : StateUpdateEvent {
        data class OnEligibilityChanged(val browseDisplayAdEligibilityCheck: BrowseDisplayAdEligibilityCheck) : Event()
        data class DisplayAdStateUpdate(val displayAdState: DisplayAdPresenter.State) : Event()
        data class OnAppForeground(val displayConfig: DisplayConfig) : Event()
        data class OnActive(val displayConfig: DisplayConfig) : Event()
        data class OnConfigurationChanged(val displayConfig: DisplayConfig) : Event()
        data class DisplayAdReady(val displayAdInfo: DisplayAdInfo, val adSessionId: String) : Event()
        data class OnScrollAdVisibilityChanged(val isVisible: Boolean) : Event()
        object TrackAdClicked : Event()
        object OnInactive : Event()
        object OnDestroy : Event()
        object NoAdResponse : Event()
    }

    /**
     * Actions are only emitted by the stateUpdater and carried out by the actionHandler. They
     * never change State themselves.
     */
    sealed class Action : PresenterAction {
        object StartAdRequestFlow : Action()
        data class ShowDisplayAd(val displayAdInfo: DisplayAdInfo) : Action()
        /**
         * The handler forwards only reason to the tracker. params is private and takes part only
         * in equality.
         */
        data class TrackFormatDeclined(val reason: String, private val params: Map<String, Any>) : Action()
        data class TrackAdImpression(val displayAdInfo: DisplayAdInfo) : Action()
        object TrackAdClicked : Action()
        data class SendOpportunityEventWithoutSession(val params: Map<String, Any>) : Action()
        /**
         * currVisibilityState is the value before the transition. The handler drops the action
         * when it equals visibilityState, so moving from Hidden to Hidden again is not reported
         * twice.
         */
        data class TrackVisibilityState(
            val currVisibilityState: BrowseDisplayAdVisibilityState?,
            val visibilityState: BrowseDisplayAdVisibilityState,
            val reason: String? = null
        ) : Action()
        /**
         * Carries the session id that produced the ad, so the DSA provider gets the ad and its own
         * session together.
         */
        data class SetDSAInfo(val displayAdInfo: DisplayAdInfo, val adSessionId: String) : Action()
    }

    /**
     * The usual path is None to RequestingAd, then AdReturned (shown right away in a valid mode)
     * or Ready (held until a valid mode). A NoAdResponse returns it to None.
     */
    sealed class AdRequestState {
        object None : AdRequestState()
        data class Ready(val displayAdInfo: DisplayAdInfo) : AdRequestState()
        data class AdReturned(val displayAdInfo: DisplayAdInfo) : AdRequestState()
        /**
         * True when the request replaces an ad that was already returned, which keeps isAdVisible
         * true during the refresh.
         */
        data class RequestingAd(val hasPreviousAd: Boolean) : AdRequestState()

        /**
         * True only for AdReturned. Ready holds an ad that has not been shown, so it counts as not
         * returned.
         */
        fun isAdReturned(): Boolean {
            return when (this) {
                is AdReturned -> true
                None, is RequestingAd, is Ready -> false
            }
        }
    }

    /**
     * Starts Inactive with no config. Every input is serialized through pushEvent, so every
     * transition is decided against the current State.
     */
    internal val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.Inactive(null),
        actionHandler = { action: Action ->
            when (action) {
                is Action.StartAdRequestFlow -> {
                    // Every request flow gets a fresh UUID. The tracker starts a session under it,
                    // and the same id travels with the fetch into DisplayAdReady and from there
                    // into SetDSAInfo.
                    val adSessionId = UUID.randomUUID().toString()
                    headlinerAdTracker.startAdSession(adSessionId)
                    requestDisplayAd(adSessionId)
                }
                is Action.ShowDisplayAd -> {
                    // Inflates the headliner view, then gives the ad to the inner display
                    // presenter, whose container was set in attach, and then shows the DSA icon.
                    viewDelegateFactory.inflate()
                    displayAdPresenter.showDisplayAd(action.displayAdInfo)
                    headlinerAdDSAIconPresenter.showIcon()
                }
                is Action.TrackFormatDeclined -> {
                    headlinerAdTracker.trackAdRequestFormatDeclined(action.reason)
                }
                is Action.TrackAdImpression -> {
                    headlinerAdLatencyTracker.headlinerFinishedLoading()
                    headlinerAdTracker.trackAdImpression(action.displayAdInfo)
                }
                is Action.TrackAdClicked -> {
                    headlinerAdTracker.trackAdClicked()
                }
                is Action.SendOpportunityEventWithoutSession -> {
                    headlinerAdTracker.trackOpportunityWithoutCreatingSession(action.params)
                }
                is Action.TrackVisibilityState -> {
                    // This is where duplicate visibility reports are filtered out, for every
                    // caller that builds a TrackVisibilityState.
                    if (action.currVisibilityState != action.visibilityState) {
                        headlinerAdTracker.trackAdVisibilityChanged(action.visibilityState, action.reason)
                    }
                }
                is Action.SetDSAInfo -> {
                    // Overwrites whatever ad and session the provider held before, so it always
                    // reflects the most recent DisplayAdReady.
                    headlinerDSAUrlInputProvider.displayAdInfo = action.displayAdInfo
                    headlinerDSAUrlInputProvider.adSessionId = action.adSessionId
                }
            }
        },
        stateUpdater = { state: State, event: Event ->
            // Event comes in -> need to know state to determine whether to send tracking events
            val stateAndAction: StateAndAction<State, Action>
            when (event) {
                is Event.OnAppForeground -> {
                    // Each foreground refresh starts a new request unless one is already running.
                    // A Ready ad is shown instead of being fetched again.
                    when (state) {
                        is State.Active -> {
                            when (state.adRequestState) {
                                AdRequestState.None -> {
                                    stateAndAction = state
                                        .copy(
                                            adRequestState = AdRequestState.RequestingAd(false),
                                            displayConfig = event.displayConfig
                                        )
                                        .plus(Action.StartAdRequestFlow)
                                }
                                is AdRequestState.AdReturned -> {
                                    stateAndAction = state
                                        .copy(
                                            adRequestState = AdRequestState.RequestingAd(true),
                                            displayConfig = event.displayConfig
                                        )
                                        .plus(Action.StartAdRequestFlow)
                                }
                                is AdRequestState.RequestingAd -> {
                                    // A fetch is already in flight, so this one is ignored rather
                                    // than opening a second session. The display config is also
                                    // left as it was.
                                    stateAndAction = state.noAction()
                                }
                                is AdRequestState.Ready -> {
                                    // The held ad is shown if the new config is valid. The state
                                    // stays Ready either way.
                                    stateAndAction = maybeShowAdIfDisplayConfigSupported(
                                        state.copy(displayConfig = event.displayConfig),
                                        state.adRequestState.displayAdInfo
                                    )
                                }
                            }
                        }
                        is State.Inactive -> {
                            // This is the first activation or the one after a destroy or
                            // ineligibility. The state is rebuilt from scratch with visibility
                            // tracking reset, and the scrim flag is read from the experiment each
                            // time.
                            stateAndAction = State.Active(
                                adRequestState = AdRequestState.RequestingAd(false),
                                displayConfig = event.displayConfig,
                                hasTrackedVisibilityStart = false,
                                visibilityState = null,
                                shouldShowOverlayScrim = homeTabPageTitleExperiment.shouldShowHeadlinerOverlayScrim()
                            )
                                .plus(Action.StartAdRequestFlow)
                        }
                    }
                }
                is Event.OnActive -> {
                    // Becoming active does not fetch while an ad is already returned. It records
                    // an opportunity and a declined format instead.
                    when (state) {
                        is State.Active -> {
                            when (state.adRequestState) {
                                is AdRequestState.AdReturned -> {
                                    // The config is refreshed first, so
                                    // trackOpportunityAndDecline's visibility step sees the
                                    // current mode: Started or Reappeared when valid, no
                                    // visibility change otherwise.
                                    stateAndAction = trackOpportunityAndDecline(state.copy(displayConfig = event.displayConfig))
                                }
                                is AdRequestState.RequestingAd,
                                AdRequestState.None -> {
                                    // While a request is running or nothing is held, the old
                                    // display config stays in place. It gets replaced when the
                                    // fetch result arrives or on the next foreground.
                                    stateAndAction = state.noAction()
                                }
                                is AdRequestState.Ready -> {
                                    stateAndAction = maybeShowAdIfDisplayConfigSupported(
                                        state.copy(displayConfig = event.displayConfig),
                                        state.adRequestState.displayAdInfo
                                    )
                                }
                            }
                        }
                        is State.Inactive -> {
                            // Same fresh start as a foreground from Inactive: request flow
                            // started, visibility tracking reset.
                            stateAndAction = State.Active(
                                adRequestState = AdRequestState.RequestingAd(false),
                                displayConfig = event.displayConfig,
                                hasTrackedVisibilityStart = false,
                                visibilityState = null,
                                shouldShowOverlayScrim = homeTabPageTitleExperiment.shouldShowHeadlinerOverlayScrim()
                            )
                                .plus(Action.StartAdRequestFlow)
                        }
                    }
                }
                is Event.OnConfigurationChanged -> {
                    when (state) {
                        is State.Active -> {
                            // In these request states only the config and visibility change. In an
                            // invalid mode (for example phone landscape) visibility becomes Hidden
                            // with "unsupported_mode". In a valid mode it becomes Started the
                            // first time and Reappeared after that, whether or not an ad has been
                            // returned.
                            when (state.adRequestState) {
                                is AdRequestState.AdReturned,
                                AdRequestState.None,
                                is AdRequestState.RequestingAd -> {
                                    // update state with new display config
                                    // if mode is not valid attempt to track visibility
                                    stateAndAction = maybeTrackVisibility(
                                        state.copy(displayConfig = event.displayConfig),
                                        event.displayConfig.isValidMode,
                                        Action.TrackVisibilityState(
                                            state.visibilityState,
                                            BrowseDisplayAdVisibilityState.Hidden,
                                            "unsupported_mode"
                                        )
                                    )
                                }
                                is AdRequestState.Ready -> {
                                    // Rotating into a valid mode shows the held ad. adRequestState
                                    // stays Ready here and changes to AdReturned once the display
                                    // presenter reports loaded HTML.
                                    stateAndAction = maybeShowAdIfDisplayConfigSupported(
                                        state.copy(
                                            displayConfig = event.displayConfig
                                        ),
                                        state.adRequestState.displayAdInfo
                                    )
                                }
                            }
                        }
                        is State.Inactive -> {
                            stateAndAction = state.noAction()
                        }
                    }
                }
                is Event.DisplayAdReady -> {
                    when (state) {
                        is State.Active -> {
                            // In a valid mode the ad is shown immediately. Otherwise it is parked
                            // as Ready until OnActive, OnAppForeground or OnConfigurationChanged
                            // finds a valid mode. DSA info is stored in both cases.
                            stateAndAction = if (state.displayConfig.isValidMode) {
                                state
                                    .copy(adRequestState = AdRequestState.AdReturned(event.displayAdInfo))
                                    .plus(Action.ShowDisplayAd(event.displayAdInfo))
                                    .plus(Action.SetDSAInfo(event.displayAdInfo, event.adSessionId))
                            } else {
                                state.copy(adRequestState = AdRequestState.Ready(event.displayAdInfo))
                                    .plus(Action.SetDSAInfo(event.displayAdInfo, event.adSessionId))
                            }
                        }
                        is State.Inactive -> {
                            // A result that arrives after a destroy or ineligibility is dropped,
                            // and nothing is shown.
                            stateAndAction = state.noAction()
                        }
                    }
                }
                is Event.DisplayAdStateUpdate -> {
                    // Only an Active display-ad state with loaded HTML counts. It replaces the
                    // current State entirely, even when it was Inactive, and resets the visibility
                    // tracking flags.
                    stateAndAction = if (event.displayAdState is DisplayAdPresenter.State.Active) {
                        if (event.displayAdState.isHtmlLoaded) {
                            // Mode and orientation are read from the device at this moment, not
                            // taken from the previous state's config.
                            val isValidMode = isValidMode()
                            val activeState = State.Active(
                                adRequestState = AdRequestState.AdReturned(event.displayAdState.displayAdInfo),
                                displayConfig = DisplayConfig(isValidMode, experience.isLandscapeMode(fragmentActivity)),
                                hasTrackedVisibilityStart = false,
                                visibilityState = null,
                                shouldShowOverlayScrim = homeTabPageTitleExperiment.shouldShowHeadlinerOverlayScrim()
                            )
                            // An impression is tracked in both branches. The new state starts with
                            // a null visibilityState, so Started or Hidden always passes the
                            // handler's inequality check. A valid mode also marks the start as
                            // tracked, so a later scroll back into view reports Reappeared.
                            if (isValidMode) {
                                activeState.copy(
                                    hasTrackedVisibilityStart = true,
                                    visibilityState = BrowseDisplayAdVisibilityState.Started
                                )
                                    .plus(Action.TrackAdImpression(event.displayAdState.displayAdInfo))
                                    .plus(
                                        Action.TrackVisibilityState(activeState.visibilityState, BrowseDisplayAdVisibilityState.Started)
                                    )
                            } else {
                                // hasTrackedVisibilityStart stays false, so the first time the ad
                                // becomes visible it is reported as Started.
                                activeState.copy(visibilityState = BrowseDisplayAdVisibilityState.Hidden)
                                    .plus(Action.TrackAdImpression(event.displayAdState.displayAdInfo))
                                    .plus(
                                        Action.TrackVisibilityState(
                                            activeState.visibilityState,
                                            BrowseDisplayAdVisibilityState.Hidden,
                                            "not_displayed_yet"
                                        )
                                    )
                            }
                        } else {
                            state.noAction()
                        }
                    } else {
                        state.noAction()
                    }
                }
                is Event.TrackAdClicked -> {
                    // The state stays the same. observeHeadlinerAdClick listens for the resulting
                    // action.
                    stateAndAction = state.plus(Action.TrackAdClicked)
                }
                is Event.OnEligibilityChanged -> {
                    // Eligible changes nothing, so it does not by itself restart a request.
                    // Ineligible tears the ad down.
                    stateAndAction = when (event.browseDisplayAdEligibilityCheck) {
                        is BrowseDisplayAdEligibilityCheck.Eligible -> {
                            state.noAction()
                        }
                        is BrowseDisplayAdEligibilityCheck.Ineligible -> {
                            removeAdDueToIneligible(state)
                        }
                    }
                }
                is Event.NoAdResponse -> {
                    // no ad returned: clear the request state and mark the display mode invalid
                    when (state) {
                        is State.Active -> {
                            // isValidMode is forced to false so the state no longer reads as
                            // showable. A later foreground from None starts a new request with a
                            // freshly computed config.
                            stateAndAction = state.copy(
                                adRequestState = AdRequestState.None,
                                displayConfig = state.displayConfig.copy(isValidMode = false)
                            ).noAction()
                        }
                        is State.Inactive -> stateAndAction = state.noAction()
                    }
                }
                is Event.OnInactive -> {
                    // visibilityState becomes Hidden in every request state, but the Hidden report
                    // is emitted only when an ad was returned.
                    when (state) {
                        is State.Active -> {
                            stateAndAction = state
                                .copy(
                                    visibilityState = BrowseDisplayAdVisibilityState.Hidden
                                )
                                .plus(
                                    trackVisibilityIfAdActive(
                                        state = state,
                                        Action.TrackVisibilityState(
                                            state.visibilityState,
                                            BrowseDisplayAdVisibilityState.Hidden,
                                            "underlying_view_hidden"
                                        )
                                    )
                                )
                        }
                        is State.Inactive -> {
                            stateAndAction = state.noAction()
                        }
                    }
                }
                is Event.OnDestroy -> {
                    when (state) {
                        is State.Active -> {
                            // The state goes to Inactive and keeps the config. An Aborted report
                            // is produced only if an ad had been returned.
                            stateAndAction = State.Inactive(
                                state.displayConfig
                            )
                                .plus(
                                    trackVisibilityIfAdActive(
                                        state = state,
                                        action = Action.TrackVisibilityState(
                                            state.visibilityState,
                                            BrowseDisplayAdVisibilityState.Aborted,
                                            "context_destroyed"
                                        )
                                    )
                                )
                        }
                        is State.Inactive -> stateAndAction = state.noAction()
                    }
                }
                is Event.OnScrollAdVisibilityChanged -> {
                    when (state) {
                        is State.Active -> {
                            // For example, say an ad loaded while hidden and is then scrolled in:
                            // Started. Scrolled out: Hidden with "out_of_bounds". Scrolled in
                            // again: Reappeared. Another in-view event after that is Reappeared to
                            // Reappeared, which the handler drops.
                            stateAndAction = if (!event.isVisible) {
                                maybeTrackVisibility(
                                    state,
                                    false,
                                    Action.TrackVisibilityState(
                                        state.visibilityState,
                                        BrowseDisplayAdVisibilityState.Hidden,
                                        "out_of_bounds"
                                    )
                                )
                            } else {
                                maybeTrackVisibility(state, true, null)
                            }
                        }
                        is State.Inactive -> {
                            stateAndAction = state.noAction()
                        }
                    }
                }
            }
            stateAndAction
        }
    )

    init {
        // Registration comes before the subscriptions that push events, so the machine is in place
        // when the first eligibility or display-ad update arrives.
        if (headlinerAdExperiment.isExperimentActive()) {
            registerSubPresentersForLifecycleEvents(headlinerAdTracker, headlinerAdDSAIconPresenter)
            registerWithContainer(viewDelegateFactory)
            registerStateMachine(stateMachine)
            observeEligibility()
            observeAppForegrounded()
            updateStateWhenDisplayAdStateChanges()
            updateLatencyTrackerWhenHeadlinerIsActive()
        }
    }

    /**
     * False whenever the presenter is not active. While active, tablet UI or portrait mode makes
     * it true, so a phone in landscape gives false.
     */
    private fun isValidMode() = isActive() && (experience.shouldShowTabletUI(fragmentActivity) || experience.isPortraitMode(fragmentActivity))

    /**
     * Only emits ShowDisplayAd. It does not move adRequestState, so a Ready ad stays Ready.
     */
    private fun maybeShowAdIfDisplayConfigSupported(
        state: State.Active,
        displayAdInfo: DisplayAdInfo
    ): StateAndAction<State, Action> = if (state.displayConfig.isValidMode) {
        state.plus(Action.ShowDisplayAd(displayAdInfo))
    } else {
        state.noAction()
    }

    /**
     * Becoming visible always emits a report, Started the first time and Reappeared after that.
     * Becoming hidden sets Hidden and emits the given action. With no action, the state is
     * returned unchanged.
     */
    private fun maybeTrackVisibility(
        state: State.Active,
        becomeVisible: Boolean,
        action: Action? = null
    ): StateAndAction<State, Action> {
        return if (becomeVisible) {
            if (!state.hasTrackedVisibilityStart) {
                state.copy(
                    hasTrackedVisibilityStart = true,
                    visibilityState = BrowseDisplayAdVisibilityState.Started
                ).plus(Action.TrackVisibilityState(state.visibilityState, BrowseDisplayAdVisibilityState.Started))
            } else {
                state.copy(visibilityState = BrowseDisplayAdVisibilityState.Reappeared)
                    .plus(Action.TrackVisibilityState(state.visibilityState, BrowseDisplayAdVisibilityState.Reappeared))
            }
        } else {
            if (action != null) {
                state.copy(visibilityState = BrowseDisplayAdVisibilityState.Hidden).plus(action)
            } else {
                state.noAction()
            }
        }
    }

    /**
     * zip pairs the two streams in order and emits only after each has produced its next item. So
     * one foreground signal combines with one emission of false from onActiveObserver, and extra
     * items on either side wait for a partner.
     */
    private fun observeAppForegrounded() {
        val appForegroundObserver = headlinerAppForegroundProvider.observeAppForegrounded()
        val observeOnActive = onActiveObserver()
            .filter {
                !it
            }

        val observer = Flowable.zip(
            appForegroundObserver,
            observeOnActive
        ) { _, _ -> }

        // The config is sampled when the pair fires, not when either signal arrived.
        directSubscribe(observer) {
            stateMachine.pushEvent(
                Event.OnAppForeground(
                    DisplayConfig(
                        isValidMode = isValidMode(),
                        isLandscape = experience.isLandscapeMode(fragmentActivity)
                    )
                )
            )
        }
    }

    private fun observeEligibility() {
        // Every eligibility value is forwarded as it comes. Whether it is Eligible or Ineligible
        // is decided in the stateUpdater.
        directSubscribe(browseDisplayAdEligibilityChecker.canShowBrowseDisplayAd()) { eligibilityChecker ->
            stateMachine.pushEvent(Event.OnEligibilityChanged(eligibilityChecker))
        }
    }

    /**
     * Subscribed from attach, so nothing is rendered until a view delegate exists.
     * distinctUntilChanged relies on data-class equality, so identical states are not rendered
     * twice, and inflate runs before every render of an Active state.
     */
    private fun observeState(viewDelegate: HeadlinerAdViewDelegate) {
        directSubscribe(
            stateObserver()
                .distinctUntilChanged()
        ) { state ->
            when (state) {
                is State.Inactive -> {
                    viewDelegateFactory.detach()
                }
                is State.Active -> {
                    viewDelegateFactory.inflate()
                    viewDelegate.render(state)
                }
            }
        }
    }

    /**
     * The ad is removed whatever the request state, and the config is kept. An Inactive state is
     * returned as it is.
     */
    private fun removeAdDueToIneligible(state: State): StateAndAction<State, Action> {
        return when (state) {
            is State.Active -> {
                // Ineligibility removes the ad whatever the request state is, and reports
                // Aborted only when an ad was returned.
                State.Inactive(state.displayConfig).plus(
                    trackVisibilityIfAdActive(
                        state = state,
                        action = Action.TrackVisibilityState(
                            state.visibilityState,
                            BrowseDisplayAdVisibilityState.Aborted,
                            "turbo"
                        )
                    )
                )
            }
            is State.Inactive -> {
                state.noAction()
            }
        }
    }

    /**
     * The latency timer starts before the fetch. The result is observed on the main thread. A
     * present value becomes DisplayAdReady tagged with the same session id, and an empty one
     * becomes NoAdResponse.
     */
    private fun requestDisplayAd(adSessionId: String) {
        headlinerAdLatencyTracker.headlinerStartedLoading()
        directSubscribe(
            headlinerAdFetcher.requestHeadlinerAd(adSessionId)
                .mainThread()
        ) { optionalDisplayAdInfo ->
            optionalDisplayAdInfo.ifPresentOrElse({ response ->
                stateMachine.pushEvent(Event.DisplayAdReady(response, adSessionId))
            }, {
                stateMachine.pushEvent(Event.NoAdResponse)
            })
        }
    }

    /**
     * Runs when an ad is already showing. A new UUID fills both the session and correlator
     * properties, but no tracker session is started for it, and the format is declined with
     * "existing_headliner".
     */
    private fun trackOpportunityAndDecline(state: State.Active): StateAndAction<State, Action> {
        val adSessionId = UUID.randomUUID().toString()
        val params = mutableMapOf<String, Any>(
            EventProperty.AD_SESSION_ID.toString() to adSessionId,
            EventProperty.TWITCH_CORRELATOR.toString() to adSessionId
        )
        // No hidden action is passed. So in an invalid mode the state is unchanged, and in a valid
        // mode a Started or Reappeared report is produced.
        return maybeTrackVisibility(
            state,
            state.displayConfig.isValidMode
        )
            .plus(Action.SendOpportunityEventWithoutSession(params))
            .plus(Action.TrackFormatDeclined("existing_headliner", params))
    }

    /**
     * Visibility reports are limited to a returned ad. For every other request state the result is
     * null, so no visibility action is produced.
     */
    private fun trackVisibilityIfAdActive(state: State.Active, action: Action.TrackVisibilityState): Action.TrackVisibilityState? {
        return when (state.adRequestState) {
            is AdRequestState.AdReturned -> {
                action
            }
            AdRequestState.None, is AdRequestState.RequestingAd, is AdRequestState.Ready -> {
                null
            }
        }
    }

    /**
     * The latency tracker receives each change in visibility once, because the stream already
     * removes repeats.
     */
    private fun updateLatencyTrackerWhenHeadlinerIsActive() {
        directSubscribe(
            observeHeadlinerAdVisibility().distinctUntilChanged()
        ) { headlinerIsVisible ->
            headlinerAdLatencyTracker.saveHeadlinerActiveTime(headlinerIsVisible)
        }
    }

    /**
     * Two subscriptions. Display-ad states, with repeats removed, become DisplayAdStateUpdate, and
     * only NotifyAdClicked among the display presenter's actions is turned into an event.
     */
    private fun updateStateWhenDisplayAdStateChanges() {
        directSubscribe(
            displayAdPresenter
                .stateObserver()
                .distinctUntilChanged()
        ) { displayAdState ->
            stateMachine.pushEvent(Event.DisplayAdStateUpdate(displayAdState))
        }
        // The when is exhaustive over the display presenter's actions, so adding an action there
        // makes this stop compiling until it is handled.
        directSubscribe(
            displayAdPresenter.observeActions()
        ) { action ->
            when (action) {
                is DisplayAdPresenter.Action.NotifyAdClicked -> stateMachine.pushEvent(Event.TrackAdClicked)
                is DisplayAdPresenter.Action.OpenModal -> {
                    // Ignored
                }
                DisplayAdPresenter.Action.TrackAvailable,
                DisplayAdPresenter.Action.TrackViewabilityImpression -> {
                    // Ignored
                }
                is DisplayAdPresenter.Action.TrackRenderFinished -> {
                    // Ignored
                }
                is DisplayAdPresenter.Action.TrackRenderStarted -> {
                    // Ignored
                }
                is DisplayAdPresenter.Action.UpdateExpandableAdExperiment -> {
                    // Ignored
                }
            }
        }
    }

    /**
     * Emits the TrackAdClicked action itself, matched by equality with the object. No other action
     * passes the filter.
     */
    fun observeHeadlinerAdClick(): Flowable<Action> {
        return stateMachine.observeActions()
            .filter {
                it == Action.TrackAdClicked
            }
    }

    /**
     * Maps each state through isAdVisible and drops repeats, so subscribers see only the switches
     * between true and false.
     */
    fun observeHeadlinerAdVisibility(): Flowable<Boolean> {
        return stateObserver().map {
            it.isAdVisible()
        }
            .distinctUntilChanged()
    }

    override fun onActive() {
        super.onActive()
        // The display config is sampled at the moment the presenter becomes active.
        stateMachine.pushEvent(Event.OnActive(DisplayConfig(isValidMode(), experience.isLandscapeMode(fragmentActivity))))
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        stateMachine.pushEvent(Event.OnConfigurationChanged(DisplayConfig(isValidMode(), experience.isLandscapeMode(fragmentActivity))))
    }

    override fun onDestroy() {
        // The destroy event is pushed before the base class teardown runs.
        stateMachine.pushEvent(Event.OnDestroy)
        super.onDestroy()
    }

    override fun onInactive() {
        super.onInactive()
        // Pushed after the base class has handled becoming inactive.
        stateMachine.pushEvent(Event.OnInactive)
    }

    /**
     * Host code calls this as the ad scrolls in or out of view. It has effect only while the state
     * is Active.
     */
    fun trackScrollVisibility(isVisible: Boolean) {
        stateMachine.pushEvent(Event.OnScrollAdVisibilityChanged(isVisible))
    }

    /**
     * Both sub-presenters get their containers before observeState begins rendering into this view
     * delegate.
     */
    override fun attach(viewDelegate: HeadlinerAdViewDelegate) {
        super.attach(viewDelegate)
        displayAdPresenter.setViewDelegateContainer(viewDelegate.headlinerAdContainer.toContainer())
        headlinerAdDSAIconPresenter.setIconViewContainer(viewDelegate.headlinerAdsDSAContainer.toContainer())
        observeState(viewDelegate)
    }
}
