/*
 * Routes ad player callbacks into ad tracking, pixel reporting, viewability measurement and event
 * dispatch, using a small state machine that holds the current ad request info and up to two ad
 * slots. Each slot pairs a VideoAd with its own event reporter. The public report methods push
 * events that carry a callback; the state updater finds the slot by ad id and emits an action that
 * runs the callback with that slot and the request info, or logs a non-fatal error when there is
 * no state or no matching slot. The record and error methods skip the state machine and go
 * straight to trackAdError. Request info must arrive from the ad session context before ads can be
 * initialized, and an ad must be initialized before any event for its id is reported.
 */
package tv.twitch.android.shared.video.ads.sdk.player.preload.adpod

import android.view.View
import coil.base2.R
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.ads.CompletionRate
import tv.twitch.android.shared.ad.context.AdSessionContextProvider
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.ads.models.AdRequestInfo
import tv.twitch.android.shared.ads.models.VideoAd
import tv.twitch.android.shared.ads.models.sdk.TrackingEvents
import tv.twitch.android.shared.ads.models.sdk.errors.AppError
import tv.twitch.android.shared.ads.models.sdk.errors.PlaybackError
import tv.twitch.android.shared.ads.models.sdk.errors.VASTError
import tv.twitch.android.shared.ads.models.vast.AdSystem
import tv.twitch.android.shared.ads.pub.PixelTrackingClient
import tv.twitch.android.shared.ads.tracking.AdEventReporter
import tv.twitch.android.shared.ads.tracking.ClientVideoAdTracker
import tv.twitch.android.shared.ads.tracking.PreloadAdPlayerMetricsTracker
import tv.twitch.android.shared.ads.tracking.TheatreAdTracker
import tv.twitch.android.shared.ads.tracking.VideoAdPixelTrackable
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.video.ads.sdk.refactor.PreloadAdPlayerSideEffects2
import tv.twitch.android.shared.video.ads.sdk.utils.AdMetadataHelper
import tv.twitch.android.shared.video.ads.sdk.utils.VideoAdPrefs
import tv.twitch.android.shared.video.ads.sdk.viewability.ViewabilityMeasurement
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

/**
 * Presenter whose state machine is the only store of ad slots; the constructor's trackers and
 * dispatchers are used only as side effects, from action callbacks or from the direct error
 * methods.
 */
class AdPlayerSideEffects @Inject constructor(
    private val adViewabilityMeasurement: ViewabilityMeasurement,
    private val crashReporterUtil: CrashReporterUtil,
    private val adPlayerMetricsTracker: PreloadAdPlayerMetricsTracker,
    adTracker: TheatreAdTracker,
    private val clientVideoAdTracker: ClientVideoAdTracker,
    pixelTrackingClient: PixelTrackingClient,
    @Named("adEventDispatcher")
    private val adEventDispatcher: EventDispatcher<AdEvent>,
    private val adMetadataHelper: AdMetadataHelper,
    private val videoAdPrefs: VideoAdPrefs,
    private val adSessionContextProvider: AdSessionContextProvider
) : RxPresenter<PreloadAdPlayerSideEffects2.State, BaseViewDelegate>() {

    // One reporter for each of the two ad slots (adData1 / adData2)
    private val eventReporter1 by lazy(AdEventReporterFactory(pixelTrackingClient, adTracker, this))
    /**
     * A slot always gets the reporter for its own position, so when a slot is cleared and
     * refilled, the same reporter instance is initialized again for the new ad by
     * InitializeEventReporter.
     */
    private val eventReporter2 by lazy(AdEventReporterFactory(pixelTrackingClient, adTracker, this))

    /**
     * Init lasts until the first request info update arrives; Active then holds the request info
     * and both slots, and no shown event moves the state back to Init.
     */
    sealed class State : PresenterState {
        object Init : State()
        data class Active(
            val adRequestInfo: AdRequestInfo,
            val adData1: AdData = AdData.UnAssigned,
            val adData2: AdData = AdData.UnAssigned
        ) : State() {
            /**
             * Slot 1 is checked first, so when both slots are Active, slot 1 wins; with slot 1
             * Waiting and slot 2 Active the result is slot 2, and with no Active slot it is null.
             */
            val activeAdData
                get() = when (adData1) {
                    is AdData.Initialized.Active -> adData1
                    is AdData.Initialized.Waiting,
                    AdData.UnAssigned -> when (adData2) {
                        is AdData.Initialized.Active -> adData2
                        is AdData.Initialized.Waiting,
                        AdData.UnAssigned -> null
                    }
                }

            /**
             * Matches the id against each initialized slot's ad id in order; UnAssigned slots give
             * a null id and never match, and if both slots share an id, slot 1 is returned.
             */
            fun getInitializedAdDataForId(
                adId: String
            ): AdData.Initialized? = when (adId) {
                (adData1 as? AdData.Initialized)?.adId -> {
                    // This cast cannot fail, because the branch only matched after the safe cast
                    // returned a non-null slot; the same holds for slot 2 below.
                    adData1 as AdData.Initialized
                }
                (adData2 as? AdData.Initialized)?.adId -> {
                    adData2 as AdData.Initialized
                }
                else -> null
            }
        }
    }

    /**
     * Side effects produced by the state updater and run by the action handler, so tracking calls
     * stay out of the pure state transitions.
     */
    sealed class Action : PresenterAction {
        /**
         * Carries the caller's callback together with the slot and request info as resolved at the
         * time of the event, so the callback sees the state that matched its ad id.
         */
        data class ReportEvent(
            val onAdData: (AdData.Initialized, AdRequestInfo) -> Unit,
            val adData: AdData.Initialized,
            val adRequestInfo: AdRequestInfo
        ) : Action()

        /**
         * Logged through the crash reporter as a non-fatal exception; state is left unchanged
         * whenever this action is emitted.
         */
        data class ReportNonFatalError(
            val throwable: Throwable,
            val messageId: Int
        ) : Action()

        /**
         * Holds the slot that was Active when the click was handled, so the click is credited to
         * that slot's reporter.
         */
        data class TrackAdClick(val fromCta: Boolean, val activeAdData: AdData.Initialized.Active) : Action()
        /**
         * Emitted together with the state change that assigns a reporter to a new ad, so the
         * reporter is set up for that ad.
         */
        data class InitializeEventReporter(val eventReporter: AdEventReporter, val videoAd: VideoAd) : Action()
    }

    /**
     * Inputs to the state machine; ReportEvent and ReportStart carry a callback that runs only if
     * a slot with the given ad id exists.
     */
    sealed class Event : StateUpdateEvent {
        data class ReportEvent(
            val adId: String,
            val onAdData: (AdData.Initialized, AdRequestInfo) -> Unit
        ) : Event()

        /**
         * Works like ReportEvent but also promotes the matched slot from Waiting to Active, which
         * is what makes it count for ad clicks.
         */
        data class ReportStart(
            val adId: String,
            val onAdData: (AdData.Initialized, AdRequestInfo) -> Unit
        ) : Event() {
            private val event = ReportEvent(adId, onAdData)
        }

        data class InitializeAd(val videoAd: VideoAd) : Event()

        data class ClearAd(val adId: String) : Event()

        data class OnAdClick(val fromCta: Boolean) : Event()

        data class OnAdRequestInfoUpdate(val adRequestInfo: AdRequestInfo) : Event()
    }

    /**
     * Slot contents: UnAssigned is an empty slot, Waiting holds an initialized ad that has not
     * started, and Active holds an ad whose start has been reported.
     */
    sealed class AdData {
        sealed class Initialized : AdData() {

            abstract val videoAd: VideoAd
            abstract val eventReporter: AdEventReporter

            data class Waiting(
                override val videoAd: VideoAd,
                override val eventReporter: AdEventReporter
            ) : Initialized()

            data class Active(
                override val videoAd: VideoAd,
                override val eventReporter: AdEventReporter
            ) : Initialized()

            /**
             * Slots are matched to incoming events by this id in every lookup and clear.
             */
            val adId
                get() = videoAd.id

            /**
             * Keeps the same VideoAd and reporter and only changes the stage; calling it on a slot
             * that is already Active returns an equal copy.
             */
            fun toActive() = Active(videoAd, eventReporter)
        }

        object UnAssigned : AdData()
    }

    /**
     * Internal so the reporter progress hook and tests in the module can reach it; all slot
     * changes go through this updater.
     */
    internal val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.Init,
        actionHandler = { action ->
            when (action) {
                is Action.ReportEvent -> action.onAdData(action.adData, action.adRequestInfo)
                is Action.TrackAdClick -> action.activeAdData.apply {
                    // The reporter records the click-through for the video ad, then the client
                    // tracker logs whether it came from the call-to-action button, then
                    // viewability records the click.
                    eventReporter.reportClickThrough(AdEventReporter.ClickThroughType.VideoAd)
                    clientVideoAdTracker.trackAdClick(action.fromCta)
                    adViewabilityMeasurement.reportClickThrough()
                }
                is Action.ReportNonFatalError -> crashReporterUtil.logNonFatalException(action.throwable, action.messageId)
                is Action.InitializeEventReporter -> action.eventReporter.apply {
                    // Binds the reporter to the video ads availability component and to a pixel
                    // source built from this ad, so later reports on this reporter refer to the
                    // new ad.
                    attachAvailabilityComponent(AvailabilityComponent.VideoAds)
                    setPixelTrackableSource(VideoAdPixelTrackable(action.videoAd), 0)
                }
            }
        },
        stateUpdater = { state, event: Event ->
            when (event) {
                is Event.ClearAd -> {
                    // Clearing frees only the slot whose id matches; the other slot is left as it
                    // is.
                    when (state) {
                        is State.Active -> {
                            when (event.adId) {
                                (state.adData1 as? AdData.Initialized)?.adId -> {
                                    // Slot 1 becomes empty, so the next InitializeAd fills slot 1
                                    // again before slot 2.
                                    state.copy(adData1 = AdData.UnAssigned).noAction()
                                }
                                (state.adData2 as? AdData.Initialized)?.adId -> {
                                    state.copy(adData2 = AdData.UnAssigned).noAction()
                                }
                                else -> {
                                    // An unknown id keeps state as is and only logs, so a double
                                    // clear is reported but does not disturb the other slot.
                                    state + Action.ReportNonFatalError(
                                        IllegalStateException("attempted to clear ad that doesn't exist"),
                                        R.string.clear_ad_that_doesnt_exist
                                    )
                                }
                            }
                        }
                        // In Init there are no slots, so any clear is an error.
                        State.Init -> state + Action.ReportNonFatalError(
                            IllegalStateException("attempted to clear ad without active ads"),
                            R.string.inactive_state
                        )
                    }
                }
                is Event.InitializeAd -> {
                    when (state) {
                        is State.Active -> {
                            // New ads fill slot 1 first, then slot 2. For example, with ad A
                            // Active in slot 1 and slot 2 empty, ad B goes into slot 2 as Waiting
                            // with the second reporter.
                            when (state.adData1) {
                                AdData.UnAssigned -> {
                                    state.copy(adData1 = AdData.Initialized.Waiting(event.videoAd, eventReporter1)) + Action.InitializeEventReporter(eventReporter1, event.videoAd)
                                }
                                is AdData.Initialized -> {
                                    when (state.adData2) {
                                        AdData.UnAssigned -> {
                                            state.copy(adData2 = AdData.Initialized.Waiting(event.videoAd, eventReporter2)) + Action.InitializeEventReporter(eventReporter2, event.videoAd)
                                        }
                                        is AdData.Initialized -> {
                                            // With both slots taken the new ad is dropped and only
                                            // an error is logged, so at most two ads can be
                                            // tracked at once.
                                            state + Action.ReportNonFatalError(
                                                IllegalStateException("Initializing ad that has already been initialized"),
                                                R.string.initializing_ad_that_has_already_been_initialized
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // An ad initialized before any request info is not stored, and later
                        // events for its id will also log errors.
                        State.Init -> state + Action.ReportNonFatalError(
                            IllegalStateException("Initializing Ad before state has been initialized"),
                            R.string.inactive_state
                        )
                    }
                }
                is Event.OnAdClick -> {
                    when (state) {
                        is State.Active ->
                            state + when (val activeAdData = state.activeAdData) {
                                null -> Action.ReportNonFatalError(
                                    IllegalStateException("ad clicked without active ad"),
                                    R.string.ad_clicked_without_ad
                                )
                                else -> Action.TrackAdClick(event.fromCta, activeAdData)
                            }
                        State.Init -> state + Action.ReportNonFatalError(
                            IllegalStateException("ad clicked without active state"),
                            R.string.inactive_state
                        )
                    }
                }
                is Event.ReportEvent -> {
                    when (state) {
                        is State.Active -> {
                            // Plain events do not change state; the callback runs only if the id
                            // matches an initialized slot, whether Waiting or Active.
                            when (val adDataForEvent = state.getInitializedAdDataForId(event.adId)) {
                                null -> state + Action.ReportNonFatalError(
                                    IllegalStateException("Reported Event without active ad for id"),
                                    0
                                )
                                else -> {
                                    state + Action.ReportEvent(event.onAdData, adDataForEvent, state.adRequestInfo)
                                }
                            }
                        }
                        State.Init -> state + Action.ReportNonFatalError(
                            IllegalStateException("Reporting Event without active state"),
                            R.string.inactive_state
                        )
                    }
                }
                is Event.ReportStart -> {
                    when (state) {
                        is State.Active -> {
                            // Matches the id the same way as the lookup helper and replaces the
                            // matched slot with its Active form before running the callback with
                            // that Active slot.
                            when (event.adId) {
                                (state.adData1 as? AdData.Initialized)?.adId -> {
                                    (state.adData1 as AdData.Initialized).toActive().let { currentActiveAdData ->
                                        state.copy(adData1 = currentActiveAdData) + Action.ReportEvent(event.onAdData, currentActiveAdData, state.adRequestInfo)
                                    }
                                }
                                (state.adData2 as? AdData.Initialized)?.adId -> {
                                    (state.adData2 as AdData.Initialized).toActive().let { currentActiveAdData ->
                                        state.copy(adData2 = currentActiveAdData) + Action.ReportEvent(event.onAdData, currentActiveAdData, state.adRequestInfo)
                                    }
                                }
                                else -> state + Action.ReportNonFatalError(
                                    IllegalStateException("Reported Start without active ad for id"),
                                    0
                                )
                            }
                        }
                        State.Init -> state + Action.ReportNonFatalError(
                            IllegalStateException("Reporting Start without active state"),
                            R.string.inactive_state
                        )
                    }
                }
                is Event.OnAdRequestInfoUpdate -> {
                    // The first update creates Active with both slots empty; later updates replace
                    // only the request info and keep the slots, so callbacks that run after that
                    // see the newest info.
                    when (state) {
                        State.Init -> {
                            State.Active(adRequestInfo = event.adRequestInfo).noAction()
                        }
                        is State.Active -> state.copy(adRequestInfo = event.adRequestInfo).noAction()
                    }
                }
            }
        }
    )

    /**
     * The state machine is registered before the subscriptions that push events into it are
     * started.
     */
    init {
        registerStateMachine(stateMachine)
        observeAdClickEvents()
        observeClientSideAdSessionUpdates()
    }

    private fun observeAdClickEvents() {
        // Only click events are taken from the shared dispatcher; AppInstall counts as a
        // call-to-action click and LearnMore does not, while DSAInfo is ignored.
        adEventDispatcher.eventObserver().ofType(AdEvent.ClickEvent::class.java).directSubscribe { clickEvent ->
            when (clickEvent) {
                AdEvent.ClickEvent.AppInstall -> stateMachine.pushEvent(Event.OnAdClick(true))
                AdEvent.ClickEvent.LearnMore -> stateMachine.pushEvent(Event.OnAdClick(false))
                AdEvent.ClickEvent.DSAInfo -> {
                    // no action
                }
            }
        }
    }

    private fun observeClientSideAdSessionUpdates() {
        // Each session context update is mapped in two steps to an optional request info; only
        // present values are pushed, so an empty result keeps the previous request info in state.
        adSessionContextProvider.adSessionContext
            .map(SessionStartedToFormat)
            .map(AdSessionFormatToRequestInfo)
            .directSubscribe { optionalAdResponseInfo ->
                optionalAdResponseInfo.ifPresent { adRequestInfo ->
                    stateMachine.pushEvent(Event.OnAdRequestInfoUpdate(adRequestInfo))
                }
            }
    }

    /**
     * Each progress update is routed by the pixel trackable's ad id, so an update for a cleared or
     * unknown ad ends in a non-fatal error rather than tracking.
     */
    internal fun observeProgressUpdatesFromEventReporter(eventReporter: AdEventReporter) {
        eventReporter.observeCompletionRateProgress()
            .directSubscribe { progressUpdate ->
                onCompletionRate(progressUpdate.completionRate, progressUpdate.pixelTrackable.pixelTrackableAdId)
            }
    }

    private fun onCompletionRate(
        completionRate: CompletionRate,
        adId: String
    ) {
        // The completion-rate callback runs only if a slot with this ad id exists, and always
        // records the rate before the per-stage tracking below.
        stateMachine.pushEvent(
            Event.ReportEvent(adId = adId) { adData, _ ->
                clientVideoAdTracker.trackAdImpressionCompletionRate(completionRate)
                when (completionRate) {
                    // Start records both the video impression and a client impression whose kind
                    // depends on the ad system.
                    CompletionRate.Start -> {
                        clientVideoAdTracker.trackVideoAdImpression()
                        trackAdClientImpression(adData.videoAd.adSystem)
                    }
                    CompletionRate.FirstQuartile,
                    CompletionRate.Midpoint,
                    CompletionRate.ThirdQuartile -> {
                        clientVideoAdTracker.trackAdClientQuartile(completionRate)
                    }
                    // Finish records the last quartile, and the pod-complete event only when this
                    // ad is the last one in its pod.
                    CompletionRate.Finish -> {
                        clientVideoAdTracker.trackAdClientQuartile(completionRate)
                        if (adData.videoAd.isLastAdInPod())
                            clientVideoAdTracker.trackVideoAdPodComplete()
                    }
                }
                // Viewability events for the same stages are sent after the client tracking for
                // that update.
                trackViewabilityCompletionRate(completionRate, adData)
            }
        )
    }

    private fun trackAdClientImpression(adSystem: AdSystem) {
        // Ads from the Fake ad system are tracked with a separate impression call from real ads.
        if (adSystem is AdSystem.Fake) {
            clientVideoAdTracker.trackAdClientImpressionFake()
        } else {
            clientVideoAdTracker.trackAdClientImpression()
        }
    }

    private fun trackAdError(
        errorCode: Int,
        errorName: String,
        details: String,
        adId: String? = null
    ) {
        // Codes up to 299 are sent as request errors with an int code, and higher codes as ad
        // errors with the code as text; for example, 300 is sent as "300" to trackVideoAdError.
        // Both paths also write the error to the ads log.
        if (errorCode <= 299) {
            clientVideoAdTracker.trackVideoAdRequestError(errorCode, details, adId)
        } else {
            clientVideoAdTracker.trackVideoAdError(errorCode.toString(), errorName, details, adId)
        }
        Logger.e(LogTag.ADS_INFO, "VAES sdk error: errorCode: $errorCode, errorName: $errorName, details: $details ")
    }

    private fun trackViewabilityCompletionRate(
        completionRate: CompletionRate,
        initialized: AdData.Initialized
    ) {
        // Finish has no viewability event here; the COMPLETE viewability event is sent from
        // reportComplete.
        when (completionRate) {
            CompletionRate.Start -> adViewabilityMeasurement.onViewabilityTrackingModelEvent(
                TrackingEvents.Event.IMPRESSION, initialized.videoAd.adViewabilityModel
            )
            CompletionRate.FirstQuartile -> adViewabilityMeasurement.onViewabilityTrackingModelEvent(
                TrackingEvents.Event.FIRST_QUARTILE, initialized.videoAd.adViewabilityModel
            )
            CompletionRate.Midpoint -> adViewabilityMeasurement.onViewabilityTrackingModelEvent(
                TrackingEvents.Event.MIDPOINT, initialized.videoAd.adViewabilityModel
            )
            CompletionRate.ThirdQuartile -> adViewabilityMeasurement.onViewabilityTrackingModelEvent(
                TrackingEvents.Event.THIRD_QUARTILE, initialized.videoAd.adViewabilityModel
            )
            else -> { }
        }
    }

    /**
     * Only stores the ad in a free slot and sets up its reporter; request info must already be in
     * state, or the ad is dropped with an error.
     */
    fun initializeEventReporter(videoAd: VideoAd) {
        stateMachine.pushEvent(Event.InitializeAd(videoAd))
    }

    fun onAdClicked() {
    }

    fun recordAdBreakTimeoutError(ad: VideoAd?, adBreakDuration: Long) {
        // With a null ad, both pod values are null and the details text shows them as null.
        val positionInPod = ad?.adPodInfo?.positionInPod
        val podSize = ad?.adPodInfo?.podSize

        val details = "The Ad Break timeout of ($adBreakDuration ms) interrupted Ad number ($positionInPod/$podSize)"
        val error = PlaybackError.ERROR_AD_BREAK_TIMEOUT
        trackAdError(error.errorCode, error.errorName, details, ad?.id)
    }

    fun recordAdDurationErrorMargin(
        videoAd: VideoAd,
        measuredAdDuration: Int,
        videoAdDuration: Int,
        lenientAdDurationValue: Int
    ) {
        // For example, with an ad duration of 30, a lenient value of 2 and a measured 35, the text
        // reports 35 against the range [28,32].
        val details = "Invalid value for Measured MediaFile duration ($measuredAdDuration). " +
            "Valid Range is [${videoAdDuration - lenientAdDurationValue}," +
            "${videoAdDuration + lenientAdDurationValue}]."
        val error = VASTError.UNEXPECTED_AD_DURATION
        trackAdError(error.errorCode, error.errorName, details, videoAd.id)
    }

    fun recordBufferTimeoutError(videoAd: VideoAd) {
        val error = PlaybackError.ERROR_VIDEO_BUFFERING_TIMEOUT
        trackAdError(error.errorCode, error.errorName, "buffer timeout error", videoAd.id)
        // Besides the error, the metrics tracker records a timeout for this ad id.
        adPlayerMetricsTracker.timeout(videoAd.id)
    }

    fun recordInvalidClickThroughError(videoAd: VideoAd) {
        val error = AppError.ERROR_INVALID_CLICK_THROUGH
        trackAdError(
            error.errorCode,
            error.errorName,
            "reportClickThrough: Click-Through URL is blank. Skipping...",
            videoAd.id
        )
    }

    fun recordLoadTimeoutError(videoAd: VideoAd) {
        val error = VASTError.MEDIA_FILE_LOAD_TIMEOUT
        trackAdError(error.errorCode, error.errorName, "load timeout error", videoAd.id)
        adPlayerMetricsTracker.timeout(videoAd.id)
    }

    fun recordPlayerError(
        videoAd: VideoAd,
        exception: Exception
    ) {
        // Falls back to a fixed text when the exception has no message, and the same details go to
        // both the tracker and viewability.
        val details = exception.message ?: "player error"
        val error = VASTError.LINEAR_AD_UNPLAYABLE
        trackAdError(
            errorCode = error.errorCode,
            errorName = error.errorName,
            details = details,
            adId = videoAd.id
        )
        adViewabilityMeasurement.onError(error, details)
    }

    fun recordUnexpectedAdDurationError(
        videoAd: VideoAd,
        duration: Int,
        expectedDuration: Int
    ) {
        val details = "Bogus Ad duration measured by the MediaPlayer [$duration]. Skipping this ad..."
        val error = VASTError.UNEXPECTED_AD_DURATION
        trackAdError(error.errorCode, error.errorName, details, videoAd.id)
    }

    fun recordUnexpectedAdSizeError(ad: VideoAd?, bitRate: Int, minBitrate: Int?) {
        val details = "Invalid BitRate specified by application (too low). " +
            "Requested BitRate [$bitRate]. Lowest BitRate found in VAST [$minBitrate]"
        val error = VASTError.UNEXPECTED_AD_SIZE
        trackAdError(error.errorCode, error.errorName, details, ad?.id)
    }

    /**
     * Frees the slot holding this ad id so a later ad can use it; an unknown id only logs an
     * error.
     */
    fun removeReporterFromMap(adId: String) {
        stateMachine.pushEvent(Event.ClearAd(adId))
    }

    /**
     * Sent without an ad id, since the pod has no ads to refer to.
     */
    fun reportAdPodEmpty() {
        val error = PlaybackError.ERROR_EMPTY_AD_POD
        trackAdError(error.errorCode, error.errorName, "attempted to play an ad pod with 0 ads")
    }

    /**
     * The metrics call below runs right away, outside the state machine, so it happens even when
     * no slot matches the ad id.
     */
    fun reportBufferingEnd(adId: String) {
        stateMachine.pushEvent(
            Event.ReportEvent(adId = adId) { initializedAdData, adRequestInfo ->
                initializedAdData.eventReporter.reportBufferingEnd()
                // Ad metadata is built from the slot's ad and the request info held in state when
                // the event was handled.
                adEventDispatcher.pushEvent(AdEvent.ClientSide.AdBufferingEnd(adMetadataHelper.createAdMetadata(initializedAdData.videoAd, adRequestInfo)))
                adViewabilityMeasurement.onViewabilityTrackingModelEvent(
                    TrackingEvents.Event.BUFFERING_END, initializedAdData.videoAd.adViewabilityModel
                )
            }
        )
        // The end of buffering is recorded in the metrics tracker as the end of loading for this
        // ad.
        adPlayerMetricsTracker.finishLoading(adId)
    }

    fun reportBufferingStart(adId: String) {
        stateMachine.pushEvent(
            Event.ReportEvent(adId = adId) { initializedAdData, adRequestInfo ->
                initializedAdData.eventReporter.reportBufferingStart()
                adEventDispatcher.pushEvent(AdEvent.ClientSide.AdBufferingStart(adMetadataHelper.createAdMetadata(initializedAdData.videoAd, adRequestInfo)))
                adViewabilityMeasurement.onViewabilityTrackingModelEvent(
                    TrackingEvents.Event.BUFFERING_START, initializedAdData.videoAd.adViewabilityModel
                )
            }
        )
        adPlayerMetricsTracker.startBuffering(adId)
    }

    fun reportClickThrough(adId: String) {
        // noop
    }

    /**
     * Reports completion to the slot's reporter, dispatches playback completed, stores the last ad
     * completion time, then sends the COMPLETE viewability event.
     */
    fun reportComplete(adId: String) {
        stateMachine.pushEvent(
            Event.ReportEvent(adId = adId) { initializedAdData, adRequestInfo ->
                initializedAdData.eventReporter.reportComplete()
                adMetadataHelper.createAdMetadata(initializedAdData.videoAd, adRequestInfo).let { adMetadata ->
                    adEventDispatcher.pushEvent(AdEvent.ClientSide.AdPlaybackCompleted(adMetadata))

                    // The completion time is stored with the player position from the request's
                    // tracking snapshot and the channel id.
                    videoAdPrefs.updateLastAdCompleteTime(
                        adRequestInfo.baseAdRequestInfo.playerAdTrackingSnapshot.position,
                        adRequestInfo.baseAdRequestInfo.channel.id
                    )
                }
                adViewabilityMeasurement.onViewabilityTrackingModelEvent(
                    TrackingEvents.Event.COMPLETE, initializedAdData.videoAd.adViewabilityModel
                )
            }
        )
        // Like buffering end, this runs outside the state machine whether or not the slot exists.
        adPlayerMetricsTracker.finishLoading(adId)
    }

    /**
     * Only notifies the metrics tracker of the theatre exit; ad slots in state are left as they
     * are.
     */
    fun reportDestroy() {
        adPlayerMetricsTracker.theatreExit()
    }

    /**
     * The loading metric uses the instance id and first-run flag given by the caller, and is
     * recorded even if the ad id has no slot.
     */
    fun reportLoading(adId: String, instanceId: Int?, isFirstRun: Boolean) {
        stateMachine.pushEvent(
            Event.ReportEvent(adId = adId) { initializedAdData, adRequestInfo ->
                initializedAdData.eventReporter.reportLoading()
                adEventDispatcher.pushEvent(AdEvent.ClientSide.AdLoading(adMetadataHelper.createAdMetadata(initializedAdData.videoAd, adRequestInfo)))
                adViewabilityMeasurement.onViewabilityTrackingModelEvent(
                    TrackingEvents.Event.LOADING, initializedAdData.videoAd.adViewabilityModel
                )
            }
        )
        adPlayerMetricsTracker.startLoading(adId, instanceId, isFirstRun)
    }

    /**
     * Sent without an ad id, because no player was found to run an ad on.
     */
    fun reportNoPlayerAvailable() {
        val error = PlaybackError.ERROR_MEDIA_PLAYER_ILLEGAL_STATE
        trackAdError(error.errorCode, error.errorName, "No available preload player")
    }

    /**
     * Pause and resume use plain ReportEvent, so they work for Waiting and Active slots alike and
     * do not change state.
     */
    fun reportPause(adId: String) {
        stateMachine.pushEvent(
            Event.ReportEvent(adId = adId) { initializedAdData, adRequestInfo ->
                initializedAdData.eventReporter.reportPause()
                adEventDispatcher.pushEvent(AdEvent.ClientSide.AdPause(adMetadataHelper.createAdMetadata(initializedAdData.videoAd, adRequestInfo)))
                adViewabilityMeasurement.onViewabilityTrackingModelEvent(
                    TrackingEvents.Event.PAUSE, initializedAdData.videoAd.adViewabilityModel
                )
            }
        )
    }

    fun reportResume(adId: String) {
        stateMachine.pushEvent(
            Event.ReportEvent(adId = adId) { initializedAdData, adRequestInfo ->
                initializedAdData.eventReporter.reportResume()
                adEventDispatcher.pushEvent(AdEvent.ClientSide.AdResume(adMetadataHelper.createAdMetadata(initializedAdData.videoAd, adRequestInfo)))
                adViewabilityMeasurement.onViewabilityTrackingModelEvent(
                    TrackingEvents.Event.RESUME, initializedAdData.videoAd.adViewabilityModel
                )
            }
        )
    }

    /**
     * Uses ReportStart, so this is the call that makes the slot Active and able to receive clicks;
     * loading metrics finish right away.
     */
    fun reportStart(adId: String) {
        stateMachine.pushEvent(
            Event.ReportStart(adId = adId) { initializedAdData, adRequestInfo ->
                initializedAdData.eventReporter.reportStart()
                val adMetadata = adMetadataHelper.createAdMetadata(initializedAdData.videoAd, adRequestInfo)
                adEventDispatcher.pushEvent(AdEvent.ClientSide.AdPlaybackStarted(adMetadata))

                // Availability is tracked on every start, while pod start is tracked only for the
                // first ad in a pod, with the pod's ad ids deduplicated into a set.
                clientVideoAdTracker.trackAvailable()
                if (adMetadata.isFirstAdInPod()) {
                    clientVideoAdTracker.trackAdClientPodStart(initializedAdData.videoAd.adPodInfo.adPodIds.toSet())
                }
                adViewabilityMeasurement.onViewabilityTrackingModelEvent(
                    TrackingEvents.Event.START, initializedAdData.videoAd.adViewabilityModel
                )
            }
        )
        adPlayerMetricsTracker.finishLoading(adId)
    }

    /**
     * Only dispatches playback completed for the ad; unlike reportComplete it does not call the
     * reporter, store a completion time or send a viewability event.
     */
    fun resumeContentAfterError(adId: String) {
        stateMachine.pushEvent(
            Event.ReportEvent(adId = adId) { initializedAdData, adRequestInfo ->
                val adMetadata = adMetadataHelper.createAdMetadata(initializedAdData.videoAd, adRequestInfo)
                adEventDispatcher.pushEvent(AdEvent.ClientSide.AdPlaybackCompleted(adMetadata))
            }
        )
    }

    fun sendEventToPresenter(): Flowable<ClientVideoAdPlayerStateProcessor.Event> {
        return Flowable.empty()
    }

    /**
     * Starts viewability on the given view with this ad's viewability model; it does not check or
     * change the ad slots.
     */
    fun startAdViewabilityAdSession(view: View, videoAd: VideoAd) {
        adViewabilityMeasurement.startAdSession(view, videoAd.adViewabilityModel)
    }

    /**
     * Goes through the same id lookup as other reports, so the seconds-played update is applied
     * only when a slot with this ad id exists.
     */
    fun updateSecondsPlayed(secondsPlayed: Int, adId: String) {
        stateMachine.pushEvent(
            Event.ReportEvent(adId = adId, onAdData = SecondsPlayedUpdater(secondsPlayed))
        )
    }

    companion object
}
