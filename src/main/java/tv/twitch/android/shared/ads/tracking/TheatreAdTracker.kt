/*
 * Turns ad lifecycle calls into analytics events that carry the current ad session context and
 * GDPR consent data. These calls cover requests, responses, drops, errors, impressions, quartiles,
 * companion ads and display visibility. Each track method pushes a builder function onto an
 * internal dispatcher. A subscription set up at construction pairs each builder with the latest
 * started session and consent state, builds the event, merges it over the shared ad tracking
 * properties and sends it to the analytics tracker. Several methods also report the availability
 * of an ads component, and some repeat events under video_ad_* names when an experiment is on or
 * the caller flags a video ad.
 */
package tv.twitch.android.shared.ads.tracking

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.analytics.EventProperty
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.ads.CompletionRate
import tv.twitch.android.models.ads.MultiAdFormat
import tv.twitch.android.models.privacy.GdprTrackingModel
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.ad.context.AdSessionContextProvider
import tv.twitch.android.shared.ad.context.AdSessionContextState
import tv.twitch.android.shared.ads.models.edge.api.AdRequestFormatDeclinedReason
import tv.twitch.android.shared.ads.models.edge.api.ResponseDropReason
import tv.twitch.android.shared.ads.models.vast.ParsingError
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.privacy.ServerSideConsentProvider
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

class TheatreAdTracker @Inject constructor(
    private val adSessionContextProvider: AdSessionContextProvider,
    private val adTrackingUtil: AdTrackingUtil,
    private val analyticsTracker: AnalyticsTracker,
    private val experimentHelper: ExperimentHelper,
    private val availabilityTracker: AvailabilityTracker,
    private val serverSideConsentProvider: ServerSideConsentProvider,
) : BasePresenter(),
    AdEventTracker {
    /**
     * Outcome of an ad request, read by trackAdRequestResponse to choose the event properties and
     * which video follow-up event, if any, is sent.
     */
    sealed class AdRequestResponseResult {
        /**
         * The hand-written equals, hashCode and toString give value semantics over both fields, as
         * a data class would.
         */
        class AdAvailable(val availableImpressions: Int, val adFormat: MultiAdFormat) : AdRequestResponseResult() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AdAvailable) return false

                if (availableImpressions != other.availableImpressions) return false
                if (adFormat != other.adFormat) return false

                return true
            }

            /**
             * Combines both fields; for example, 2 available impressions give 31 * 2 +
             * adFormat.hashCode().
             */
            override fun hashCode(): Int {
                var result = availableImpressions
                result = 31 * result + adFormat.hashCode()
                return result
            }

            override fun toString(): String {
                return "AdAvailable(availableImpressions=$availableImpressions, adFormat=$adFormat)"
            }
        }

        /**
         * Single shared instance, reported as zero available impressions with no format name.
         */
        object AdUnavailable : AdRequestResponseResult()
    }

    /**
     * Carries builders instead of finished events, so the session context is applied only when the
     * subscription handles the event.
     */
    private val trackingEventDispatcher = EventDispatcher<TrackingEventUpdate>()

    /**
     * Ties the context provider to this presenter's lifecycle and starts the single tracking
     * pipeline once per instance.
     */
    init {
        registerSubPresenterForLifecycleEvents(adSessionContextProvider)
        combineEventsWithContextAndTrackThem(adSessionContextProvider)
    }

    private fun combineEventsWithContextAndTrackThem(provider: AdSessionContextProvider) {
        val startedEventWithContext = provider.adSessionContext
        // startWith(UNKNOWN) gives combineLatest a consent value right away, so events are not
        // held back until real consent data arrives.
        val privacyData = serverSideConsentProvider.observeGdprTrackingData().startWith(GdprTrackingModel.UNKNOWN)
        // combineLatest emits only after both sources have emitted, then again whenever either one
        // emits a new value.
        val dataOnStartup =
            Flowable.combineLatest(
                startedEventWithContext,
                privacyData,
                { adSessionContext: AdSessionContextState.SessionStarted, gdprTrackingDetails: GdprTrackingModel ->
                    adSessionContext to gdprTrackingDetails
                },
            )
        // switchMap replaces the inner subscription whenever the session or consent pair changes,
        // so every later event is built with the newest pair and never with an older one.
        directSubscribe(
            dataOnStartup.switchMap { (adSessionContext, gdprTrackingDetails) ->
                trackingEventDispatcher.eventObserver().map {
                    Triple(
                        adSessionContext,
                        gdprTrackingDetails,
                        it,
                    )
                }
            },
            onNext = { (sessionStarted, gdprTrackingDetails, eventToTrack) ->
                val trackingEvent = eventToTrack.createTrackingEvent(sessionStarted)
                with(trackingEvent) {
                    // Shared properties come first, then putAll overlays the event's own
                    // properties, so an event key such as ad_id or format_name wins over the
                    // shared value.
                    val trackingProperties =
                        adTrackingUtil.getAdTrackingProperties(
                            sessionStarted,
                            shouldIncludeComscore,
                            gdprTrackingDetails,
                        )
                    trackingProperties.putAll(properties)
                    analyticsTracker.trackEvent(eventName, trackingProperties)
                    // Debug log of a few identifying keys; any key absent from the merged map
                    // prints as null.
                    Logger.d(
                        LogTag.ADS,
                        "tracking $eventName: ad_id=${trackingProperties["ad_id"]}, format_name=${trackingProperties["format_name"]}," +
                            " roll_type=${trackingProperties[EventProperty.ROLL_TYPE.toString()]}," +
                            " commercial_id=${trackingProperties[EventProperty.COMMERCIAL_ID.toString()]}",
                    )
                }
            },
        )
    }

    /**
     * Returns the same shared property map without sending anything. It is recomputed each time
     * the session context or consent state emits; consent starts as UNKNOWN, just like the
     * internal pipeline.
     */
    fun getTrackingProperties(shouldIncludeComscore: Boolean = false): Flowable<MutableMap<String, Any?>> {
        val startedEventWithContext = adSessionContextProvider.adSessionContext
        val privacyData = serverSideConsentProvider.observeGdprTrackingData().startWith(GdprTrackingModel.UNKNOWN)
        return Flowable.combineLatest(
            startedEventWithContext,
            privacyData,
            { adSessionContext: AdSessionContextState.SessionStarted, gdprTrackingDetails: GdprTrackingModel ->
                adTrackingUtil.getAdTrackingProperties(
                    adSessionContext,
                    shouldIncludeComscore,
                    gdprTrackingDetails,
                )
            },
        )
    }

    override fun trackAdClick(programId: Int?) {
        trackEvent {
            TrackingEvent(
                "ad_click",
                mutableMapOf("program_id" to programId),
            )
        }
    }

    /**
     * Sends ad_error, may repeat the same property map as video_ad_error, then marks the given
     * component unavailable with the message as the reason.
     */
    fun trackAdError(
        errorCode: String,
        errorType: String,
        message: String,
        availabilityComponent: AvailabilityComponent? = null,
        adId: String? = null,
        isVideoAd: Boolean = false,
    ) {
        // The cast widens the value type so ad_id can be added below, and so the map matches
        // TrackingEvent's property type.
        val properties =
            mutableMapOf(
                "reason" to message,
                "error_code" to errorCode,
                "error_type" to errorType,
            ) as MutableMap<String, Any?>
        // ad_id is added only when non-null; otherwise the key is absent and the merge leaves any
        // shared ad_id in place.
        adId?.let { properties["ad_id"] = it }
        trackEvent {
            TrackingEvent(
                "ad_error",
                properties,
            )
        }
        // Either the experiment or the caller's flag is enough; both events share one map
        // instance.
        if (shouldAlsoSendVideoAdEvents() || isVideoAd) {
            trackEvent {
                TrackingEvent(
                    "video_ad_error",
                    properties,
                )
            }
        }
        availabilityComponent?.let { component ->
            availabilityTracker.trackAvailability(
                component,
                Availability.Unavailable(message),
            )
        }
    }

    /**
     * Impressions are the only events built here that ask for comscore fields in the shared
     * properties. A passed component is then marked available.
     */
    override fun trackAdImpression(availabilityComponent: AvailabilityComponent?) {
        trackEvent { TrackingEvent(eventName = "ad_impression", shouldIncludeComscore = true) }
        availabilityComponent?.let { component ->
            availabilityTracker.trackAvailability(component, Availability.Available)
        }
    }

    /**
     * Reports zero impressions together with the message and code. It always marks the Ads
     * component unavailable, whatever component the ad belongs to.
     */
    fun trackAdParseError(
        errorMessage: String,
        errorCode: Int,
    ) {
        trackEvent {
            TrackingEvent(
                "ad_csai_bid_parse_error",
                mutableMapOf(
                    "available_impressions" to 0,
                    "error" to errorMessage,
                    "error_code" to errorCode,
                ),
            )
        }
        availabilityTracker.trackAvailability(
            AvailabilityComponent.Ads,
            Availability.Unavailable("bid parse error"),
        )
    }

    fun trackAdParseSuccess(availableImpressions: Int) {
        trackEvent {
            TrackingEvent(
                "ad_csai_bid_parse_success",
                mutableMapOf("available_impressions" to availableImpressions),
            )
        }
    }

    /**
     * Null latency or bitrate are sent as null values, not left out of the map.
     */
    fun trackAdPlayerMetric(
        eventName: String,
        latency: Long?,
        eventCount: Int,
        bitrate: Int?,
        isPreloaded: Boolean,
    ) {
        trackEvent {
            TrackingEvent(
                "client_ad_player_metrics",
                mutableMapOf(
                    "event_name" to eventName,
                    "latency" to latency,
                    "event_count" to eventCount,
                    "bitrate" to bitrate,
                    "is_preloaded" to isPreloaded,
                ),
            )
        }
    }

    fun trackAdPodComplete() {
        trackEvent { TrackingEvent("ad_pod_complete") }
    }

    /**
     * The quartile value is converted by VideoAdTrackingUtil from the completion rate.
     */
    override fun trackAdQuartileEvent(completionRate: CompletionRate) {
        trackEvent {
            TrackingEvent(
                "ad_quartile",
                mutableMapOf("quartile" to VideoAdTrackingUtil.getMultiAdFormatQuartileValue(completionRate)),
            )
        }
    }

    /**
     * Unlike the error and response paths, the video request event needs both experiments on; no
     * caller flag can force it.
     */
    fun trackAdRequest() {
        trackEvent { TrackingEvent("ad_edge_request") }
        if (shouldAlsoSendVideoAdEvents() && shouldSendRequestEventFromClient()) {
            trackEvent { TrackingEvent("video_ad_request") }
        }
    }

    /**
     * The message is sent under both error_message and reason. The Ads component is always marked
     * unavailable, even when only the edge event is sent.
     */
    fun trackAdRequestError(
        errorMessage: String,
        errorCode: Int,
        adId: String? = null,
        isVideoAd: Boolean = false,
    ) {
        val properties =
            mutableMapOf(
                "error_message" to errorMessage,
                "reason" to errorMessage,
                "error_code" to errorCode,
            ) as MutableMap<String, Any?>

        adId?.let { properties.put("ad_id", adId) }
        trackEvent { TrackingEvent("ad_edge_request_error", properties) }
        if (shouldAlsoSendVideoAdEvents() || isVideoAd) {
            trackEvent { TrackingEvent("video_ad_request_error", properties) }
        }
        availabilityTracker.trackAvailability(AvailabilityComponent.Ads, Availability.Unavailable(errorMessage))
    }

    /**
     * Sends ad_edge_request_response and then may send one video follow-up event. It always ends
     * by marking Ads available, because the request itself succeeded, even when no ad came back.
     */
    fun trackAdRequestResponse(
        adRequestResponseResult: AdRequestResponseResult,
        isVideoAd: Boolean = false,
    ) {
        trackEvent {
            val eventProperties =
                when (adRequestResponseResult) {
                    is AdRequestResponseResult.AdAvailable -> {
                        mutableMapOf<String, Any?>(
                            "available_impressions" to adRequestResponseResult.availableImpressions,
                            "format_name" to adRequestResponseResult.adFormat.rawFormatValue,
                        )
                    }

                    // For example, AdUnavailable yields only available_impressions = 0, so the
                    // merged event keeps whatever format_name the shared properties hold.
                    AdRequestResponseResult.AdUnavailable -> {
                        mutableMapOf<String, Any?>(
                            "available_impressions" to 0,
                        )
                    }
                }
            TrackingEvent("ad_edge_request_response", eventProperties)
        }

        // Gate for the video events: with the video experiment on or isVideoAd true, an available
        // ad sends video_ad_request_response only if the client-request experiment is also on. An
        // unavailable ad always sends the no-ad event.
        if (shouldAlsoSendVideoAdEvents() || isVideoAd) {
            when (adRequestResponseResult) {
                is AdRequestResponseResult.AdAvailable -> {
                    if (shouldSendRequestEventFromClient()) {
                        trackEvent { TrackingEvent("video_ad_request_response") }
                    }
                }

                is AdRequestResponseResult.AdUnavailable -> {
                    trackEvent { TrackingEvent("video_ad_request_no_ad_response") }
                }
            }
        }
        // Runs for both result types, so an AdUnavailable response still counts the Ads component
        // as available.
        availabilityTracker.trackAvailability(AvailabilityComponent.Ads, Availability.Available)
    }

    fun trackClientTriggerAccepted() {
        trackEvent { TrackingEvent(eventName = "ad_request_client_trigger_accepted") }
    }

    /**
     * The decline reasons are folded by AdTrackingUtil into a single reason value.
     */
    fun trackClientTriggerDeclined(reasons: List<AdRequestFormatDeclinedReason>) {
        trackEvent {
            TrackingEvent(
                "ad_request_client_trigger_declined",
                mutableMapOf("reason" to adTrackingUtil.buildAdRequestFormatDeclinedReasons(reasons)),
            )
        }
    }

    fun trackClientTriggerReceived() {
        trackEvent { TrackingEvent(eventName = "ad_request_client_trigger_received") }
    }

    /**
     * Only whether a URL was given is sent, as a boolean; the URL itself is not.
     */
    override fun trackCompanionAdClick(url: String?) {
        trackEvent {
            TrackingEvent(
                "ad_companion_click",
                mutableMapOf("is_url_present" to (url != null)),
            )
        }
    }

    /**
     * Unlike trackAdError, this sends no video mirror event and takes no ad_id. The component's
     * availability changes only when one is passed.
     */
    fun trackCompanionAdError(
        errorCode: String,
        errorType: String,
        message: String,
        availabilityComponent: AvailabilityComponent?,
    ) {
        trackEvent {
            TrackingEvent(
                "ad_companion_error",
                mutableMapOf(
                    "reason" to message,
                    "error_code" to errorCode,
                    "error_type" to errorType,
                ),
            )
        }
        availabilityComponent?.let { component ->
            availabilityTracker.trackAvailability(
                component,
                Availability.Unavailable(message),
            )
        }
    }

    override fun trackCompanionAdImpression() {
        trackEvent {
            TrackingEvent(
                "ad_companion_impression",
                mutableMapOf("is_visible" to true),
            )
        }
    }

    /**
     * Public form for callers that build their own event. The builder ignores the session
     * argument; the context is still applied through the shared properties at merge time.
     */
    fun trackEvent(
        eventName: String,
        properties: MutableMap<String, Any?> = mutableMapOf(),
        shouldIncludeComscore: Boolean = false,
        includeVideoAdProps: Boolean = false,
    ) = trackEvent { TrackingEvent(eventName, properties, shouldIncludeComscore, includeVideoAdProps) }

    /**
     * Only fatal errors are reported. Each one first reports to its error URLs when it has any,
     * then goes through trackAdRequestError with isVideoAd false. For example, two fatal errors
     * and one non-fatal error give two ad_edge_request_error events and two Ads-unavailable
     * updates.
     */
    fun trackFatalVastParsingErrors(
        parsingErrors: List<ParsingError>,
        adEventReporter: AdEventReporter,
    ) {
        parsingErrors.forEach { parsingError ->
            val errorReportingUrls = parsingError.errorReportingUrls
            val description = parsingError.error

            // Uses the parsing error's message when present, otherwise the description's string
            // form.
            val errorMessage = parsingError.message?.toString() ?: description.toString()

            if (description.isFatal) {
                if (errorReportingUrls.isNotEmpty()) {
                    adEventReporter.reportErrorWithUrls(parsingError.error, errorReportingUrls)
                }
                trackAdRequestError(
                    errorMessage = errorMessage,
                    errorCode = description.errorCode,
                    adId = parsingError.adId,
                )
            }
        }
    }

    /**
     * format_name is sent as null when no format is known.
     */
    fun trackRequestDrop(
        dropReason: ResponseDropReason,
        adFormat: MultiAdFormat?,
    ) {
        trackEvent {
            val eventProperties =
                mutableMapOf<String, Any?>(
                    "reason" to dropReason.trackingName,
                    "format_name" to adFormat?.rawFormatValue,
                )
            TrackingEvent("ad_request_response_drop", eventProperties)
        }
    }

    /**
     * abort_reason is null unless a drop reason is passed; is_visible is taken from the visibility
     * state itself.
     */
    fun trackStreamDisplayAdVisibilityState(
        visibilityState: AdTrackingEventConstants.VisibilityState,
        reason: ResponseDropReason? = null,
    ) {
        trackEvent {
            TrackingEvent(
                eventName = "stream_display_ad_visibility_state",
                properties =
                    mutableMapOf(
                        "state" to visibilityState.trackingName,
                        "is_visible" to visibilityState.isVisible(),
                        "abort_reason" to reason?.trackingName,
                    ),
            )
        }
    }

    /**
     * The lambda is not run here; the pipeline subscriber runs it later with the session current
     * at that moment.
     */
    private fun trackEvent(trackingEvent: (AdSessionContextState.SessionStarted) -> TrackingEvent) {
        trackingEventDispatcher.pushEvent(TrackingEventUpdate(trackingEvent))
    }

    /**
     * Experiment membership is read on every call, not cached, so a group change affects only the
     * events sent after it.
     */
    private fun shouldAlsoSendVideoAdEvents(): Boolean {
        return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.SEND_VIDEO_EVENTS)
    }

    private fun shouldSendRequestEventFromClient(): Boolean {
        return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.SEND_AD_REQUESTS_EVENTS_FROM_CLIENT)
    }

    /**
     * Finished event as built from a session: its name, its own properties merged over the shared
     * ones, and whether comscore fields are requested from AdTrackingUtil.
     */
    private class TrackingEvent(
        val eventName: String,
        val properties: MutableMap<String, Any?> = mutableMapOf(),
        val shouldIncludeComscore: Boolean = false,
        private val includeVideoAdProps: Boolean = false,
    )

    /**
     * EventUpdate made to make it clear that this version of the event does not have info
     * the rest of the tracking information
     */
    private class TrackingEventUpdate(val createTrackingEvent: (AdSessionContextState.SessionStarted) -> TrackingEvent)
}
