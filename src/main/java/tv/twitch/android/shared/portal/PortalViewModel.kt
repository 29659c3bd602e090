/*
 * Drives a web portal screen by turning lifecycle and bridge events into a load-state machine,
 * analytics calls and actions for the view. The view pushes ViewEvent values: Started creates or
 * reuses a PortalTracker and moves stateFlow to State.Started. ReceivedTwitchBridgeFragmentEvent
 * then advances the LoadState, records availability and forwards events to the portal fragment
 * through pushAction, and Destroyed records the finish. Started must arrive before any bridge
 * event, because a bridge event in NotStarted throws. Config carries the screen settings and is
 * rebuilt from a Bundle by createConfig.
 */
package tv.twitch.android.shared.portal

import android.os.Bundle
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.viewmodel.BaseViewModel
import tv.twitch.android.shared.analytics.IAvailabilityTracker
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTrackerFactory
import tv.twitch.android.util.LogArg

/**
 * Config is supplied per instance through assisted injection, while the trackers and the debug
 * preference file come from the graph; the remaining constructor parameters are only used to build
 * the fields below.
 */
class PortalViewModel @AssistedInject constructor(
    private val analyticsTracker: AnalyticsTracker,
    availabilityTrackerFactory: AvailabilityTrackerFactory,
    @Assisted internal val config: Config,
    debugPortalSharedPreferenceFile: DebugPortalSharedPreferenceFile,
) : BaseViewModel<PortalViewModel.ViewEvent, PortalViewModel.ViewAction>() {

    /**
     * One availability tracker per view model, keyed by the screen name, so every availability
     * report from this portal goes to the same screen.
     */
    private val availabilityTracker: IAvailabilityTracker = availabilityTrackerFactory.create(config.screenName)
    /**
     * Computed once at construction from the app session id, the medium string and the debug URL
     * prefix, and shared with every PortalTracker this instance creates.
     */
    internal val url = config.portalUrl.generateUrl(
        appSessionId = analyticsTracker.appSessionId,
        medium = config.medium,
        debugUrl = debugPortalSharedPreferenceFile.urlPrefix,
    )

    /**
     * Starts as NotStarted and is only written inside this class; the views observe the read-only
     * stateFlow.
     */
    private val mutableStateFlow = MutableStateFlow<State>(State.NotStarted)
    val stateFlow: StateFlow<State> = mutableStateFlow.asStateFlow()

    /**
     * Routes each view event to its handler; the when is exhaustive over the sealed ViewEvent, so
     * a new event type will not compile until it is routed here.
     */
    override fun pushEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.Destroyed -> handleDestroyed()
            is ViewEvent.Started -> handleStarted(event.twitchBridgeFragmentWeakReference, event.portalFragmentWeakReference)
            is ViewEvent.ReceivedTwitchBridgeFragmentEvent -> handleReceivedTwitchBridgeFragmentEvent(viewEvent = event)
        }
    }

    /**
     * Handles both a first start and a restart, such as after the fragments are recreated,
     * swapping in the new fragment references.
     */
    private fun handleStarted(
        twitchBridgeFragmentWeakReference: WeakReference<TwitchBridgeFragment>,
        portalFragmentWeakReference: WeakReference<PortalFragment>,
    ) {
        // A fresh PortalTracker is only built on the first start; a later start reuses the
        // existing one, so all tracking for this view model goes through one tracker.
        val portalTracker = when (val state = stateFlow.value) {
            State.NotStarted -> {
                PortalTracker(
                    analyticsTracker = analyticsTracker,
                    url = url,
                    medium = config.medium,
                )
            }

            is State.Started -> state.portalTracker
        }
        // Called on every Started event, so a restart records another portal start on the same
        // tracker.
        portalTracker.trackPortalStarted()
        // Any earlier load state, including Failed, is replaced by AwaitingLoading, so a restart
        // lets page events be processed again.
        mutableStateFlow.value = State.Started(
            twitchBridgeFragmentWeakReference = twitchBridgeFragmentWeakReference,
            portalFragmentWeakReference = portalFragmentWeakReference,
            portalTracker = portalTracker,
            loadState = State.LoadState.AwaitingLoading,
        )
    }

    /**
     * Each branch copies the state read at the top of this handler, so changes keep the current
     * fragment references and tracker.
     */
    private fun handleReceivedTwitchBridgeFragmentEvent(viewEvent: ViewEvent.ReceivedTwitchBridgeFragmentEvent) {
        val event = viewEvent.twitchBridgeFragmentEvent
        when (val state = stateFlow.value) {
            is State.Started -> {
                // Only events coming from the current bridge fragment are handled
                if (state.twitchBridgeFragmentWeakReference.get() == event.sourceTwitchBridgeFragmentWeakReference.get()) {
                    // The four non-failed load states are handled identically: any page event may
                    // arrive in any of them, and the new load state is decided only by the event
                    // type.
                    when (state.loadState) {
                        is State.LoadState.AwaitingLoading,
                        is State.LoadState.Loading,
                        is State.LoadState.Interactive,
                        is State.LoadState.Loaded,
                        -> {
                            when (event) {
                                is TwitchBridgeFragmentEvent.ReceivedPortalWebViewEvent -> {
                                    // Every branch below updates the tracker and the state first;
                                    // only then is the same web view event forwarded to the portal
                                    // fragment after this when.
                                    when (val portalWebViewEvent = event.portalWebViewEvent) {
                                        is PortalWebViewEvent.OnPageLoaded -> {
                                            state.portalTracker.trackPageLoaded()
                                            // The stack decides which event makes the portal
                                            // interactive. TACHYON treats page load as
                                            // interactive, while TWILIGHT waits for
                                            // OnTwilightInteractive. Any other stack only records
                                            // the page load and leaves the load state unchanged.
                                            when (config.portalStack) {
                                                PortalStack.TACHYON -> {
                                                    availabilityTracker.trackAvailability(
                                                        component = config.availabilityComponent,
                                                        availability = Availability.Available,
                                                    )
                                                    // Loaded is set and then immediately replaced by
                                                    // Interactive; because StateFlow conflates values, a
                                                    // collector may observe only Interactive.
                                                    mutableStateFlow.value = state.copy(loadState = State.LoadState.Loaded)
                                                    mutableStateFlow.value = state.copy(loadState = State.LoadState.Interactive)
                                                }

                                                PortalStack.TWILIGHT -> {
                                                    // Availability is not reported here for TWILIGHT;
                                                    // that happens when OnTwilightInteractive arrives.
                                                    mutableStateFlow.value = state.copy(loadState = State.LoadState.Loaded)
                                                }

                                                else -> {}
                                            }
                                        }

                                        is PortalWebViewEvent.OnPageStarted -> {
                                            // A new page start moves the state back to Loading,
                                            // even from Loaded or Interactive.
                                            state.portalTracker.trackPageStarted()
                                            mutableStateFlow.value = state.copy(loadState = State.LoadState.Loading)
                                        }

                                        is PortalWebViewEvent.OnTwilightInteractive -> {
                                            // The three timestamps from the web page are passed to
                                            // the tracker unchanged.
                                            state.portalTracker.trackTwilightInteractive(
                                                twilightFetchDate = portalWebViewEvent.twilightFetchDate,
                                                twilightNavigationStartDate = portalWebViewEvent.twilightNavigationStartDate,
                                                twilightInteractiveDate = portalWebViewEvent.twilightInteractiveDate,
                                            )
                                            availabilityTracker.trackAvailability(
                                                component = config.availabilityComponent,
                                                availability = Availability.Available,
                                            )
                                            mutableStateFlow.value = state.copy(loadState = State.LoadState.Interactive)
                                        }

                                        is PortalWebViewEvent.Failure -> {
                                            // Recorded in three places: the tracker, an
                                            // Unavailable availability entry with the failure's
                                            // reason, and the Failed load state, which makes later
                                            // bridge events take the Failed branch.
                                            state.portalTracker.trackFailure(failure = portalWebViewEvent)
                                            availabilityTracker.trackAvailability(
                                                component = config.availabilityComponent,
                                                availability = Availability.Unavailable(reason = portalWebViewEvent.unavailableReason),
                                            )
                                            mutableStateFlow.value = state.copy(loadState = State.LoadState.Failed(failure = portalWebViewEvent))
                                            // ShowFailure is emitted before the failure is
                                            // forwarded to the portal fragment by the pushAction
                                            // below.
                                            pushAction(event = ViewAction.ShowFailure)
                                        }
                                    }
                                    // Runs for all four web view event types, including Failure,
                                    // tagged with the current portal fragment reference so the
                                    // receiver can tell which fragment it was meant for.
                                    pushAction(
                                        event = ViewAction.SendPortalFragmentEvent(
                                            portalFragmentEvent = PortalFragmentEvent.ReceivedPortalWebViewEvent(
                                                sourcePortalFragmentWeakReference = state.portalFragmentWeakReference,
                                                portalWebViewEvent = event.portalWebViewEvent,
                                            )
                                        )
                                    )
                                }

                                is TwitchBridgeFragmentEvent.ReceivedInternalTwilightBridgeCall -> {
                                    // Internal bridge calls are handled here and are not forwarded
                                    // to the portal fragment.
                                    when (val internalTwilightBridgeCall = event.internalTwilightBridgeCall) {
                                        is InternalTwilightBridgeCall.ReportFatalError -> {
                                            // A fatal error reported by the page marks the
                                            // component unavailable but leaves the load state as
                                            // it is.
                                            availabilityTracker.trackAvailability(
                                                component = config.availabilityComponent,
                                                availability = Availability.Unavailable(reason = internalTwilightBridgeCall.errorData.toString()),
                                            )
                                            CrashReporterUtil.throwDebugAndLogProd(
                                                R.string.portal_fragment_report_fatal_error,
                                                LogArg.Safe(config.medium),
                                                LogArg.Safe(internalTwilightBridgeCall.errorData.toString()),
                                            )
                                        }

                                        is InternalTwilightBridgeCall.ReAuthRequired -> {
                                            // The logout and token revocation are carried out by
                                            // the call object itself; the load state is not
                                            // changed.
                                            internalTwilightBridgeCall.logoutAndRevokeAuthToken()
                                        }
                                    }
                                }

                                is TwitchBridgeFragmentEvent.ReceivedTwilightBridgeCall -> {
                                    // Non-internal bridge calls are passed straight through to the
                                    // portal fragment in any non-failed load state.
                                    pushAction(
                                        event = ViewAction.SendPortalFragmentEvent(
                                            portalFragmentEvent = PortalFragmentEvent.ReceivedTwilightBridgeCall(
                                                sourcePortalFragmentWeakReference = state.portalFragmentWeakReference,
                                                twilightBridgeCall = event.twilightBridgeCall,
                                            )
                                        )
                                    )
                                }
                            }
                        }

                        is State.LoadState.Failed -> {
                            // Once failed, no event changes state or is forwarded; each one is
                            // only reported as unexpected, until a new Started event resets the
                            // load state.
                            when (event) {
                                is TwitchBridgeFragmentEvent.ReceivedPortalWebViewEvent -> {
                                    CrashReporterUtil.throwDebugAndLogProd(
                                        R.string.unexpected_portal_web_view_event_when_failed,
                                        LogArg.Safe(config.medium),
                                        LogArg.Safe(event.portalWebViewEvent.toString()),
                                    )
                                }

                                is TwitchBridgeFragmentEvent.ReceivedInternalTwilightBridgeCall,
                                is TwitchBridgeFragmentEvent.ReceivedTwilightBridgeCall,
                                -> {
                                    // Same message resource as the web view case, but only the
                                    // event's class name is logged, not the bridge call's
                                    // contents.
                                    CrashReporterUtil.throwDebugAndLogProd(
                                        R.string.unexpected_portal_web_view_event_when_failed,
                                        LogArg.Safe(config.medium),
                                        LogArg.Safe(event.javaClass.toString()),
                                    )
                                }
                            }
                        }
                    }
                }
            }

            is State.NotStarted -> {
                // A bridge event before Started is treated as a programming error and always
                // throws.
                throw IllegalStateException("Unexpected state: $state and event: $viewEvent")
            }
        }
    }

    /**
     * The state is left unchanged; the finish is only tracked if a Started event was ever
     * received.
     */
    private fun handleDestroyed() {
        val portalTracker = when (val state = stateFlow.value) {
            State.NotStarted -> null
            is State.Started -> state.portalTracker
        }
        portalTracker?.trackPortalFinished()
    }

    /**
     * Inputs from the view: Started carries weak references to both fragments so this view model
     * does not keep them alive.
     */
    sealed class ViewEvent {
        data class Started(
            val twitchBridgeFragmentWeakReference: WeakReference<TwitchBridgeFragment>,
            val portalFragmentWeakReference: WeakReference<PortalFragment>,
        ) : ViewEvent()

        data object Destroyed : ViewEvent()

        data class ReceivedTwitchBridgeFragmentEvent(val twitchBridgeFragmentEvent: TwitchBridgeFragmentEvent) : ViewEvent()
    }

    /**
     * NotStarted holds nothing; Started bundles the current fragment references, the shared
     * tracker and the load progress.
     */
    sealed class State {
        data object NotStarted : State()

        data class Started(
            val twitchBridgeFragmentWeakReference: WeakReference<TwitchBridgeFragment>,
            val portalFragmentWeakReference: WeakReference<PortalFragment>,
            val portalTracker: PortalTracker,
            val loadState: LoadState,
        ) : State()

        /**
         * Usual progression is AwaitingLoading, then Loading, then Loaded and/or Interactive
         * depending on the portal stack; Failed keeps the failure event that caused it.
         */
        sealed class LoadState {
            data object AwaitingLoading : LoadState()

            data object Loading : LoadState()

            data object Loaded : LoadState()

            data object Interactive : LoadState()

            data class Failed(val failure: PortalWebViewEvent.Failure) : LoadState()
        }
    }

    /**
     * Outputs to the view; SendPortalFragmentEvent relays web view events and bridge calls to the
     * portal fragment.
     */
    sealed class ViewAction {
        data class SendPortalFragmentEvent(val portalFragmentEvent: PortalFragmentEvent) : ViewAction()

        data object ShowFailure : ViewAction()

        class RedirectedToAmazonFederate protected constructor() : ViewAction()
    }

    data class Config(
        val screenName: String,
        val subscreenName: String?,
        val availabilityComponent: AvailabilityComponent,
        val portalUrl: PortalUrl,
        val progressType: PortalProgressType,
        val portalStack: PortalStack,
    ) {
        /**
         * Used for the URL, analytics and crash logs; for example screenName "home" with
         * subscreenName "live" gives "home#live", and a null subscreenName gives just "home".
         */
        internal val medium: String
            get() = buildString {
                append(screenName)
                if (subscreenName != null) {
                    append('#')
                    append(subscreenName)
                }
            }

        companion object {
            /**
             * Rebuilds a Config from fragment arguments; enums are stored as ordinals, so their
             * entry order must match the order used when the arguments were written.
             */
            fun createConfig(arguments: Bundle): Config {
                val screenName = arguments.getString("screenName") ?: throw IllegalArgumentException("Missing ScreenName")
                val subscreenName = arguments.getString("subscreenName")
                // Uses -1 as the missing-key marker, since getInt would otherwise return 0, which
                // is a valid ordinal.
                val availabilityComponentOrdinal = arguments.getInt("availabilityComponentOrdinal", -1)
                if (availabilityComponentOrdinal == -1) {
                    throw IllegalArgumentException("Missing AvailabilityComponent")
                }
                val progressTypeOrdinal = arguments.getInt("progressTypeOrdinal", -1)
                if (progressTypeOrdinal == -1) {
                    throw IllegalArgumentException("Missing PortalProgressType")
                }
                // An ordinal outside the entries range throws IndexOutOfBoundsException rather
                // than IllegalArgumentException.
                val availabilityComponent = AvailabilityComponent.entries[availabilityComponentOrdinal]
                val progressType = PortalProgressType.entries[progressTypeOrdinal]
                val portalUrl = arguments.getParcelable<PortalUrl>("portalUrl") ?: throw IllegalArgumentException("Missing PortalUrl")
                // Unlike the other ordinals there is no -1 check; Bundle.getInt returns 0 when the
                // key is absent, so the first PortalStack entry is used.
                val portalStackOrdinal = arguments.getInt("portalStackOrdinal")
                val portalStack = PortalStack.entries[portalStackOrdinal]
                return Config(
                    screenName = screenName,
                    subscreenName = subscreenName,
                    availabilityComponent = availabilityComponent,
                    portalUrl = portalUrl,
                    progressType = progressType,
                    portalStack = portalStack,
                )
            }
        }
    }
}
