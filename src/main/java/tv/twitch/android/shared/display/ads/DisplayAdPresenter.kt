/*
 * Shows a single display ad through a state machine. showDisplayAd and hideDisplayAd push update
 * events, the stateUpdater turns each event and the current State into a new State plus an
 * optional Action, and the actionHandler carries out that action's side effect, such as opening a
 * URL, tracking availability or viewability, or launching an expandable ad. The init block links
 * state changes to the view: it inflates or detaches the view delegate, renders each new state,
 * and feeds view events back into the machine while an Active state exists. Subclasses can
 * override orientation and the two render-tracking hooks.
 */
package tv.twitch.android.shared.display.ads

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.ViewAndState
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.ads.models.display.DisplayAdInfo
import tv.twitch.android.shared.ads.pub.AdClickThroughRouter
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.display.ads.expandable.ExpandableAdExperimentTracker
import tv.twitch.android.shared.display.ads.measurement.OmSdkDisplayAdMeasurementPresenter
import tv.twitch.android.shared.display.ads.routers.ExpandableAdsRouter

/**
 * When omSdkDisplayAdMeasurementPresenter is null, the web view is not attached for measurement
 * and TrackViewabilityImpression actions do nothing.
 */
open class DisplayAdPresenter<VD : DisplayAdViewDelegate> @Inject constructor(
    private val activity: FragmentActivity,
    private val adClickThroughRouter: AdClickThroughRouter,
    private val availabilityTracker: AvailabilityTracker,
    private val viewFactory: ViewDelegateFactory<VD>,
    private val expandableAdsRouter: ExpandableAdsRouter,
    private val experimentHelper: ExperimentHelper,
    private val expandableAdExperimentTracker: ExpandableAdExperimentTracker,
    private val omSdkDisplayAdMeasurementPresenter: OmSdkDisplayAdMeasurementPresenter?
) : RxPresenter<DisplayAdPresenter.State, VD>() {
    /**
     * Starts Inactive. Every Action returned with a new state is handed to actionHandler and is
     * also emitted on observeActions.
     */
    private val stateMachine: StateMachine<State, UpdateEvent, Action> =
        StateMachine(
            initialState = State.Inactive,
            actionHandler = { action ->
                when (action) {
                    is Action.NotifyAdClicked -> {
                        // The launch result is subscribed with an empty handler only so that the
                        // launch runs. Its outcome is ignored.
                        adClickThroughRouter.launchTwitchIntentOrBrowser(
                            activity = activity,
                            url = action.url,
                            showToolbar = true,
                            enablePip = false
                        ).asyncSubscribe { }
                    }
                    is Action.TrackAvailable -> availabilityTracker.trackAvailability(
                        AvailabilityComponent.DisplayAds,
                        Availability.Available
                    )
                    is Action.OpenModal -> {
                        // The experiment group is read each time the action is handled, not when
                        // the ad was shown. The on group opens the ad's HTML in the expandable
                        // activity. Other groups use the fallback URL.
                        if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.EXPANDABLE_ADS)) {
                            expandableAdsRouter
                                .launchExpandableAdViewActivityBehindTheatre(activity, action.displayAdInfo.htmlContent)
                        } else {
                            // A null fallbackUrl opens nothing, so the modal request is silently
                            // dropped.
                            action.fallbackUrl?.let {
                                adClickThroughRouter.launchBrowserWithUrl(
                                    activity = activity,
                                    url = it
                                )
                            }
                        }
                    }
                    is Action.UpdateExpandableAdExperiment ->
                        expandableAdExperimentTracker.initExperimentBlob(action.isExpandableAdExperimentEnabled)
                    is Action.TrackRenderFinished -> trackRenderFinished()
                    is Action.TrackRenderStarted -> trackRenderStarted()
                    is Action.TrackViewabilityImpression -> omSdkDisplayAdMeasurementPresenter?.trackViewabilityImpression()
                }
            },
            stateUpdater = { state, event ->
                when (event) {
                    is UpdateEvent.ShowDisplayAdRequested ->
                        State.Active.UnloadedWebView(
                            displayAdInfo = event.displayAdInfo,
                            orientation = orientation
                        ) + Action.TrackAvailable + Action.TrackRenderStarted(event.displayAdInfo)

                    is UpdateEvent.ShowPreloadedDisplayAdRequested ->
                        State.Active.PreloadedWebView(
                            webView = event.displayAdWebView,
                            displayAdInfo = event.displayAdInfo,
                            orientation = orientation
                        ) + Action.TrackAvailable

                    is UpdateEvent.AdClicked -> handleAdClickedEvent(state, event)
                    is UpdateEvent.AdFinishedLoading -> handleAdFinishedLoading(state)
                    is UpdateEvent.Reset -> State.Inactive.noAction()
                    is UpdateEvent.WebModalOpened -> handleModalOpenEvent(state)
                    is UpdateEvent.FallbackUrlSet -> setFallbackUrl(state, event.url)
                    is UpdateEvent.OnExperimentDetermined -> state + Action.UpdateExpandableAdExperiment(event.isExpandableAdExperimentEnabled)
                    is UpdateEvent.AdFullyVisible -> state + Action.TrackViewabilityImpression
                }
            }
        )

    /**
     * Read each time a show event builds an Active state, so an override determines the
     * orientation stored in that state.
     */
    open val orientation: DisplayAdContainer.Orientation
        get() = DisplayAdContainer.Orientation.Vertical

    init {
        omSdkDisplayAdMeasurementPresenter?.let { registerSubPresenterForLifecycleEvents(it) }
        registerStateMachine(stateMachine)
        // A container that is not a DisplayAdContainer is passed to the view delegate as null.
        registerWithContainer(viewFactory) { vd: VD, container: ViewGroup -> vd.setContainer(container as? DisplayAdContainer) }
        // Only a change of State class counts. For example, UnloadedWebView copied with
        // isHtmlLoaded = true is the same class and does not re-inflate. Moving from
        // UnloadedWebView to PreloadedWebView does inflate again, and Inactive to Inactive causes
        // no second detach.
        stateObserver().distinctUntilChanged { t1: State, t2: State -> t1::class.java == t2::class.java }
            .directSubscribe { vs: State ->
                when (vs) {
                    is State.Active -> viewFactory.inflate()
                    is State.Inactive -> viewFactory.detach()
                }
            }
        // Renders when the view instance changes or the state differs by data-class equality. An
        // equal state pushed again, such as after FallbackUrlSet with the same URL, is not
        // rendered twice.
        viewAndStateObserver().distinctUntilChanged { t1: ViewAndState<VD, State>, t2: ViewAndState<VD, State> ->
            t1.view === t2.view && t1.state == t2.state
        }.directSubscribe { vs: ViewAndState<VD, State> -> vs.view.render(vs.state) }
        // switchMap restarts the view-event subscription for each distinct Active state and drops
        // the previous one. Inactive states are filtered out before this point, so they never
        // restart it.
        stateObserver()
            .ofType(State.Active::class.java)
            .distinctUntilChanged()
            .switchMap { viewEventObserver() }
            .directSubscribe { viewEvent ->
                when (viewEvent) {
                    is DisplayAdViewDelegate.ViewEvent.AdFinishedLoading -> stateMachine.pushEvent(UpdateEvent.AdFinishedLoading)
                    is DisplayAdViewDelegate.ViewEvent.WebViewClickEvent -> stateMachine.pushEvent(
                        UpdateEvent.AdClicked(
                            viewEvent.url
                        )
                    )
                    is DisplayAdViewDelegate.ViewEvent.OpenModalClicked -> stateMachine.pushEvent(UpdateEvent.WebModalOpened)
                    is DisplayAdViewDelegate.ViewEvent.OnModalReady -> {
                    }
                    is DisplayAdViewDelegate.ViewEvent.OnFallbackUrlSet -> stateMachine.pushEvent(
                        UpdateEvent.FallbackUrlSet(viewEvent.url)
                    )
                    is DisplayAdViewDelegate.ViewEvent.OnExperimentDetermined -> stateMachine.pushEvent(
                        UpdateEvent.OnExperimentDetermined(viewEvent.isExpandableAdExperimentEnabled)
                    )
                    is DisplayAdViewDelegate.ViewEvent.AdFullyVisible -> stateMachine.pushEvent(UpdateEvent.AdFullyVisible)
                }
            }
    }

    /**
     * super.attach runs first so the view delegate is attached before its webView goes to the
     * measurement presenter.
     */
    override fun attach(viewDelegate: VD) {
        super.attach(viewDelegate)
        omSdkDisplayAdMeasurementPresenter?.attachWebView(viewDelegate.webView)
    }

    /**
     * The state is never changed by a click. A NotifyAdClicked action is produced only while
     * Active, and it carries the clicked URL together with the ad info of the current state.
     */
    private fun handleAdClickedEvent(state: State, clicked: UpdateEvent.AdClicked): StateAndAction<State, Action> {
        val action: Action? = if (state is State.Active) {
            Action.NotifyAdClicked(clicked.url, state.displayAdInfo)
        } else {
            null
        }
        return StateAndAction<State, Action>(state, action)
    }

    /**
     * Only an UnloadedWebView marks its HTML as loaded and emits TrackRenderFinished. A
     * PreloadedWebView already reports isHtmlLoaded = true, and Inactive ignores the event.
     */
    private fun handleAdFinishedLoading(state: State): StateAndAction<State, Action> {
        return if (state is State.Active.UnloadedWebView) {
            state.copy(isHtmlLoaded = true) + Action.TrackRenderFinished(state.displayAdInfo)
        } else {
            state.noAction()
        }
    }

    /**
     * The fallbackUrl held in the state at this moment is copied into OpenModal. That means a
     * FallbackUrlSet received earlier decides which URL the non-expandable path opens.
     */
    private fun handleModalOpenEvent(state: State): StateAndAction<State, Action> {
        return when (state) {
            is State.Active -> state + Action.OpenModal(state.displayAdInfo, state.fallbackUrl)
            is State.Inactive -> state.noAction()
        }
    }

    /**
     * Runs from the actionHandler for TrackRenderStarted, which only ShowDisplayAdRequested emits,
     * not a preloaded show. It does nothing unless a subclass overrides it.
     */
    open fun trackRenderStarted() {}

    /**
     * Runs from the actionHandler for TrackRenderFinished, after an UnloadedWebView reports that
     * it finished loading. It does nothing unless a subclass overrides it.
     */
    open fun trackRenderFinished() {}

    /**
     * Keeps the current Active variant and replaces only its fallbackUrl. Inactive ignores the
     * URL, so a URL that arrives before any show is lost.
     */
    private fun setFallbackUrl(state: State, url: String?): StateAndAction<State, Action> {
        return when (state) {
            is State.Active.UnloadedWebView -> {
                state.copy(fallbackUrl = url).noAction()
            }
            is State.Active.PreloadedWebView -> {
                state.copy(fallbackUrl = url).noAction()
            }
            State.Inactive -> {
                state.noAction()
            }
        }
    }

    /**
     * Emits the same actions that the actionHandler receives, so outside observers can react to
     * clicks, tracking and modal requests.
     */
    fun observeActions(): Flowable<Action> = stateMachine.observeActions()

    /**
     * Reset always yields Inactive. Through the init subscription, this detaches the view if the
     * previous state was Active.
     */
    fun hideDisplayAd() {
        stateMachine.pushEvent(UpdateEvent.Reset)
    }

    /**
     * The web view decides the path. With null, an UnloadedWebView state is created that loads
     * later and tracks render start. With a view, a PreloadedWebView state reuses it and tracks
     * only availability.
     */
    fun showDisplayAd(displayAdInfo: DisplayAdInfo, displayAdWebView: DisplayAdWebView? = null) {
        if (displayAdWebView == null) {
            stateMachine.pushEvent(UpdateEvent.ShowDisplayAdRequested(displayAdInfo))
        } else {
            stateMachine.pushEvent(UpdateEvent.ShowPreloadedDisplayAdRequested(displayAdInfo, displayAdWebView))
        }
    }

    /**
     * Inactive means no ad view exists. Active variants carry the ad being shown, and they are
     * what the view delegate renders.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Inactive : State()

        /**
         * Holds the fields shared by both variants so that handlers can read displayAdInfo and
         * fallbackUrl without knowing which variant is current. orientation is private here, so
         * each subclass declares its own public copy.
         */
        sealed class Active(
            open val displayAdInfo: DisplayAdInfo,
            open val isHtmlLoaded: Boolean,
            open val fallbackUrl: String?,
            private val orientation: DisplayAdContainer.Orientation,
        ) : State() {
            data class UnloadedWebView(
                override val displayAdInfo: DisplayAdInfo,
                override val isHtmlLoaded: Boolean = false,
                override val fallbackUrl: String? = null,
                val orientation: DisplayAdContainer.Orientation
            ) : Active(displayAdInfo, isHtmlLoaded, fallbackUrl, orientation)

            /**
             * isHtmlLoaded is fixed to true and is not a constructor property, so copy() cannot
             * change it. This is why AdFinishedLoading leaves this variant unchanged.
             */
            data class PreloadedWebView(
                val webView: DisplayAdWebView,
                override val displayAdInfo: DisplayAdInfo,
                override val fallbackUrl: String? = null,
                val orientation: DisplayAdContainer.Orientation
            ) : Active(displayAdInfo, isHtmlLoaded = true, fallbackUrl, orientation)
        }
    }

    /**
     * Inputs to the stateUpdater. Both public methods push them, and so do view events forwarded
     * in init.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        data class ShowDisplayAdRequested(val displayAdInfo: DisplayAdInfo) : UpdateEvent()

        data class ShowPreloadedDisplayAdRequested(val displayAdInfo: DisplayAdInfo, val displayAdWebView: DisplayAdWebView) :
            UpdateEvent()

        /**
         * Counts only while the state is UnloadedWebView. In any other state it produces no change
         * and no action.
         */
        data object AdFinishedLoading : UpdateEvent()

        data class AdClicked(val url: String) : UpdateEvent()

        data object WebModalOpened : UpdateEvent()

        /**
         * The URL is non-null here, even though setFallbackUrl accepts a nullable one.
         */
        data class FallbackUrlSet(val url: String) : UpdateEvent()

        /**
         * Passed through unchanged as UpdateExpandableAdExperiment in every state, including
         * Inactive.
         */
        data class OnExperimentDetermined(val isExpandableAdExperimentEnabled: Boolean): UpdateEvent()

        data object AdFullyVisible: UpdateEvent()

        data object Reset : UpdateEvent()
    }

    /**
     * Side effects requested by the stateUpdater. The actionHandler runs them, and observeActions
     * exposes them to other observers.
     */
    sealed class Action : PresenterAction {
        data class TrackRenderStarted(val displayAdInfo: DisplayAdInfo) : Action()
        data class TrackRenderFinished(val displayAdInfo: DisplayAdInfo) : Action()
        data object TrackAvailable : Action()
        data class NotifyAdClicked(val url: String, val displayAdInfo: DisplayAdInfo) : Action()
        /**
         * fallbackUrl is only used when the expandable-ads experiment is off. Otherwise the HTML
         * content of displayAdInfo is shown instead.
         */
        data class OpenModal(val displayAdInfo: DisplayAdInfo, val fallbackUrl: String?) : Action()
        data class UpdateExpandableAdExperiment(val isExpandableAdExperimentEnabled: Boolean): Action()
        data object TrackViewabilityImpression: Action()
    }
}
