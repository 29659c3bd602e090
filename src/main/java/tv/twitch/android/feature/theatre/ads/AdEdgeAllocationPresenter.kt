/*
 * Runs a multi-ad-format allocation flow as a state machine, taking player ad metadata through to
 * a prepared ad that is ready to show. bindMultiAdFormatAllocation feeds metadata and PBYP midroll
 * status in as events. A new session and commercial id pair starts an ad session, and the session
 * context stream then triggers a pre-request eligibility check. An eligible check requests an ad
 * from the edge API, and the response is converted and checked again before a ShowAd action is
 * emitted. Several actions are handled not in the action handler but by the Rx pipelines
 * subscribed in init, which read the action stream.
 */
package tv.twitch.android.feature.theatre.ads

import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.ads.MultiAdFormat
import tv.twitch.android.models.ads.MultiAdFormatMetadata
import tv.twitch.android.models.ads.PbypMidrollRequest
import tv.twitch.android.models.player.PlayerEvent
import tv.twitch.android.provider.experiments.helpers.DisplayAdsExperimentHelper
import tv.twitch.android.shared.ad.context.AdSessionContextProvider
import tv.twitch.android.shared.ad.context.multiAdFormat
import tv.twitch.android.shared.ad.edge.api.AdEdgeResponseConverter
import tv.twitch.android.shared.ad.edge.api.eligibility.AdEdgeEligibilityFetcher
import tv.twitch.android.shared.ad.vast.parser.pub.VastConverter
import tv.twitch.android.shared.ad.vast.parser.pub.VastParser
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.ads.models.display.DisplayAdResponse
import tv.twitch.android.shared.ads.models.edge.api.AdEdgeResponse
import tv.twitch.android.shared.ads.models.edge.api.AdRequestFormatDeclinedReason
import tv.twitch.android.shared.ads.models.sdk.errors.VASTError
import tv.twitch.android.shared.ads.models.vast.ParsingError
import tv.twitch.android.shared.ads.models.vast.VastConvertedResult
import tv.twitch.android.shared.ads.models.vast.VastType
import tv.twitch.android.shared.ads.pub.AdEdgeApiClient
import tv.twitch.android.shared.ads.tracking.AdEventReporter
import tv.twitch.android.shared.ads.tracking.TheatreAdTracker
import tv.twitch.android.shared.player.HlsMetadataTracker
import tv.twitch.android.shared.player.trackMafMetadataComplete
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.async

/**
 * Other code feeds this presenter through bindMultiAdFormatAllocation and setLastCommercialId, and
 * reads its result through observeShowAdAction.
 */
class AdEdgeAllocationPresenter @Inject constructor(
    private val adSessionContextProvider: AdSessionContextProvider,
    private val adEdgeApiClient: AdEdgeApiClient,
    @Named("adEventDispatcher") private val adEventDispatcher: EventDispatcher<AdEvent>,
    private val vastParser: VastParser,
    private val vastConverter: VastConverter,
    private val adEventReporter: AdEventReporter,
    internal val adTracker: TheatreAdTracker,
    private val adEdgeEligibilityFetcher: AdEdgeEligibilityFetcher,
    private val hlsMetadataTracker: HlsMetadataTracker,
    private val playerAdEventDataProvider: DataProvider<PlayerEvent.Metadata.Ads>,
    private val displayAdsExperimentHelper: DisplayAdsExperimentHelper,
) : RxPresenter<AdEdgeAllocationPresenter.State, BaseViewDelegate>() {

    /**
     * There are two states. In Idle, AdSessionStarted and AdEdgeResponseReturned do nothing; in
     * AdSessionInitializing they move the flow on. AdSessionInitializing also holds the metadata
     * of the commercial whose session is being set up.
     */
    sealed class State : PresenterState {
        abstract val commonAdData: CommonAdData

        data class Idle(override val commonAdData: CommonAdData) : State()

        data class AdSessionInitializing(
            override val commonAdData: CommonAdData,
            val adMetadata: MultiAdFormatMetadata,
        ) : State()

        fun updateCommonAdData(
            pbypMidrollRequest: PbypMidrollRequest? = commonAdData.pbypMidrollRequest,
            lastAdSessionId: String? = commonAdData.lastAdSessionId,
            lastCommercialId: String? = commonAdData.lastCommercialId,
        ): StateAndAction<State, Action> {
            /**
             * All three fields are written, and any argument not passed keeps its current value.
             * So a PbypStatusUpdate keeps lastAdSessionId and lastCommercialId, and
             * UpdateLastCommercialId keeps pbypMidrollRequest and lastAdSessionId.
             */
            val newCommonAdData = commonAdData.copy(
                pbypMidrollRequest = pbypMidrollRequest,
                lastAdSessionId = lastAdSessionId,
                lastCommercialId = lastCommercialId,
            )
            return when (this) {
                is Idle -> State.Idle(commonAdData = newCommonAdData).noAction()
                is AdSessionInitializing -> State.AdSessionInitializing(
                    commonAdData = newCommonAdData,
                    adMetadata = adMetadata,
                ).noAction()
            }
        }
    }

    /**
     * Carried across every state change, so that the check against the last session and commercial
     * id, and the PBYP request passed into StartAdSession and PrepareAd, survive each return to
     * Idle.
     */
    data class CommonAdData(
        val pbypMidrollRequest: PbypMidrollRequest?,
        val lastAdSessionId: String?,
        val lastCommercialId: String?,
    )

    /**
     * Events come from the public bind and setter methods, from the Rx pipelines subscribed in
     * init, and from the action handler itself, which pushes the pre-request eligibility result as
     * an event.
     */
    sealed class Event : StateUpdateEvent {
        data class PbypStatusUpdate(val pbypMidrollRequest: PbypMidrollRequest) : Event()
        data class UpdateMultiAdFormatMetadata(val metadata: MultiAdFormatMetadata) : Event()
        data class UpdateLastCommercialId(val commercialId: String?) : Event()
        data class AdSessionStarted(private val adSessionId: String?) : Event()
        object EligibleForAdRequest : Event()
        data class IneligibleForAdRequest(val reasons: List<AdRequestFormatDeclinedReason>) : Event()
        data class AdEdgeResponseReturned(val adEdgeResponse: AdEdgeResponse) : Event()
        data class ShowPreparedAd(val preparedAd: PreparedAdType) : Event()
    }

    /**
     * RequestAds, PrepareAd and ShowAd do nothing in the action handler;
     * requestAdsAfterEligibilityCheck, parseAdAndCheckEligibility and observeShowAdAction pick
     * them out of observeActions instead.
     */
    sealed class Action : PresenterAction {
        data class StartAdSession(
            val metadata: MultiAdFormatMetadata,
            private val pbypMidrollRequest: PbypMidrollRequest?,
        ) : Action()
        object PerformPreRequestEligibilityCheck : Action()
        data class ReportAdRequestFormatDeclined(
            val reasons: List<AdRequestFormatDeclinedReason>,
        ) : Action()
        object TrackTriggerAccepted : Action()
        object RequestAds : Action()
        data class PrepareAd(
            val adEdgeResponse: AdEdgeResponse,
            val adMetadata: MultiAdFormatMetadata,
            val pbypMidrollRequest: PbypMidrollRequest?,
        ) : Action()
        data class ShowAd(val preparedAd: PreparedAdType) : Action()
    }

    /**
     * DisplayAd is built from an OpenRTB display response and Vast from parsed VAST XML; both keep
     * the metadata of the commercial that led to them.
     */
    sealed class PreparedAdType {
        abstract val adMetadata: MultiAdFormatMetadata

        data class Vast(
            val vastConvertedResult: VastConvertedResult,
            override val adMetadata: MultiAdFormatMetadata,
            val pbypMidrollRequest: PbypMidrollRequest?,
            val vastType: VastType,
        ) : PreparedAdType()

        data class DisplayAd(
            val displayAdResponse: DisplayAdResponse,
            val multiAdFormat: MultiAdFormat,
            override val adMetadata: MultiAdFormatMetadata,
        ) : PreparedAdType()
    }

    companion object {}

    /**
     * Starts Idle with all stored ids null, so the first metadata event whose session id and
     * commercial id are both non-null counts as new and starts a session.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.Idle(commonAdData = CommonAdData(null, null, null)),
        actionHandler = { action ->
            when (action) {
                is Action.StartAdSession -> adSessionContextProvider.startAdSession(action.metadata)
                    .take(1)
                    .directSubscribe { adTracker.trackClientTriggerReceived() }
                Action.PerformPreRequestEligibilityCheck -> {
                    // The check is called inside the action handler, and its result is pushed back
                    // as an event rather than returned, so the next transition runs through
                    // stateUpdater like any other.
                    when (val it = adEdgeEligibilityFetcher.checkAdRequestEligibility()) {
                        is AdEdgeEligibilityFetcher.AdEdgePreRequestEligibility.Eligible -> {
                            onEligibleForAdRequest()
                        }

                        is AdEdgeEligibilityFetcher.AdEdgePreRequestEligibility.Ineligible -> {
                            onIneligibleForAdRequest(it.reasons)
                        }
                    }
                }

                is Action.RequestAds -> {}
                is Action.PrepareAd -> {}
                is Action.ShowAd -> {}

                is Action.ReportAdRequestFormatDeclined -> {
                    adTracker.trackClientTriggerDeclined(action.reasons)
                }

                is Action.TrackTriggerAccepted -> adTracker.trackClientTriggerAccepted()
            }
        },
        stateUpdater = { state: State, event: Event ->
            when (event) {
                // Updates

                is Event.PbypStatusUpdate -> {
                    state.updateCommonAdData(pbypMidrollRequest = event.pbypMidrollRequest)
                }

                is Event.UpdateMultiAdFormatMetadata -> {
                    // Built directly rather than through updateCommonAdData because the resulting
                    // state may change type; both ids are overwritten with the incoming ones even
                    // when no session is started.
                    val newCommonAdData = CommonAdData(
                        pbypMidrollRequest = state.commonAdData.pbypMidrollRequest,
                        lastCommercialId = event.metadata.commercialId,
                        lastAdSessionId = event.metadata.adSessionId,
                    )
                    // Both ids must differ from the stored ones. Example: with stored session s1
                    // and commercial c1, metadata with s2 and c2 starts a session, while s1 and
                    // c2, or s2 and c1, only stores the new ids and returns Idle.
                    val shouldTriggerAdSessionStart =
                        (event.metadata.adSessionId != state.commonAdData.lastAdSessionId) &&
                            (event.metadata.commercialId != state.commonAdData.lastCommercialId)

                    if (shouldTriggerAdSessionStart) {
                        State.AdSessionInitializing(
                            commonAdData = newCommonAdData,
                            adMetadata = event.metadata,
                        ) + Action.StartAdSession(
                            metadata = event.metadata,
                            pbypMidrollRequest = state.commonAdData.pbypMidrollRequest,
                        )
                    } else {
                        // This also turns an AdSessionInitializing state into Idle and drops its
                        // metadata, so an edge response that arrives afterwards is ignored.
                        State.Idle(commonAdData = newCommonAdData).noAction()
                    }
                }

                is Event.UpdateLastCommercialId -> {
                    state.updateCommonAdData(lastCommercialId = event.commercialId)
                }

                // Flow

                is Event.AdSessionStarted -> {
                    // A session start seen while Idle triggers no eligibility check; only the
                    // AdSessionInitializing state entered through a new metadata pair lets the
                    // flow continue.
                    when (state) {
                        is State.AdSessionInitializing ->
                            state + Action.PerformPreRequestEligibilityCheck

                        is State.Idle -> state.noAction()
                    }
                }

                is Event.IneligibleForAdRequest -> {
                    // Any state returns to Idle, which drops the pending metadata, and the decline
                    // is reported with the fetcher's reasons.
                    State.Idle(commonAdData = state.commonAdData) +
                        Action.ReportAdRequestFormatDeclined(reasons = event.reasons)
                }

                Event.EligibleForAdRequest -> {
                    // The state is kept, so AdSessionInitializing still holds the metadata needed
                    // when the edge response comes back. The accepted trigger is tracked before
                    // the request action is emitted.
                    state + Action.TrackTriggerAccepted + Action.RequestAds
                }

                is Event.AdEdgeResponseReturned -> {
                    // Returning to Idle here means a session accepts a single edge response; a
                    // later response finds Idle and is dropped.
                    when (state) {
                        is State.AdSessionInitializing ->
                            State.Idle(commonAdData = state.commonAdData) +
                                Action.PrepareAd(
                                    adEdgeResponse = event.adEdgeResponse,
                                    adMetadata = state.adMetadata,
                                    pbypMidrollRequest = state.commonAdData.pbypMidrollRequest,
                                )

                        is State.Idle -> state.noAction()
                    }
                }

                is Event.ShowPreparedAd -> {
                    // Emitted in any state, since the ad has already been prepared and has passed
                    // its eligibility check.
                    state + Action.ShowAd(preparedAd = event.preparedAd)
                }
            }
        }
    )

    /**
     * The state machine is registered before the three pipelines subscribe to it. Metadata only
     * starts flowing once bindMultiAdFormatAllocation is called.
     */
    init {
        registerStateMachine(stateMachine)
        observeAdSessionChanges()
        requestAdsAfterEligibilityCheck()
        parseAdAndCheckEligibility()
    }

    private fun observeAdSessionChanges() {
        // distinct holds every session id seen over the life of this subscription, so a repeated
        // context for the same session never restarts the eligibility check.
        adSessionContextProvider.adSessionContext.multiAdFormat()
            .distinct { it.adSessionContext.adSessionId }
            .directSubscribe(
                { stateMachine.pushEvent(Event.AdSessionStarted(it.adSessionContext.adSessionId)) },
                {
                    // An error ends this subscription, so no later session start is observed after
                    // it.
                    adEventDispatcher.pushEvent(AdEvent.AdErrorEvent.ErrorCreatingAdSessionContext)
                    Logger.e(LogTag.ADS_INFO, "error starting ad session", it)
                }
            )
    }

    private fun onEligibleForAdRequest() {
        stateMachine.pushEvent(Event.EligibleForAdRequest)
    }

    private fun onIneligibleForAdRequest(reasons: List<AdRequestFormatDeclinedReason>) {
        stateMachine.pushEvent(Event.IneligibleForAdRequest(reasons = reasons))
    }

    private fun convertResponseToPreparedAdType(
        ad: Action.PrepareAd
    ): Single<PreparedAdType> {
        // The Single.never() branches emit nothing, so no prepared ad follows. switchMapSingle
        // drops that pending Single when the next PrepareAd arrives. This happens for a display
        // response whose format getMultiAdFormat cannot derive, and for any other response type.
        return when (val adEdgeResponse = ad.adEdgeResponse) {
            is AdEdgeResponse.OpenRtbDisplayAd -> AdEdgeResponseConverter.getMultiAdFormat(
                adEdgeResponse.displayAdResponse
            )?.let {
                Single.just(
                    PreparedAdType.DisplayAd(
                        displayAdResponse = adEdgeResponse.displayAdResponse,
                        multiAdFormat = it,
                        adMetadata = ad.adMetadata,
                    )
                )
            } ?: Single.never()

            is AdEdgeResponse.VastXml ->
                vastParser.parseVast(adEdgeResponse.vastString).map {
                    // The parsed VAST type selects the converter, and MIXED_ADS or UNKNOWN yield
                    // an error result instead of a model. The type is carried along in a pair so
                    // the eligibility check and drop tracking can use it.
                    val vastType = it.vast.vastType
                    when (vastType) {
                        VastType.VIDEO_ADS -> vastConverter.convertToVideoAdVastModel(it)
                        VastType.AUDIO_ADS -> vastConverter.convertToAudioAdVastModel(it)
                        VastType.MIXED_ADS, VastType.UNKNOWN -> vastConverter.convertToError()
                    } to vastType
                }.map { (vastConvertedResult, vastType) ->
                    PreparedAdType.Vast(
                        vastConvertedResult = vastConvertedResult,
                        adMetadata = ad.adMetadata,
                        pbypMidrollRequest = ad.pbypMidrollRequest,
                        vastType = vastType,
                    )
                }

            else -> Single.never()
        }
    }

    private fun parseAdAndCheckEligibility() {
        // switchMapSingle cancels an unfinished conversion or check when a newer PrepareAd
        // arrives, so only the latest response can reach showAd. Each error is tracked by
        // doOnError, and retry() then resubscribes to the action stream, so one failed parse or
        // check does not stop later PrepareAd actions.
        stateMachine.observeActions()
            .ofType(Action.PrepareAd::class.java)
            .switchMapSingle { convertResponseToPreparedAdType(it) }
            .switchMapSingle {
                when (it) {
                    is PreparedAdType.DisplayAd -> {
                        // Display ads skip the second eligibility check and are always treated as
                        // eligible.
                        Single.just(AdEdgeEligibilityFetcher.AdEdgeAdEligibility.Eligible to it)
                    }

                    is PreparedAdType.Vast -> {
                        // VAST ads are checked against their parsed type, and the result is paired
                        // with the prepared ad for the subscriber.
                        adEdgeEligibilityFetcher.checkVastEligibility(it.vastType)
                            .map { eligibility -> eligibility to it }
                    }
                }
            }.doOnError { trackPrepareError(it) }
            .retry()
            .asyncSubscribe(
                { (eligibility, preparedAdType) ->
                    when (eligibility) {
                        is AdEdgeEligibilityFetcher.AdEdgeAdEligibility.Eligible -> showAd(preparedAdType)
                        is AdEdgeEligibilityFetcher.AdEdgeAdEligibility.Ineligible -> {
                            // Picks the format reported with the drop: DisplayAd maps to
                            // LeftThird, video and audio VAST map to their standard formats, and
                            // any other VAST type maps to null.
                            val vastFormat: MultiAdFormat? = when (preparedAdType) {
                                is PreparedAdType.DisplayAd -> MultiAdFormat.LeftThird
                                is PreparedAdType.Vast -> when (preparedAdType.vastType) {
                                    VastType.VIDEO_ADS -> MultiAdFormat.StandardVideo
                                    VastType.AUDIO_ADS -> MultiAdFormat.StandardAudio
                                    else -> null
                                }
                            }
                            adTracker.trackRequestDrop(
                                dropReason = eligibility.declineReason,
                                adFormat = vastFormat,
                            )
                        }
                    }
                },
                { trackPrepareError(it) }
            )
    }

    /**
     * Every error from the prepare pipeline is reported as a single XML parsing error that carries
     * the throwable's message and no reporting URLs, whatever actually failed.
     */
    private fun trackPrepareError(throwable: Throwable) {
        adTracker.trackFatalVastParsingErrors(
            parsingErrors = listOf(
                ParsingError(
                    error = VASTError.XML_PARSING_ERROR,
                    message = throwable.message,
                    errorReportingUrls = listOf()
                )
            ),
            adEventReporter = adEventReporter
        )
    }

    private fun requestAdsAfterEligibilityCheck() {
        // switchMap discards an older request when a newer RequestAds arrives. onErrorResumeNext
        // turns a failed request into an empty stream, so the subscription keeps serving later
        // requests. A failure pushes no event, and the state stays AdSessionInitializing until the
        // next metadata event.
        stateMachine.observeActions()
            .ofType(Action.RequestAds::class.java)
            .switchMap { adEdgeApiClient.requestAd().async().onErrorResumeNext(Flowable.empty()) }
            .directSubscribe(
                { stateMachine.pushEvent(Event.AdEdgeResponseReturned(it)) },
                { Logger.e(LogTag.ADS_INFO, "error requesting ad edge ad", it) },
            )
    }

    /**
     * Metadata only reaches the state machine once this is called; init does not subscribe to the
     * player ad events.
     */
    fun bindMultiAdFormatAllocation(midrollRequestFlowable: Flowable<PbypMidrollRequest>) {
        // Deduplicated by commercial id over the life of this subscription, so each commercial is
        // pushed at most once. The state machine then applies its own check against the last
        // session and commercial id.
        playerAdEventDataProvider.dataObserver()
            .ofType(PlayerEvent.Metadata.Ads.OnMultiformatAdRequested::class.java)
            .distinct { it.multiAdFormatMetadata.commercialId }
            .trackMafMetadataComplete(hlsMetadataTracker)
            .directSubscribe {
                Logger.d(LogTag.ADS_INFO, "MAF event: $it")
                stateMachine.pushEvent(
                    Event.UpdateMultiAdFormatMetadata(
                        metadata = it.multiAdFormatMetadata,
                    )
                )
            }

        // distinctUntilChanged only suppresses consecutive equal requests; a value seen earlier is
        // pushed again if a different one came in between.
        midrollRequestFlowable.distinctUntilChanged()
            .directSubscribe { stateMachine.pushEvent(Event.PbypStatusUpdate(it)) }
    }

    private fun showAd(preparedAdType: PreparedAdType) {
        when (preparedAdType) {
            is PreparedAdType.DisplayAd -> {
                stateMachine.pushEvent(Event.ShowPreparedAd(preparedAdType))
            }

            is PreparedAdType.Vast -> {
                // Parsing errors are tracked for every VAST result, including results that are
                // then not shown.
                val result = preparedAdType.vastConvertedResult
                adTracker.trackFatalVastParsingErrors(
                    parsingErrors = result.errors,
                    adEventReporter = adEventReporter
                )

                // UnexpectedVast and NoAdResponse end the flow here with no show event; only the
                // error tracking above runs for them.
                when (result) {
                    is VastConvertedResult.Video -> {
                        // For video, the reported impression count is the pod size; for audio it
                        // is the number of audio ads in the pod.
                        adTracker.trackAdRequestResponse(
                            TheatreAdTracker.AdRequestResponseResult.AdAvailable(
                                availableImpressions = result.adPodSize,
                                adFormat = MultiAdFormat.StandardVideo,
                            )
                        )

                        stateMachine.pushEvent(Event.ShowPreparedAd(preparedAdType))
                    }

                    is VastConvertedResult.AudioVast -> {
                        adTracker.trackAdRequestResponse(
                            TheatreAdTracker.AdRequestResponseResult.AdAvailable(
                                availableImpressions = result.audioAdsPod.audioAds.size,
                                adFormat = MultiAdFormat.StandardAudio,
                            )
                        )

                        stateMachine.pushEvent(Event.ShowPreparedAd(preparedAdType))
                    }

                    is VastConvertedResult.UnexpectedVast -> {}

                    is VastConvertedResult.NoAdResponse -> {}
                }
            }
        }
    }

    /**
     * This is the flow's output. Each ShowPreparedAd event becomes a ShowAd action, and this
     * stream filters those out of the state machine's actions.
     */
    fun observeShowAdAction(): Flowable<Action.ShowAd> =
        stateMachine.observeActions()
            .ofType(Action.ShowAd::class.java)

    /**
     * This overwrites the stored commercial id and, through updateCommonAdData, keeps the stored
     * session id and PBYP request.
     */
    fun setLastCommercialId(lastCommercialId: String) {
        // Storing a commercial id here means a later metadata event with the same commercial id
        // fails the both-ids-differ test and starts no session.
        stateMachine.pushEvent(Event.UpdateLastCommercialId(lastCommercialId))
    }
}
