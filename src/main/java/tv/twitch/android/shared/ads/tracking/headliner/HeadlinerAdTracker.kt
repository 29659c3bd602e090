/*
 * Sends analytics for a headliner display ad session through a small state machine. Public track
 * methods push events; the state updater picks the next state and whether to emit a
 * SendTrackingEvent action. The action handler merges shared headliner properties with the event's
 * own properties and sends the result to the analytics tracker. Until startAdSession is called the
 * state is Inactive, and every other event is dropped. Impression pixels go to the pixel client
 * directly and skip the state machine.
 */
package tv.twitch.android.shared.ads.tracking.headliner

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.ads.models.DSAUrlInput
import tv.twitch.android.shared.ads.models.display.DisplayAdInfo
import tv.twitch.android.shared.ads.models.edge.api.BrowseDisplayAdResponse
import tv.twitch.android.shared.ads.pub.PixelTrackingClient
import tv.twitch.android.shared.ads.tracking.AdTrackingEventConstants.BrowseDisplayAdVisibilityState
import tv.twitch.android.shared.ads.tracking.dsa.DSAIconTracker

class HeadlinerAdTracker @Inject constructor(
    private val browseDisplayAdTrackingUtil: BrowseDisplayAdTrackingUtil,
    private val analyticsTracker: AnalyticsTracker,
    private val pixelTrackingClient: PixelTrackingClient,
) : RxPresenter<HeadlinerAdTracker.State, BaseViewDelegate>(), DSAIconTracker {

    /**
     * Begins Inactive, and no event ever leads back to Inactive, so once a session starts the
     * tracker stays Active.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.Inactive,
        actionHandler = { action ->
            when (action) {
                is Action.SendTrackingEvent -> {
                    // The response is passed only in AdFulfilled; in Opportunity it is null, so
                    // shared properties then hold just the session id plus whatever the util adds.
                    val baseProperties = browseDisplayAdTrackingUtil.createHeadlinerTrackingProperties(
                        adSessionId = action.state.adSessionId,
                        headlinerResponse = (action.state as? State.Active.AdFulfilled)?.browseDisplayAdResponse,
                    )
                    // Event properties go in after the base ones, so a duplicate key such as
                    // available_impressions overrides the shared value.
                    baseProperties.putAll(action.properties)
                    analyticsTracker.trackEvent(action.eventName, baseProperties)
                }
            }
        },
        stateUpdater = { state, event ->
            when (event) {
                is Event.StartAdOpportunity -> {
                    // Accepted from any state: a second call starts a new session and drops any
                    // stored response.
                    val newState = State.Active.Opportunity(adSessionId = event.adSessionId)
                    newState + Action.SendTrackingEvent(newState, "ad_request_opportunity")
                }
                is Event.OnAdRequestFulfilled -> {
                    when (state) {
                        is State.Active -> {
                            // Keeps the current session id; a later fulfillment replaces the
                            // stored response.
                            val newState = State.Active.AdFulfilled(state.adSessionId, event.browseDisplayAdResponse)
                            newState + Action.SendTrackingEvent(newState, "ad_edge_request_response")
                        }
                        // A response arriving before a session exists is neither stored nor
                        // tracked.
                        State.Inactive -> state.noAction()
                    }
                }
                is Event.TrackEvent -> {
                    when (state) {
                        is State.Active -> {
                            // State is left as is; the action carries it so later events in
                            // AdFulfilled include the response's properties.
                            state + Action.SendTrackingEvent(state, event.eventName, event.properties)
                        }
                        State.Inactive -> state.noAction()
                    }
                }
            }
        }
    )

    init {
        registerStateMachine(stateMachine)
    }

    fun startAdSession(adSessionId: String) = stateMachine.pushEvent(Event.StartAdOpportunity(adSessionId))

    fun trackAdClicked() = stateMachine.pushEvent(Event.TrackEvent("ad_click"))

    fun trackAdEdgeNoAdResponse() {
        // Uses the same event name as a fulfilled response but leaves the state unchanged, so
        // later events carry no response.
        stateMachine.pushEvent(Event.TrackEvent("ad_edge_request_response", mapOf("available_impressions" to 0)))
    }

    fun trackAdEdgeRequestError(errorMessage: String) {
        stateMachine.pushEvent(Event.TrackEvent("ad_edge_request_error", mapOf("error_message" to errorMessage)))
    }

    fun trackAdEdgeRequestResponse(browseDisplayAdResponse: BrowseDisplayAdResponse) {
        stateMachine.pushEvent(Event.OnAdRequestFulfilled(browseDisplayAdResponse))
    }

    /**
     * The two events are pushed in this order, and both are dropped if no session is active.
     */
    fun trackAdImpression(displayAdInfo: DisplayAdInfo) {
        stateMachine.pushEvent(Event.TrackEvent("ad_impression"))
        stateMachine.pushEvent(Event.TrackEvent("ad_client_impression"))
        // The pixel fires even when the tracker is Inactive; it is skipped only when impressionUrl
        // is null, and its result is ignored.
        displayAdInfo.impressionUrl?.let { impressionUrl ->
            pixelTrackingClient.trackPixel(impressionUrl).asyncSubscribe {}
        }
    }

    /**
     * The single reason is wrapped in a one-item list to reuse the shared formatter.
     */
    fun trackAdRequestFormatDeclined(reason: String) {
        stateMachine.pushEvent(Event.TrackEvent(
            eventName = "ad_request_format_declined",
            properties = mapOf("reason" to BrowseDisplayAdTrackingUtil.createDeclineReasonMapString(listOf(reason)))
        ))
    }

    /**
     * abortReason may be null, which the Map<String, Any?> properties type allows.
     */
    fun trackAdVisibilityChanged(state: BrowseDisplayAdVisibilityState, abortReason: String?) {
        stateMachine.pushEvent(Event.TrackEvent(
            eventName = "browse_display_ad_visibility_state",
            properties = mapOf(
                "bda_visibility_state" to state.trackingName,
                "bda_visibility_abort_reason" to abortReason,
            )
        ))
    }

    fun trackBidParseSuccess(availableImpressions: Int) {
        stateMachine.pushEvent(Event.TrackEvent("ad_csai_bid_parse_success", mapOf("available_impressions" to availableImpressions)))
    }

    override fun trackDSAIconClick(adInput: DSAUrlInput.Ad) {
        stateMachine.pushEvent(Event.TrackEvent(
            eventName = "ad_dsa_click",
            properties = DSAIconTracker.getDsaClickParams(adInput)
        ))
    }

    /**
     * Despite the name this only pushes a TrackEvent, so it is dropped unless startAdSession has
     * already run.
     */
    fun trackOpportunityWithoutCreatingSession(params: Map<String, Any>) {
        stateMachine.pushEvent(Event.TrackEvent(
            eventName = "ad_request_opportunity",
            properties = params
        ))
    }

    /**
     * Only Active states carry a session id, and only they allow tracking.
     */
    sealed class State : PresenterState {
        sealed class Active : State() {
            abstract val adSessionId: String

            data class Opportunity(
                override val adSessionId: String,
            ) : Active()

            /**
             * State triggered after receiving a response from the ad server.
             */
            data class AdFulfilled(
                override val adSessionId: String,
                val browseDisplayAdResponse: BrowseDisplayAdResponse,
            ) : Active()
        }

        /**
         * The initial state; all events other than StartAdOpportunity are ignored here.
         */
        object Inactive : State()
    }

    sealed class Event : StateUpdateEvent {

        data class StartAdOpportunity(
            val adSessionId: String
        ) : Event()

        data class OnAdRequestFulfilled(
            val browseDisplayAdResponse: BrowseDisplayAdResponse,
        ) : Event()

        data class TrackEvent(
            val eventName: String,
            val properties: Map<String, Any?> = mapOf(),
        ) : Event()
    }

    sealed class Action : PresenterAction {
        /**
         * Holds Active rather than State, so the handler always has a session id and can read the
         * response when the state is fulfilled.
         */
        data class SendTrackingEvent(
            val state: State.Active,
            val eventName: String,
            val properties: Map<String, Any?> = mapOf(),
        ) : Action()
    }
}
