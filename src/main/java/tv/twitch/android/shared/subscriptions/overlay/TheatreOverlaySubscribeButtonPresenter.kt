/*
 * Drives a subscribe upsell overlay shown over the theatre player through a reducer-style state
 * machine. Binding a channel moves it to Bound and starts an eligibility stream. An Eligible
 * result inflates the view and starts a display-trigger stream, and a display trigger shows the
 * overlay, schedules an automatic dismiss and sends tracking events. Every user or timeout
 * dismissal returns to Hidden and records when the overlay was shown, and a subscribe click also
 * emits a SubscribeEvent. Transitions are computed in pureReduce, side effects run in
 * handleAction, and lifecycle callbacks pause and resume the trigger streams.
 */
package tv.twitch.android.shared.subscriptions.overlay

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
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
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.with
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionPageType
import tv.twitch.android.provider.experiments.helpers.TheatreOverlaySubscribeButtonExperiment
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider
import tv.twitch.android.shared.subscriptions.debug.TheatreOverlaySubscribeButtonDebugPresenter
import tv.twitch.android.shared.theatre.data.pub.TheatreInitializationTierProvider
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommerceRequest
import tv.twitch.android.shared.theatre.data.pub.model.TheatreInitializationTier
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.TwitchTimer
import tv.twitch.android.util.async

/**
 * The experiment flag, read once during construction, decides whether this presenter binds itself
 * from the stream model and turns its own subscribe requests into theatre commerce requests.
 */
class TheatreOverlaySubscribeButtonPresenter @Inject constructor(
    private val viewDelegateFactory: TheatreOverlaySubscribeButtonViewDelegateFactory,
    private val buildConfigUtil: BuildConfigUtil,
    private val theatreOverlaySubscribeButtonDebugPresenterProvider: Provider<TheatreOverlaySubscribeButtonDebugPresenter>,
    private val eventDispatcher: EventDispatcher<SubscribeEvent>,
    private val configurationChangesEventDispatcher: EventDispatcher<Unit>,
    private val coreDateUtil: CoreDateUtil,
    private val twitchTimer: TwitchTimer,
    private val eligibilityFetcher: TheatreOverlaySubscribeButtonEligibilityFetcher,
    private val displayTriggersFetcher: TheatreOverlaySubscribeButtonDisplayTriggersFetcher,
    private val tracker: TheatreOverlaySubscribeButtonTracker,
    private val adsStateProvider: TheatreAdsStateProvider,
    private val theatreOverlaySubscribeButtonTimeEligibilityProvider: TheatreOverlaySubscribeButtonTimeEligibilityProvider,
    private val theatreOverlaySubscribeButtonExperiment: TheatreOverlaySubscribeButtonExperiment,
    private val theatreInitializationTierProvider: TheatreInitializationTierProvider,
    private val theatreCommerceRequestUpdater: DataUpdater<TheatreCommerceRequest>,
    private val streamModelProvider: DataProvider<StreamModel>,
    private val chatModeMetadataProvider: ChatModeMetadataProvider
) : RxPresenter<TheatreOverlaySubscribeButtonPresenter.State, TheatreOverlaySubscribeButtonViewDelegate>() {
    /**
     * Holds the running ten-second auto-dismiss timer. handleAction disposes it before scheduling
     * a new one, on every dismissal and before emitting a subscribe request, and the property also
     * disposes it when the view detaches.
     */
    private var automaticDismissDisposable: Disposable? by AutoDisposeProperty(
        DisposeOn.VIEW_DETACHED
    )

    /**
     * Outward events read through eventObserver; when the experiment is on, this presenter itself
     * forwards each Subscribe as a commerce request.
     */
    sealed class SubscribeEvent {
        // Built only in handleAction, with empty tracking metadata, the subscribe page type and
        // the fullscreen theatre screen.
        data class Subscribe(val subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata, val pageType: SubscriptionPageType, val subscriptionScreen: SubscriptionScreen) : SubscribeEvent()
    }

    /**
     * Assigned in init before the experiment wiring subscribes to it.
     */
    private val eventObserver: Flowable<SubscribeEvent>

    /**
     * Disposed by the property when the presenter goes inactive, alongside the Pause event that
     * onInactive pushes.
     */
    private var overlayEligibilityTriggersDisposable: Disposable? by AutoDisposeProperty(
        DisposeOn.INACTIVE
    )
    /**
     * Disposed explicitly whenever the reducer moves from Hidden or Displayed to Bound or
     * NotEligibleToBeDisplayed, and on pause.
     */
    private var overlayDisplayTriggersDisposable: Disposable? by AutoDisposeProperty(
        DisposeOn.VIEW_DETACHED
    )

    /**
     * Also the view delegate state, so renderViewOnStateChange passes each new state to the view.
     */
    sealed class State : PresenterState, ViewDelegateState {
        // Starting state; every event except ChannelUpdated is ignored.
        object Initialized : State()
        // A channel is known and eligibility triggers are observed, but no view is inflated yet.
        data class Bound(val channelDetails: ChannelDetails) : State()
        // View inflated and display triggers observed, but the overlay is not showing.
        data class Hidden(val channelDetails: ChannelDetails) : State()
        // The upsell id links the load event with the later dismissal event, and the timestamp in
        // milliseconds is what gets recorded on dismissal.
        data class Displayed(val trackingUpsellId: String, val channelDetails: ChannelDetails, val displayedTimestamp: Long) : State()
        // Only a new ChannelUpdated leaves this state.
        object NotEligibleToBeDisplayed : State()
    }

    sealed class Event : StateUpdateEvent {
        /**
         * Handled before the current state is inspected, so it rebinds from any state, including
         * NotEligibleToBeDisplayed.
         */
        data class ChannelUpdated(val channelDetails: ChannelDetails) : Event()
        object ResumeEligibilityTriggersSubscriptions : Event()
        object PauseEligibilityTriggersSubscriptions : Event()
        /**
         * Sent only by the debug presenter; like a real display trigger, it shows the overlay only
         * from Hidden.
         */
        object DisplayOverlayRequested : Event()
        object OverlayDisplayTriggerReceived : Event()
        /**
         * Pushed by the auto-dismiss timer through onDismissTimerTriggered and acted on only in
         * Displayed.
         */
        internal object DismissTimerTriggered : Event()
        /**
         * While a view is attached, attach forwards these events to the state machine unchanged.
         */
        sealed class View : Event(), ViewDelegateEvent {
            object DismissClicked : View()
            object SubscribeClicked : View()
            object SwipedDown : View()
        }
        /**
         * Wraps each value from the eligibility stream; Eligible, NotYetEligible and Ineligible
         * lead to different transitions in each state.
         */
        internal data class OverlayEligibilityTriggerReceived(val eligibility: TheatreOverlaySubscribeButtonEligibilityFetcher.Eligibility) : Event()
    }

    /**
     * Side effects returned by pureReduce and carried out by handleAction.
     */
    sealed class Action : PresenterAction {
        data class SubscribeForEligibilityTriggers(val channelId: Int, val channelName: String) : Action()
        object UnsubscribeFromEligibilityTriggers : Action()
        data class SubscribeForDisplayTriggers(val channelId: Int) : Action()
        object UnsubscribeFromDisplayTriggers : Action()
        object AttachView : Action()
        object DetachView : Action()
        data class NotifyChannelSubscriptionRequested(val channelId: Int) : Action()
        object ScheduleAutomaticDismissAfterDisplay : Action()
        object CancelAutomaticDismissTriggers : Action()
        data class BindTrackingData(val channelId: Int) : Action()
        /**
         * The upsell id is taken from the state, so all events for one display share it.
         */
        data class SendTrackingEvent(val trackingEvent: TheatreOverlaySubscribeButtonTracker.TrackingEvent, val upsellId: String) : Action()
        /**
         * Receives the timestamp stored in Displayed, not the dismissal time.
         */
        data class UpdateLastOverlaySubscribeButtonDisplayTimestamp(val lastDisplayTimestamp: Long) : Action()
    }

    /**
     * Identity of the bound channel, carried by every state from Bound onward.
     */
    data class ChannelDetails(
        val channelId: Int,
        val channelDisplayName: String,
        val channelName: String
    )

    /**
     * Keeping the reducer separate from the action handler means only handleAction touches
     * streams, the view and tracking.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.Initialized,
        stateUpdater = { state, event -> pureReduce(state, event) },
        actionHandler = ::handleAction
    )

    /**
     * Lazy, so the debug presenter is obtained only when attach finds the debug config enabled.
     */
    private val theatreFullScreenSubscribeDialogDebugPresenter by lazy { theatreOverlaySubscribeButtonDebugPresenterProvider.get() }

    init {
        eventObserver = eventDispatcher.eventObserver()
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()
        // Lets the ads state provider receive this presenter's lifecycle events; the same provider
        // is also handed to the eligibility fetcher.
        registerInternalObjectForLifecycleEvents(adsStateProvider)

        // Runs last, so the state machine is registered before any bind can push events into it.
        maybeSetupForRunningInRxLiveChannelPresenter()
    }

    /**
     * Does nothing unless the experiment is enabled at construction; otherwise bind has to be
     * called from elsewhere.
     */
    private fun maybeSetupForRunningInRxLiveChannelPresenter() {
        if (theatreOverlaySubscribeButtonExperiment.isExperimentEnabled) {
            // Waits for the theatre to reach tier 3 before it observes the stream model.
            theatreInitializationTierProvider
                .observerForTier(TheatreInitializationTier.TIER_3)
                .flatMapPublisher {
                    // Each stream model emitted after that point calls bind, so a new stream
                    // resets the state to Bound for its channel.
                    streamModelProvider.dataObserver()
                }
                .directSubscribe { model -> bind(ChannelDetails(model.channelId, model.channelDisplayName, model.channelName)) }

            // Kept until the presenter is destroyed, so subscribe requests are forwarded whether
            // or not a view is attached.
            eventObserver.ofType(SubscribeEvent.Subscribe::class.java)
                .directSubscribe(DisposeOn.DESTROY) { event ->
                    theatreCommerceRequestUpdater.pushUpdate(
                        TheatreCommerceRequest.ShowSubscriptionOptionsRequested(
                            subscriptionPageType = event.pageType,
                            subscribeButtonTrackingMetadata = event.subscribeButtonTrackingMetadata,
                            subscriptionScreen = event.subscriptionScreen,
                            chatModeMetadata = chatModeMetadataProvider.chatModeMetadata
                        )
                    )
                }
        }
    }

    /**
     * Internal so that the timer callback in handleAction can post the timeout event.
     */
    internal fun onDismissTimerTriggered() = stateMachine.pushEvent(Event.DismissTimerTriggered)

    companion object {}

    /**
     * Returns the next state together with its actions. Its only calls outside the reducer are the
     * upsell id generator and the clock, both used when entering Displayed.
     */
    private fun pureReduce(state: State, event: Event): StateAndAction<State, Action> {
        if (event is Event.ChannelUpdated) {
            // From any state this yields Bound and restarts eligibility and tracking for the new
            // channel's id and name.
            return State.Bound(event.channelDetails) + Action.SubscribeForEligibilityTriggers(
                channelId = event.channelDetails.channelId,
                channelName = event.channelDetails.channelName
            ) + Action.BindTrackingData(
                channelId = event.channelDetails.channelId
            )
        } else {
            return when (state) {
                is State.Initialized -> {
                    when (event) {
                        else -> noAction(state)
                    }
                }
                is State.Bound -> {
                    when (event) {
                        is Event.OverlayEligibilityTriggerReceived -> {
                            when (event.eligibility) {
                                is TheatreOverlaySubscribeButtonEligibilityFetcher.Eligibility.Eligible -> {
                                    // The view is inflated before display triggers are subscribed,
                                    // so it already exists when a trigger asks to show it.
                                    State.Hidden(state.channelDetails) + Action.AttachView + Action.SubscribeForDisplayTriggers(state.channelDetails.channelId)
                                }
                                is TheatreOverlaySubscribeButtonEligibilityFetcher.Eligibility.NotYetEligible -> {
                                    // Keeps waiting, with the eligibility stream still subscribed.
                                    noAction(state)
                                }
                                is TheatreOverlaySubscribeButtonEligibilityFetcher.Eligibility.Ineligible -> {
                                    // Stops eligibility polling; only a new ChannelUpdated starts
                                    // it again.
                                    State.NotEligibleToBeDisplayed + Action.UnsubscribeFromEligibilityTriggers
                                }
                            }
                        }
                        Event.PauseEligibilityTriggersSubscriptions -> {
                            // The state stays Bound, so onActive can later resubscribe with the
                            // stored channel details.
                            state + Action.UnsubscribeFromEligibilityTriggers
                        }
                        Event.ResumeEligibilityTriggersSubscriptions -> {
                            state + Action.SubscribeForEligibilityTriggers(
                                channelId = state.channelDetails.channelId,
                                channelName = state.channelDetails.channelName
                            )
                        }
                        else -> noAction(state)
                    }
                }
                is State.Hidden -> {
                    when (event) {
                        is Event.OverlayEligibilityTriggerReceived -> {
                            when (event.eligibility) {
                                is TheatreOverlaySubscribeButtonEligibilityFetcher.Eligibility.Eligible -> {
                                    // The view is already attached and triggers are already
                                    // running, so a repeated Eligible changes nothing.
                                    noAction(state)
                                }
                                is TheatreOverlaySubscribeButtonEligibilityFetcher.Eligibility.NotYetEligible -> {
                                    // Goes back to Bound with the view removed and display
                                    // triggers stopped, while eligibility triggers keep running so
                                    // that a later Eligible inflates the view again.
                                    State.Bound(state.channelDetails) + Action.DetachView + Action.UnsubscribeFromDisplayTriggers
                                }
                                is TheatreOverlaySubscribeButtonEligibilityFetcher.Eligibility.Ineligible -> {
                                    State.NotEligibleToBeDisplayed + Action.DetachView + Action.UnsubscribeFromEligibilityTriggers + Action.UnsubscribeFromDisplayTriggers
                                }
                            }
                        }
                        is Event.OverlayDisplayTriggerReceived,
                        Event.DisplayOverlayRequested -> {
                            // A fresh id is generated for each display, so every show is tracked
                            // on its own.
                            val upsellId = tracker.generateUpsellId()
                            // Example: if the overlay is shown when the clock reads 1000 ms,
                            // Displayed keeps 1000, and a later dismissal records 1000 as the last
                            // display timestamp.
                            State.Displayed(upsellId, state.channelDetails, coreDateUtil.currentTimeInMillis) + Action.ScheduleAutomaticDismissAfterDisplay + Action.SendTrackingEvent(TheatreOverlaySubscribeButtonTracker.TrackingEvent.UPSELL_LOADED, upsellId)
                        }
                        Event.PauseEligibilityTriggersSubscriptions -> {
                            // Pausing keeps the state and the attached view but stops both
                            // streams.
                            state + Action.UnsubscribeFromEligibilityTriggers + Action.UnsubscribeFromDisplayTriggers
                        }
                        Event.ResumeEligibilityTriggersSubscriptions -> {
                            // Resume restarts both streams, since Hidden had both running before
                            // the pause.
                            state + Action.SubscribeForEligibilityTriggers(state.channelDetails.channelId, state.channelDetails.channelName) + Action.SubscribeForDisplayTriggers(state.channelDetails.channelId)
                        }
                        else -> {
                            noAction(state)
                        }
                    }
                }
                is State.Displayed -> {
                    // Display triggers fall to the else branch here, so an overlay that is already
                    // visible is not shown again.
                    when (event) {
                        is Event.DismissTimerTriggered -> {
                            // Timeout, dismiss click and swipe all leave through the same helper
                            // and differ only in the tracking event.
                            transitionToHiddenState(
                                state,
                                TheatreOverlaySubscribeButtonTracker.TrackingEvent.TRACKING_DISMISSES_AFTER_TIMEOUT
                            )
                        }
                        is Event.View.DismissClicked -> {
                            transitionToHiddenState(
                                state,
                                TheatreOverlaySubscribeButtonTracker.TrackingEvent.USER_CLICKS_DISMISS_ICON
                            )
                        }
                        is Event.View.SwipedDown -> {
                            transitionToHiddenState(
                                state,
                                TheatreOverlaySubscribeButtonTracker.TrackingEvent.USER_SWIPES_DOWN_TO_DISMISS
                            )
                        }
                        is Event.View.SubscribeClicked -> {
                            // The hide actions come first, so the timer is cancelled and the click
                            // tracked before the subscribe request is emitted.
                            transitionToHiddenState(
                                state,
                                TheatreOverlaySubscribeButtonTracker.TrackingEvent.USER_CLICKS_SUBSCRIBE
                            ) + Action.NotifyChannelSubscriptionRequested(state.channelDetails.channelId)
                        }
                        is Event.OverlayEligibilityTriggerReceived -> {
                            when (event.eligibility) {
                                is TheatreOverlaySubscribeButtonEligibilityFetcher.Eligibility.Eligible -> {
                                    noAction(state)
                                }
                                is TheatreOverlaySubscribeButtonEligibilityFetcher.Eligibility.NotYetEligible -> {
                                    // Goes straight to Bound, removing the view and stopping
                                    // display triggers without cancelling the timer; if the timer
                                    // still fires, DismissTimerTriggered is ignored in Bound.
                                    val actions = mutableListOf<Action>(Action.DetachView, Action.UnsubscribeFromDisplayTriggers)
                                    // The PIP dismissal is tracked, with the current upsell id,
                                    // only when NotYetEligible came from the picture-in-picture
                                    // rules.
                                    if (event.eligibility.isFailingPipEligibilityRules) {
                                        actions.add(Action.SendTrackingEvent(TheatreOverlaySubscribeButtonTracker.TrackingEvent.DISMISSED_DUE_TO_PIP_MODE, state.trackingUpsellId))
                                    }
                                    State.Bound(
                                        state.channelDetails
                                    ).with(*actions.toTypedArray())
                                }
                                is TheatreOverlaySubscribeButtonEligibilityFetcher.Eligibility.Ineligible -> {
                                    // Same teardown as the Ineligible case from Hidden.
                                    State.NotEligibleToBeDisplayed + Action.DetachView + Action.UnsubscribeFromEligibilityTriggers + Action.UnsubscribeFromDisplayTriggers
                                }
                            }
                        }
                        Event.PauseEligibilityTriggersSubscriptions -> {
                            // Pausing while shown leaves the state Displayed and does not touch
                            // the dismiss timer.
                            state + Action.UnsubscribeFromEligibilityTriggers + Action.UnsubscribeFromDisplayTriggers
                        }
                        Event.ResumeEligibilityTriggersSubscriptions -> {
                            state + Action.SubscribeForEligibilityTriggers(state.channelDetails.channelId, state.channelDetails.channelName) + Action.SubscribeForDisplayTriggers(state.channelDetails.channelId)
                        }
                        else -> {
                            noAction(state)
                        }
                    }
                }
                is State.NotEligibleToBeDisplayed -> {
                    // Only ChannelUpdated, handled at the top, leaves this state.
                    when (event) {
                        else -> noAction(state)
                    }
                }
            }
        }
    }

    /**
     * Common exit from Displayed: cancels the auto-dismiss timer first, tracks the given reason
     * with the display's upsell id, then stores when the overlay was shown.
     */
    private fun transitionToHiddenState(displayed: State.Displayed, event: TheatreOverlaySubscribeButtonTracker.TrackingEvent): StateAndAction<State, Action> {
        return State.Hidden(displayed.channelDetails) + Action.CancelAutomaticDismissTriggers + Action.SendTrackingEvent(event, displayed.trackingUpsellId) + Action.UpdateLastOverlaySubscribeButtonDisplayTimestamp(displayed.displayedTimestamp)
    }

    /**
     * Runs each action from pureReduce. Subscriptions are kept in their auto-dispose properties so
     * that Unsubscribe actions and lifecycle events can stop them.
     */
    private fun handleAction(action: Action) {
        when (action) {
            is Action.SubscribeForEligibilityTriggers -> {
                subscribeForOverlayEligibilityTriggers(action.channelId, action.channelName)
            }
            is Action.UnsubscribeFromEligibilityTriggers -> {
                // Nothing happens if no subscription was ever stored.
                overlayEligibilityTriggersDisposable?.dispose()
            }
            is Action.SubscribeForDisplayTriggers -> {
                subscribeForOverlayDisplayTriggers(action.channelId)
            }
            is Action.UnsubscribeFromDisplayTriggers -> {
                overlayDisplayTriggersDisposable?.dispose()
            }
            is Action.AttachView -> {
                // Inflates the view through the factory; DetachView removes it the same way.
                viewDelegateFactory.inflate()
            }
            is Action.DetachView -> {
                viewDelegateFactory.detach()
            }
            is Action.NotifyChannelSubscriptionRequested -> {
                // Disposes the timer again so that no timeout event follows the subscribe request.
                automaticDismissDisposable?.dispose()
                // Under the experiment, the subscription set up in init turns this into a
                // ShowSubscriptionOptionsRequested commerce request.
                eventDispatcher.pushEvent(SubscribeEvent.Subscribe(SubscribeButtonTrackingMetadata(), SubscriptionPageType.SubscribePageType, SubscriptionScreen.THEATRE_MODE_FULLSCREEN))
            }
            is Action.ScheduleAutomaticDismissAfterDisplay -> {
                // Disposing any previous timer first means only one countdown runs at a time, and
                // it restarts on each display.
                automaticDismissDisposable?.dispose()
                // After ten seconds the callback pushes DismissTimerTriggered, which hides the
                // overlay only if the state is still Displayed.
                automaticDismissDisposable = twitchTimer
                    .delay(10, TimeUnit.SECONDS)
                    .async()
                    .subscribe { onDismissTimerTriggered() }
            }
            is Action.CancelAutomaticDismissTriggers -> {
                automaticDismissDisposable?.dispose()
            }
            is Action.BindTrackingData -> {
                // Called on every ChannelUpdated, so tracking refers to the channel that was just
                // bound.
                tracker.bind(action.channelId, 10.0f)
            }
            is Action.SendTrackingEvent -> {
                tracker.trackEvent(action.trackingEvent, action.upsellId)
            }
            is Action.UpdateLastOverlaySubscribeButtonDisplayTimestamp -> {
                // The stored value is the moment the overlay was shown, taken from the Displayed
                // state.
                theatreOverlaySubscribeButtonTimeEligibilityProvider.recordLastDisplayTimestamp(action.lastDisplayTimestamp)
            }
        }
    }

    /**
     * Each emission, whatever its value, becomes one OverlayDisplayTriggerReceived, and only
     * Hidden reacts to it.
     */
    private fun subscribeForOverlayDisplayTriggers(channelId: Int) {
        overlayDisplayTriggersDisposable = displayTriggersFetcher
            .observeDisplayTriggers(channelId)
            .subscribe(
                {
                    stateMachine.pushEvent(Event.OverlayDisplayTriggerReceived)
                }
            )
    }

    /**
     * The fetcher is also given the configuration-change stream fed by onConfigurationChanged,
     * plus the ads state provider. Each eligibility value it emits is pushed to the reducer as an
     * event.
     */
    private fun subscribeForOverlayEligibilityTriggers(channelId: Int, channelName: String) {
        overlayEligibilityTriggersDisposable = eligibilityFetcher
            .observeEligibilityTriggers(
                channelId = channelId,
                channelName = channelName,
                configurationChangedObserver = configurationChangesEventDispatcher.eventObserver(),
                adsStateProvider = adsStateProvider
            )
            .async()
            .subscribe { eligibility -> stateMachine.pushEvent(Event.OverlayEligibilityTriggerReceived(eligibility)) }
    }

    /**
     * Each call resets the state machine to Bound for the given channel.
     */
    fun bind(channelDetails: ChannelDetails) = stateMachine.pushEvent(Event.ChannelUpdated(channelDetails))

    /**
     * Resumes the trigger streams; Initialized and NotEligibleToBeDisplayed ignore this event.
     */
    override fun onActive() {
        super.onActive()
        stateMachine.pushEvent(Event.ResumeEligibilityTriggersSubscriptions)
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        // Feeds the configuration stream that is passed to the eligibility fetcher.
        configurationChangesEventDispatcher.pushEvent(Unit)
    }

    override fun onInactive() {
        super.onInactive()
        // Stops the trigger streams while inactive; the eligibility subscription is also disposed
        // by its INACTIVE property.
        stateMachine.pushEvent(Event.PauseEligibilityTriggersSubscriptions)
    }

    override fun attach(viewDelegate: TheatreOverlaySubscribeButtonViewDelegate) {
        super.attach(viewDelegate)
        // Forwards the view's click and swipe events into the state machine until the view
        // detaches.
        viewEventObserver()
            .directSubscribe(DisposeOn.VIEW_DETACHED) { stateMachine.pushEvent(it) }

        // With the debug config enabled, the debug presenter can force a display, which takes
        // effect only from Hidden.
        if (buildConfigUtil.isDebugConfigEnabled()) {
            theatreFullScreenSubscribeDialogDebugPresenter.eventObserver
                .ofType(TheatreOverlaySubscribeButtonDebugPresenter.PresenterEvent.ShowSubOverlayRequested::class.java)
                .directSubscribe(DisposeOn.VIEW_DETACHED) { stateMachine.pushEvent(Event.DisplayOverlayRequested) }
        }
    }
}
