/*
 * Turns preload ad player callbacks into ad tracking, viewability and client-side ad events. Most
 * per-ad report methods go through a state machine that holds at most two initialized ads, each in
 * a fixed slot. Ad session context updates move the state from Init to Active and refresh the
 * request info; InitializeAd fills the first free slot, ReportStart promotes a slot to Active, and
 * ClearAd empties it. Per-ad reports push an event that carries a callback; the state updater
 * finds the slot by ad id and emits an action, and the action handler then runs the callback with
 * that slot's data and the current request info. Failed lookups, and events that arrive while in
 * Init, become non-fatal error reports instead of side effects, while error recording and metrics
 * tracker calls skip the state machine.
 */
package tv.twitch.android.shared.video.ads.sdk.refactor

import android.view.View
import androidx.annotation.StringRes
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
import tv.twitch.android.shared.ads.models.context.AdSessionFormat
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
import tv.twitch.android.shared.ads.tracking.VastPixelTrackable
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.video.ads.sdk.AdInfo
import tv.twitch.android.shared.video.ads.sdk.player.preload.IPreloadAdPlayerSideEffects
import tv.twitch.android.shared.video.ads.sdk.player.preload.PreloadClientVideoAdPlayerStateProcessor
import tv.twitch.android.shared.video.ads.sdk.refactor.PreloadAdPlayerSideEffects2.AdData.Initialized
import tv.twitch.android.shared.video.ads.sdk.refactor.PreloadAdPlayerSideEffects2.State
import tv.twitch.android.shared.video.ads.sdk.utils.AdMetadataHelper
import tv.twitch.android.shared.video.ads.sdk.utils.VideoAdPrefs
import tv.twitch.android.shared.video.ads.sdk.viewability.ViewabilityMeasurement
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.Optional

/**
 * Implements the preload side-effects interface as a presenter so the state machine and every Rx
 * subscription share the presenter's lifecycle; the constructor starts all observation, so no
 * setup call is needed after injection.
 */
class PreloadAdPlayerSideEffects2 @Inject constructor(
    private val adViewabilityMeasurement: ViewabilityMeasurement,
    private val crashReporterUtil: CrashReporterUtil,
    private val adPlayerMetricsTracker: PreloadAdPlayerMetricsTracker,
    adTracker: TheatreAdTracker,
    private val clientVideoAdTracker: ClientVideoAdTracker,
    pixelTrackingClient: PixelTrackingClient,
    @Named("adEventDispatcher") private val adEventDispatcher: EventDispatcher<AdEvent>,
    private val adMetadataHelper: AdMetadataHelper,
    private val videoAdPrefs: VideoAdPrefs,
    private val adSessionContextProvider: AdSessionContextProvider
) : RxPresenter<State, BaseViewDelegate>(), IPreloadAdPlayerSideEffects {
    /**
     * Init lasts until the first ad request info arrives; Active never goes back to Init.
     */
    sealed class State : PresenterState {
        object Init : State()
        /**
         * Holds two slots, so a second ad can be preloaded while the first plays; both slots start
         * UnAssigned.
         */
        data class Active(val adRequestInfo: AdRequestInfo, val adData1: AdData = AdData.UnAssigned, val adData2: AdData = AdData.UnAssigned) : State() {
            /**
             * Checks slot 1 before slot 2 and accepts Waiting or Active data, so events before
             * start still reach the ad; if both slots hold the same id, slot 1 wins, and an
             * unknown id gives null.
             */
            fun getInitializedAdDataForId(adId: String): AdData.Initialized? {
                val initializedAdData1 = adData1 as? AdData.Initialized
                return when  {
                    adId == initializedAdData1?.adId -> adData1 as AdData.Initialized
                    adId == (adData2 as? AdData.Initialized)?.adId -> adData2 as AdData.Initialized
                    else -> null
                }
            }

            /**
             * Prefers slot 1 when it is Active, otherwise takes slot 2 only if it is Active; for
             * example, slot 1 Waiting with slot 2 Active gives slot 2, and both Waiting gives
             * null.
             */
            val activeAdData get(): Initialized.Active? {
                 return (
                    when (val adData = adData1) {
                        is Initialized.Active -> adData
                        is Initialized.Waiting, AdData.UnAssigned -> adData2
                    } as? Initialized.Active
                )
            }
        }
    }

    /**
     * The slot contents: UnAssigned means empty; Initialized carries the ad and the event reporter
     * bound to that slot.
     */
    sealed class AdData {
        sealed class Initialized: AdData() {
            abstract val adInfo: AdInfo
            abstract val eventReporter: AdEventReporter
            /**
             * Slot lookups, clearing and click attribution all compare against this id.
             */
            val adId: String get() = adInfo.adId
            /**
             * Set only by ReportStart; only Active data can receive click tracking.
             */
            data class Active(
                override val adInfo: AdInfo,
                override val eventReporter: AdEventReporter
            ) : Initialized()

            /**
             * State right after InitializeAd, before playback has started.
             */
            data class Waiting(
                override val adInfo: AdInfo,
                override val eventReporter: AdEventReporter
            ) : Initialized()

            /**
             * Keeps the same adInfo and reporter, so events reported before start and after start
             * share one reporter.
             */
            fun toActive() = Active(adInfo, eventReporter)
        }
        /**
         * Any later InitializeAd can fill this slot.
         */
        object UnAssigned: AdData()
    }

    /**
     * Inputs to the state updater; each is matched against the current state and slots.
     */
    sealed class Event : StateUpdateEvent {
        data class InitializeAd(val adInfo: AdInfo) : Event()
        data class OnAdClick(val fromCta: Boolean) : Event()
        /**
         * The callback is not run here; it is handed on in Action.ReportEvent and runs in the
         * action handler with the slot data found by adId.
         */
        data class ReportEvent(val adId: String, val onAdData: (Initialized, AdRequestInfo) -> Unit) : Event()
        /**
         * Same callback shape as ReportEvent, but the updater also promotes the matched slot to
         * Active before the callback runs.
         */
        data class ReportStart(val adId: String, val onAdData: (Initialized, AdRequestInfo) -> Unit) : Event() {
            private val event = ReportEvent(adId, onAdData)
        }
        data class ClearAd(val adId: String) : Event()
        /**
         * The only event that leaves Init; while Active it replaces only the request info and
         * keeps both slots.
         */
        data class OnAdRequestInfoUpdate(val adRequestInfo: AdRequestInfo) : Event()
    }
    /**
     * Side effects emitted by the state updater and run by the action handler, outside the pure
     * state transition.
     */
    sealed class Action: PresenterAction {
        /**
         * Bundles the callback with the slot data and request info captured when the event was
         * processed.
         */
        data class ReportEvent(val onAdData: (Initialized, AdRequestInfo) -> Unit, val adData: Initialized, val adRequestInfo: AdRequestInfo) : Action()
        data class InitializeEventReporter(val eventReporter: AdEventReporter, val adInfo: AdInfo) : Action()
        /**
         * messageId is a string resource id passed to the crash reporter together with the
         * throwable.
         */
        data class ReportNonFatalError(val throwable: Throwable, @StringRes val messageId: Int) : Action()
        /**
         * Carries the Active slot data so the click-through goes to that ad's own reporter.
         */
        data class TrackAdClick(val fromCta: Boolean, val activeAdData: Initialized.Active) : Action()
    }
    /**
     * One reporter per slot, built lazily on first use: slot 1 always gets eventReporter1 and slot
     * 2 always gets eventReporter2, so a reporter is reused by every ad that later takes the same
     * slot.
     */
    private val eventReporter1 by lazy(EventReporterFactory(pixelTrackingClient, adTracker, this))
    private val eventReporter2 by lazy(EventReporterFactory(pixelTrackingClient, adTracker, this))

    /**
     * Starts in Init; the state updater only computes the new state plus an optional action, and
     * all external calls happen in actionHandler.
     */
    internal val stateMachine = StateMachine<State, Event, Action>(
        State.Init,
        actionHandler = { action ->
            when (action) {
                is Action.TrackAdClick -> {
                    // Reports the click-through on the Active ad's reporter, then to the client
                    // tracker with the CTA flag, then to viewability.
                    action.activeAdData.eventReporter.reportClickThrough(AdEventReporter.ClickThroughType.VideoAd)
                    clientVideoAdTracker.trackAdClick(action.fromCta)
                    adViewabilityMeasurement.reportClickThrough()
                }
                is Action.ReportEvent -> action.onAdData(action.adData, action.adRequestInfo)
                is Action.ReportNonFatalError -> crashReporterUtil.logNonFatalException(action.throwable, action.messageId)
                is Action.InitializeEventReporter -> {
                    // Runs once each time a slot is filled, so a reused slot reporter is set up
                    // again with the new ad's VAST data as its pixel source.
                    action.eventReporter.attachAvailabilityComponent(AvailabilityComponent.VideoAds)
                    action.eventReporter.setPixelTrackableSource(VastPixelTrackable(action.adInfo.ad), 0)
                }
            }
        },
        stateUpdater = { state, event ->
            when (event) {
                is Event.ClearAd -> {
                    // A slot matches only when it is Initialized, because an UnAssigned slot
                    // yields a null id, which never equals the non-null adId.
                    when (state) {
                        is State.Active -> {
                          // Clears only the first matching slot; an id found in neither slot
                          // leaves the state unchanged and reports a non-fatal error.
                          when (event.adId) {
                              (state.adData1 as? AdData.Initialized)?.adId -> state.copy(adData1 = AdData.UnAssigned).noAction()
                              (state.adData2 as? AdData.Initialized)?.adId -> state.copy(adData2 = AdData.UnAssigned).noAction()
                              else -> state + Action.ReportNonFatalError(
                                  IllegalStateException("attempted to clear ad that doesn't exist"),
                                  R.string.clear_ad_that_doesnt_exist
                              )
                          }
                        }
                        State.Init -> {
                            // State stays Init; clearing before any request info arrives is only
                            // reported.
                            State.Init + Action.ReportNonFatalError(
                                IllegalStateException("attempted to clear ad without active ads"),
                                R.string.inactive_state
                            )
                        }
                    }
                }
                is Event.InitializeAd -> {
                    // Init and Active are handled separately because only Active has slots.
                    when (state) {
                        is State.Active -> {
                            // Fills slot 1 first, for example: the first ad goes to slot 1 and the
                            // next to slot 2; after ClearAd of the first, a third ad goes back to
                            // slot 1.
                            when (state.adData1) {
                                AdData.UnAssigned -> state.copy(adData1 = AdData.Initialized.Waiting(event.adInfo, eventReporter1)) + Action.InitializeEventReporter(
                                    eventReporter1,
                                    event.adInfo
                                )
                                is AdData.Initialized -> {
                                    when (state.adData2) {
                                        // No check is made for an id already held in slot 1, so
                                        // the same id can occupy both slots.
                                        AdData.UnAssigned -> state.copy(adData2 = AdData.Initialized.Waiting(event.adInfo, eventReporter2)) + Action.InitializeEventReporter(eventReporter2, event.adInfo)
                                        is AdData.Initialized -> state + Action.ReportNonFatalError(
                                            IllegalStateException("Initializing ad that has already been initialized"),
                                            R.string.initializing_ad_that_has_already_been_initialized
                                        )
                                    }
                                }
                            }
                    }
                        State.Init -> {
                            // The ad is dropped: no slot is filled and no reporter is set up, so
                            // later events for its id also fail the lookup.
                            state + Action.ReportNonFatalError(
                                IllegalStateException("Initializing Ad before state has been initialized"),
                                R.string.inactive_state
                            )
                        }
                    }
                }
                is Event.OnAdClick -> {
                    when (state) {
                        is State.Active -> {
                            // Clicks are attributed only to a started ad; Waiting ads are not
                            // eligible.
                            val activeAdData = state.activeAdData
                            state + if (activeAdData != null) {
                                Action.TrackAdClick(event.fromCta, activeAdData)
                            } else {
                                // The state is left unchanged; only the error report is emitted.
                                Action.ReportNonFatalError(
                                    IllegalStateException("ad clicked without active ad"),
                                    R.string.ad_clicked_without_ad
                                )
                            }
                        }
                        State.Init -> {
                            state + Action.ReportNonFatalError(
                                IllegalStateException("ad clicked without active state"),
                                R.string.inactive_state
                            )
                        }
                    }
                }
                is Event.ReportEvent -> {
                    when (state) {
                        is State.Active -> {
                            // Accepts Waiting as well as Active slots, so loading and buffering
                            // before start are still reported.
                            val adData = state.getInitializedAdDataForId(event.adId)
                            // A missing id means the callback is dropped and only a non-fatal
                            // error is logged.
                            if (adData != null) state + Action.ReportEvent(event.onAdData, adData, state.adRequestInfo) else {
                                state + Action.ReportNonFatalError(
                                    IllegalStateException("Reported Event without active ad for id"),
                                    R.string.no_active_ad_id
                                )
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
                            // Promotes the matched slot in place and passes the promoted data to
                            // the callback, so the callback sees the Active form.
                            when (event.adId) {
                                (state.adData1 as? AdData.Initialized)?.adId -> {
                                    val activeData = (state.adData1 as AdData.Initialized).toActive()
                                    state.copy(adData1 = activeData) + Action.ReportEvent(event.onAdData, activeData, state.adRequestInfo)
                                }
                                (state.adData2 as? AdData.Initialized)?.adId -> {
                                    val activeData = (state.adData2 as AdData.Initialized).toActive()
                                    state.copy(adData2 = activeData) + Action.ReportEvent(event.onAdData, activeData, state.adRequestInfo)
                                }
                                else -> {
                                    // Nothing is promoted when neither slot holds the id, so later
                                    // clicks still find no Active ad.
                                    state + Action.ReportNonFatalError(
                                        IllegalStateException("Reported Start without active ad for id"),
                                        R.string.no_active_ad_id
                                    )
                                }
                            }
                        }
                        State.Init -> {
                            state + Action.ReportNonFatalError(
                                IllegalStateException("Reporting Start without active state"),
                                R.string.inactive_state
                            )
                        }
                    }
                }
                is Event.OnAdRequestInfoUpdate -> {
                    (
                        when (state) {
                        // Both slots start UnAssigned on the first request info.
                        State.Init -> State.Active(event.adRequestInfo)
                        is State.Active -> state.copy(adRequestInfo = event.adRequestInfo)
                    }).noAction()
                }
            }
        },
    )

    init {
        // Registered before the subscriptions so any event they push has a machine to handle it.
        registerStateMachine(stateMachine)
        observeAdClickEvents()
        observeClientSideAdSessionUpdates()
    }

    private fun observeAdClickEvents() {
        // Only ClickEvent subtypes reach the when below.
        directSubscribe(adEventDispatcher.eventObserver()
            .ofType(AdEvent.ClickEvent::class.java)) { adClickEvent ->
            when (adClickEvent) {
                // AppInstall counts as a CTA click (fromCta true), LearnMore as a non-CTA click.
                AdEvent.ClickEvent.AppInstall -> stateMachine.pushEvent(Event.OnAdClick(true))
                // DSAInfo clicks are ignored here and produce neither tracking nor an error.
                AdEvent.ClickEvent.DSAInfo -> { }
                AdEvent.ClickEvent.LearnMore -> stateMachine.pushEvent(Event.OnAdClick(false))
            }
        }
    }

    private fun observeClientSideAdSessionUpdates() {
        // The two mappers turn each session context into an Optional request info; only present
        // values reach the state machine.
        directSubscribe(
            adSessionContextProvider.adSessionContext
                .map(SessionStartedFormatMapper())
                .map(SessionFormatRequestInfoMapper())
        ) {
            it.ifPresent { adRequestInfo -> stateMachine.pushEvent(Event.OnAdRequestInfoUpdate(adRequestInfo)) }
        }
    }

    /**
     * Not called in the constructor; each reporter passed here gets its own subscription for the
     * presenter's lifetime.
     */
    internal fun observeProgressUpdatesFromEventReporter(eventReporter: AdEventReporter) {
        directSubscribe(
            eventReporter.observeCompletionRateProgress()) { progressModel ->
            onCompletionRate(progressModel.completionRate, progressModel.pixelTrackable.pixelTrackableAdId)
        }
    }

    /**
     * The id comes from the progress model's pixel trackable rather than from the slot, so the
     * event reaches the slot whose ad id matches that pixel source.
     */
    private fun onCompletionRate(
        completionRate: CompletionRate,
        adId: String
    ) {

        // If the id matches no slot, none of the tracking below runs and only a non-fatal error is
        // logged.
        stateMachine.pushEvent(Event.ReportEvent(adId) { adData, adRequest ->
            clientVideoAdTracker.trackAdImpressionCompletionRate(completionRate)
            // The completion rate is tracked first for every value; this when adds the calls
            // specific to each stage.
            when (completionRate) {
                CompletionRate.Start -> {
                    clientVideoAdTracker.trackVideoAdImpression()
                    val adSystem = adData.adInfo.ad?.inLine?.adSystem
                    // Uses the VAST inline ad system, which may be null when the ad or inline
                    // element is missing; null counts as a real impression.
                    trackAdClientImpression(adSystem)
                }

                CompletionRate.FirstQuartile,
                CompletionRate.Midpoint,
                CompletionRate.ThirdQuartile -> {
                    clientVideoAdTracker.trackAdClientQuartile(completionRate)
                }

                // Finish is tracked as a quartile too, and pod completion is tracked only for the
                // pod's last ad.
                CompletionRate.Finish -> {
                    clientVideoAdTracker.trackAdClientQuartile(completionRate)
                    if (adData.adInfo.isLastAdInPod) {
                        clientVideoAdTracker.trackVideoAdPodComplete()
                    }
                }

                else -> {}
            }

            // Runs after the client tracking for every completion rate; Finish has no viewability
            // event here.
            trackViewabilityCompletionRate(completionRate, adData)
        })
    }

    private fun trackAdClientImpression(adSystem: AdSystem?) {
        // Only the Fake ad system takes the fake impression path; any other or null value goes to
        // the regular impression.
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
        // Splits on the code: for example 200 goes to the request error tracker as an Int, while
        // 400 goes to the video ad error tracker as the string "400".
        if (errorCode <= 299) {
            clientVideoAdTracker.trackVideoAdRequestError(errorCode, details, adId)
        } else {
            clientVideoAdTracker.trackVideoAdError(errorCode.toString(), errorName, details, adId)
        }

        Logger.e(
            LogTag.ADS_INFO,
            "VAES sdk error: errorCode: $errorCode, errorName: $errorName, details: $details "
        )
    }

    /**
     * Finish is not mapped here; the COMPLETE viewability event is sent from reportComplete.
     */
    private fun trackViewabilityCompletionRate(
        completionRate: CompletionRate,
        adData: AdData.Initialized
    ) {
        when (completionRate) {
            CompletionRate.Start -> {
                adViewabilityMeasurement.onViewabilityTrackingModelEvent(
                    TrackingEvents.Event.IMPRESSION,
                    adData.adInfo.adViewabilityModel
                )
            }
            CompletionRate.FirstQuartile -> {
                adViewabilityMeasurement.onViewabilityTrackingModelEvent(
                    TrackingEvents.Event.FIRST_QUARTILE,
                    adData.adInfo.adViewabilityModel
                )
            }
            CompletionRate.Midpoint -> {
                adViewabilityMeasurement.onViewabilityTrackingModelEvent(
                    TrackingEvents.Event.MIDPOINT,
                    adData.adInfo.adViewabilityModel
                )
            }
            CompletionRate.ThirdQuartile -> {
                adViewabilityMeasurement.onViewabilityTrackingModelEvent(
                    TrackingEvents.Event.THIRD_QUARTILE,
                    adData.adInfo.adViewabilityModel
                )
            }
            else -> { /* no-op */ }
        }
    }

    override fun initializeEventReporter(
        adInfo: AdInfo
    ) {
        // Slot assignment and reporter setup happen in the state updater and action handler, not
        // here.
        stateMachine.pushEvent(Event.InitializeAd(adInfo))
    }

    /**
     * Left empty; clicks reach the state machine through observeAdClickEvents instead.
     */
    override fun onAdClicked() {
    }

    override fun recordAdBreakTimeoutError(adInfo: AdInfo, duration: Long) {
        val currentAdInfo = adInfo
        val currentAdPosition = currentAdInfo?.adPosition
        // This is the number of ads in the pod, so the message reads, for
        // example "(2/3)".
        val totalAds = currentAdInfo?.adPodSize
        // For duration 5000, adPosition 2 and adPodSize 3 this gives "The Ad Break timeout of
        // (5000 ms) interrupted Ad number (2/3)".
        val errorMessage = "The Ad Break timeout of ($duration ms) interrupted Ad number " +
                "($currentAdPosition/$totalAds)"

        trackAdError(
            PlaybackError.ERROR_AD_BREAK_TIMEOUT.errorCode,
            PlaybackError.ERROR_AD_BREAK_TIMEOUT.errorName,
            errorMessage,
            adInfo?.adId
        )
    }

    /**
     * Error methods call the trackers directly, so they work even while the state is Init or the
     * ad has no slot.
     */
    override fun recordBufferTimeoutError(adInfo: AdInfo) {
        trackAdError(
            PlaybackError.ERROR_VIDEO_BUFFERING_TIMEOUT.errorCode,
            PlaybackError.ERROR_VIDEO_BUFFERING_TIMEOUT.errorName,
            "buffer timeout error",
            adInfo.adId
        )
        // Ends the ad's metrics with a timeout after the error is tracked.
        adPlayerMetricsTracker.timeout(adInfo.adId)
    }

    override fun recordInvalidClickThroughError(adInfo: AdInfo) {
        trackAdError(
            AppError.ERROR_INVALID_CLICK_THROUGH.errorCode,
            AppError.ERROR_INVALID_CLICK_THROUGH.errorName,
            "reportClickThrough: Click-Through URL is blank. Skipping...",
            adInfo.adId
        )
    }

    override fun recordLoadTimeoutError(adInfo: AdInfo) {
        trackAdError(
            VASTError.MEDIA_FILE_LOAD_TIMEOUT.errorCode,
            VASTError.MEDIA_FILE_LOAD_TIMEOUT.errorName,
            "load timeout error",
            adInfo.adId
        )
        // Same timeout bookkeeping as the buffer timeout, under a different error code.
        adPlayerMetricsTracker.timeout(adInfo.adId)
    }

    override fun recordMediaFileNotFoundError(adInfo: AdInfo) {
        trackAdError(
            VASTError.UNEXPECTED_AD_SIZE.errorCode,
            VASTError.UNEXPECTED_AD_SIZE.errorName,
            "Media File not found for ad",
            adInfo?.adId
        )
    }

    override fun recordPlayerError(adInfo: AdInfo, exception: Exception) {
        // Falls back to a fixed text when the exception has no message, and the same text goes to
        // viewability below.
        val message = exception.message ?: "player error"
        trackAdError(
            VASTError.LINEAR_AD_UNPLAYABLE.errorCode,
            VASTError.LINEAR_AD_UNPLAYABLE.errorName,
            message,
            adInfo.adId
        )

        adViewabilityMeasurement.onError(VASTError.LINEAR_AD_UNPLAYABLE, message)
    }

    override fun recordUnexpectedAdDurationError(
        adInfo: AdInfo,
        reportedDurationMs: Int,
        adDurationMs: Int
    ) {
        val details = "Bogus Ad duration measured by the MediaPlayer " +
                "[$reportedDurationMs]. Skipping this ad..."
        trackAdError(
            VASTError.UNEXPECTED_AD_DURATION.errorCode,
            VASTError.UNEXPECTED_AD_DURATION.errorName,
            details,
            adInfo.adId
        )
    }

    /**
     * Frees the ad's slot so the next InitializeAd can reuse it.
     */
    override fun removeReporterFromMap(adId: String) {
        stateMachine.pushEvent(Event.ClearAd(adId))
    }

    /**
     * No ad id is passed, so the tracker receives null for it.
     */
    override fun reportAdPodEmpty() {
        trackAdError(
            PlaybackError.ERROR_EMPTY_AD_POD.errorCode,
            PlaybackError.ERROR_EMPTY_AD_POD.errorName,
            "attempted to play an ad pod with 0 ads"
        )
    }

    /**
     * The metrics call is made outside the state machine, so it runs even when adId matches no
     * slot.
     */
    override fun reportBufferingEnd(adId: String) {
        stateMachine.pushEvent(Event.ReportEvent(adId) { adData, adRequest ->
            adData.eventReporter.reportBufferingEnd()
            adViewabilityMeasurement.onViewabilityTrackingModelEvent(
                TrackingEvents.Event.BUFFERING_END,
                adData.adInfo.adViewabilityModel
            )
            adEventDispatcher.pushEvent(
                AdEvent.ClientSide.AdBufferingEnd(
                    adMetadataHelper.createAdMetadata(adData.adInfo, adRequest)
                )
            )
        })
        // Buffering end finishes the load timing for this ad, like start and complete do.
        adPlayerMetricsTracker.finishLoading(adId)
    }

    override fun reportBufferingStart(adId: String) {
        stateMachine.pushEvent(Event.ReportEvent(adId) { adData, adRequest ->
            adData.eventReporter.reportBufferingStart()
            adEventDispatcher.pushEvent(
                AdEvent.ClientSide.AdBufferingStart(
                    adMetadataHelper.createAdMetadata(adData.adInfo, adRequest)
                )
            )
            adViewabilityMeasurement.onViewabilityTrackingModelEvent(
                TrackingEvents.Event.BUFFERING_START,
                adData.adInfo.adViewabilityModel
            )
        })
        adPlayerMetricsTracker.startBuffering(adId)
    }

    override fun reportClickThrough(adId: String) {
        // Handled in stateMachine.onAction
    }

    /**
     * Metadata is built once and shared by the dispatched event; the prefs update reads the player
     * position and channel id from the current request info.
     */
    override fun reportComplete(adId: String) {
        stateMachine.pushEvent(Event.ReportEvent(adId) { adData, adRequest ->
            adData.eventReporter.reportComplete()
            val metadata = adMetadataHelper.createAdMetadata(adData.adInfo, adRequest)

            adEventDispatcher.pushEvent(AdEvent.ClientSide.AdPlaybackCompleted(metadata))
            adViewabilityMeasurement.onViewabilityTrackingModelEvent(
                TrackingEvents.Event.COMPLETE,
                adData.adInfo.adViewabilityModel
            )
            // Stores the player position and channel id taken from the request info captured with
            // the slot lookup.
            videoAdPrefs.updateLastAdCompleteTime(
                adRequest.baseAdRequestInfo.playerAdTrackingSnapshot.position,
                adRequest.baseAdRequestInfo.channel.id
            )
        })
        adPlayerMetricsTracker.finishLoading(adId)
    }

    override fun reportDestroy() {
        // Not tied to an ad id or to the state machine.
        adPlayerMetricsTracker.theatreExit()
    }

    /**
     * The callback runs only when the ad's slot is found, while startLoading always receives the
     * timeout, which may be null, and the prefetch flag.
     */
    override fun reportLoading(adId: String, loadTimeoutMs: Int?, isPrefetch: Boolean) {
        stateMachine.pushEvent(Event.ReportEvent(adId) { adData, adRequest ->
            adData.eventReporter.reportLoading()
            adEventDispatcher.pushEvent(
                AdEvent.ClientSide.AdLoading(
                    adMetadataHelper.createAdMetadata(adData.adInfo, adRequest)
                )
            )
            adViewabilityMeasurement.onViewabilityTrackingModelEvent(
                TrackingEvents.Event.LOADING,
                adData.adInfo.adViewabilityModel
            )
        })
        adPlayerMetricsTracker.startLoading(adId, loadTimeoutMs, isPrefetch)
    }

    /**
     * Like reportAdPodEmpty, this has no ad to attribute, so no ad id is passed.
     */
    override fun reportNoPlayerAvailable() {
        trackAdError(
            PlaybackError.ERROR_MEDIA_PLAYER_ILLEGAL_STATE.errorCode,
            PlaybackError.ERROR_MEDIA_PLAYER_ILLEGAL_STATE.errorName,
            "No available preload player"
        )
    }

    override fun reportPause(adId: String) {
        stateMachine.pushEvent(Event.ReportEvent(adId) { adData, adRequest ->
            adData.eventReporter.reportPause()
            adEventDispatcher.pushEvent(
                AdEvent.ClientSide.AdPause(
                    adMetadataHelper.createAdMetadata(adData.adInfo, adRequest)
                )
            )
            adViewabilityMeasurement.onViewabilityTrackingModelEvent(
                TrackingEvents.Event.PAUSE,
                adData.adInfo.adViewabilityModel
            )
        })
    }

    override fun reportResume(adId: String) {
        stateMachine.pushEvent(Event.ReportEvent(adId) { adData, adRequest ->
            adData.eventReporter.reportResume()
            adEventDispatcher.pushEvent(
                AdEvent.ClientSide.AdResume(
                    adMetadataHelper.createAdMetadata(adData.adInfo, adRequest)
                )
            )
            adViewabilityMeasurement.onViewabilityTrackingModelEvent(
                TrackingEvents.Event.RESUME,
                adData.adInfo.adViewabilityModel
            )
        })
    }

    /**
     * Uses ReportStart rather than ReportEvent, which is what promotes the slot to Active and
     * makes later clicks on this ad trackable.
     */
    override fun reportStart(adId: String) {
        stateMachine.pushEvent(
            Event.ReportStart(adId) { adData, adRequest ->
                adData.eventReporter.reportStart()
                val metadata = adMetadataHelper.createAdMetadata(adData.adInfo, adRequest)
                adEventDispatcher.pushEvent(AdEvent.ClientSide.AdPlaybackStarted(metadata))

                clientVideoAdTracker.trackAvailable()
                // Pod start is tracked only when the metadata marks this ad as the first in its
                // pod.
                if (metadata.isFirstAdInPod()) {
                    clientVideoAdTracker.trackAdClientPodStart(adData.adInfo.adPodAdIds)
                }

                adViewabilityMeasurement.onViewabilityTrackingModelEvent(
                    TrackingEvents.Event.START, adData.adInfo.adViewabilityModel
                )
            })

        adPlayerMetricsTracker.finishLoading(adId)
    }

    /**
     * Dispatches only the completion event, with no reporter, viewability or prefs update, so
     * listeners see the ad as finished after an error.
     */
    override fun resumeContentAfterError(adId: String) {
        stateMachine.pushEvent(Event.ReportEvent(adId) { adData, adRequest ->
            adEventDispatcher.pushEvent(
                AdEvent.ClientSide.AdPlaybackCompleted(
                    adMetadataHelper.createAdMetadata(adData.adInfo, adRequest)
                )
            )
        })
    }

    override fun sendEventToPresenter(): Flowable<PreloadClientVideoAdPlayerStateProcessor.Event> {
        // Subscribers receive completion with no items; this class drives its work through its own
        // state machine.
        return Flowable.empty()
    }

    override fun startAdViewabilityAdSession(adView: View, adInfo: AdInfo) {
        // Starts the viewability session directly from adInfo, without a slot lookup.
        adViewabilityMeasurement.startAdSession(adView, adInfo.adViewabilityModel)
    }

    override fun updateSecondsPlayed(secondsPlayed: Int, adId: String) {
        // SecondsPlayedUpdater is used as the slot callback and runs only when adId matches a
        // slot.
        stateMachine.pushEvent(Event.ReportEvent(adId, SecondsPlayedUpdater(secondsPlayed)))
    }


    companion object
}
