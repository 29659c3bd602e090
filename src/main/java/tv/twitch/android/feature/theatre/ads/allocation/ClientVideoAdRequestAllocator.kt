/*
 * Gathers the manifest, channel, player mode and playable that a client-side video ad request
 * needs, and hands ad requests to the video ad manager once all four are known. Provider streams
 * and requestAd push events into a state machine that moves from Inactive to Bound as these pieces
 * arrive. A request made too early waits in AdRequested under a five-second timeout; a request
 * made while Bound moves to RequestingAd, which fetches channel metadata. A successful fetch emits
 * FulFillAdRequest, which is paired with the mature-gating stream and dispatched only while the
 * stream is not gated. The pending timeout subscription is shared across these paths and is
 * cleared whenever a request moves on or is gated.
 */
package tv.twitch.android.feature.theatre.ads.allocation

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.crashreporter.CrashReporterUtil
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
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.feature.theatre.R
import tv.twitch.android.models.ads.AdsPlayable
import tv.twitch.android.models.ads.ClientAdRequestMetadata
import tv.twitch.android.models.ads.MatureGatingModel
import tv.twitch.android.models.channel.ChannelMetadata
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.ad.context.AdSessionContextProvider
import tv.twitch.android.shared.ads.VideoAdManager
import tv.twitch.android.shared.ads.models.AdPlayerType
import tv.twitch.android.shared.ads.models.AdRequest
import tv.twitch.android.shared.ads.models.AdRequestInfo
import tv.twitch.android.shared.ads.models.BaseAdRequestInfo
import tv.twitch.android.shared.ads.models.context.AdSessionManifest
import tv.twitch.android.shared.api.pub.channel.IChannelApi
import tv.twitch.android.shared.player.presenters.IAdPlayerPresenter
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.util.LogTag

/**
 * When isClientVideoAdAllocationEnabled is false, the machine starts in Disabled and every event
 * is ignored, so requestAd becomes a no-op.
 */
class ClientVideoAdRequestAllocator @Inject constructor(
    private val channelApi: IChannelApi,
    private val videoAdManager: VideoAdManager,
    private val crashReporterUtil: CrashReporterUtil,
    playerModeProvider: PlayerModeProvider,
    @Named("streamChannelProvider") private val channelModelProvider: DataProvider<ChannelModel>,
    playableProvider: DataProvider<AdsPlayable>,
    @Named("isClientVideoAdAllocationEnabled") isClientVideoAdAllocationEnabled: Boolean,
    private val matureGatingProvider: DataProvider<MatureGatingModel>,
    private val playerPresenter: IAdPlayerPresenter,
    private val adSessionContextProvider: AdSessionContextProvider,
) : RxPresenter<ClientVideoAdRequestAllocator.State, BaseViewDelegate>() {

    /**
     * Property initializers and the init block run in textual order, so the state machine exists
     * before any of the subscriptions below push events into it.
     */
    private val stateMachine = buildStateMachine(isClientVideoAdAllocationEnabled)
    /**
     * Set only by startAdRequestedTimeout. Assigning null is how the later paths stop a pending
     * timeout, so it cannot push AdRequestTimedOut after the request has moved on.
     */
    private var adRequestTimeoutDisposable: Disposable? by AutoDisposeProperty()

    init {
        registerStateMachine(stateMachine)
        observePlayerModeUpdates(playerModeProvider)
        observeChannelModelUpdates(channelModelProvider)
        observePlayableModelUpdates(playableProvider)
        fulfillAdRequestsWhenNotMatureGated()
        observeManifestUpdates(playerPresenter.successfulManifestObserver())
    }

    /**
     * The only place FulFillAdRequest actions are acted on; the action handler deliberately leaves
     * them alone.
     */
    private fun fulfillAdRequestsWhenNotMatureGated() {
        val actions = stateMachine.observeActions().ofType(Action.FulFillAdRequest::class.java)
        // Seeding with NotGated lets combineLatest emit for the first action before the gating
        // provider has produced anything. The class-based comparison passes only real transitions,
        // so NotGated(a) followed by NotGated(b) is treated as unchanged.
        val gatingUpdates = matureGatingProvider.dataObserver()
            .startWith(MatureGatingModel.NotGated(null))
            .distinctUntilChanged { t1, t2 -> t1::class.java == t2::class.java }
        // combineLatest re-pairs the latest action with each new gating value. A request that
        // arrived while StreamGated is therefore dispatched once gating switches back to NotGated.
        directSubscribe(
            Flowable
                .combineLatest(actions, gatingUpdates) { action: Action.FulFillAdRequest, gating: MatureGatingModel ->
                    action to gating
                },
            onNext = { (action, gating) ->
                when (gating) {
                    is MatureGatingModel.NotGated -> {
                        // The request is being fulfilled, so any pending timeout is dropped before
                        // dispatching.
                        adRequestTimeoutDisposable = null
                        dispatchAdRequest(action.adRequest, action.boundState, action.clientAdRequestMetadata, action.channelMetadata)
                    }
                    is MatureGatingModel.StreamGated -> {
                        // While gated, nothing is dispatched; the action is kept by combineLatest
                        // until gating changes class.
                        adRequestTimeoutDisposable = null
                    }
                }
            }
        )
    }

    /**
     * The actionHandler performs side effects; stateUpdater is a pure mapping from the old state
     * and an event to a new state plus an optional action.
     */
    private fun buildStateMachine(isClientVideoAdAllocationEnabled: Boolean) = StateMachine<State, Event, Action>(
        initialState(isClientVideoAdAllocationEnabled),
        actionHandler = { action ->
            when (action) {
                is Action.UpdateChannelAdInfo -> {
                    // UpdateChannelAdInfo is emitted only when a request enters RequestingAd, so
                    // the request is no longer waiting and its timeout is cancelled before the
                    // metadata fetch starts.
                    adRequestTimeoutDisposable = null
                    updateChannelMetadata(action.channel)
                }
                is Action.FulFillAdRequest -> {
                    // Handled by the mature gating stream
                }
                is Action.ReportNonFatalError -> crashReporterUtil.logTaggedNonFatalException(LogTag.ADS, action.throwable, action.errorMessageResId)
                // Emitted whenever a request is parked in AdRequested.
                Action.StartAdRequestedTimeout -> startAdRequestedTimeout()
            }
        },
        stateUpdater = { oldState, event ->
            when {
                // Checked first so that a Disabled machine never leaves that state, whatever event
                // arrives.
                oldState is State.Disabled -> oldState.noAction()
                event is Event.ManifestUpdated -> oldState.updateManifest(event.manifest)
                event is Event.PlayerModeUpdated -> oldState.updatePlayerMode(event.playerMode)
                event is Event.ChannelUpdated -> oldState.updateChannelModel(event.channel)
                event is Event.PlayableUpdated -> oldState.updatePlayable(event.playable)
                event is Event.AdRequested -> oldState.maybeRequestAd(event)
                event is Event.ChannelMetadataUpdate -> oldState.maybeFulFillAdRequest(event)
                // A failed metadata fetch silently drops the request and returns to the Bound
                // snapshot, without reporting an error.
                event is Event.ChannelMetadataUpdateFailure -> oldState.revertToBoundState()
                // Only has an effect if the request is still in AdRequested when the timer fires.
                event is Event.AdRequestTimedOut -> oldState.cancelAdRequestIfNotFulfilled()
                else -> throw NoWhenBranchMatchedException()
            }
        }
    )

    /**
     * If the missing pieces never arrived within the timeout, the state falls back to the
     * collected Inactive snapshot. toSimpleString records which pieces were present, for example
     * "manifest: 1, channel: 0, playerMode: 1, playable: 1".
     */
    private fun State.cancelAdRequestIfNotFulfilled(): StateAndAction<State, Action> = when (this) {
        is State.Disabled -> this.noAction()
        // The ad request was never bound in time: drop it and report
        is State.AdRequested -> inactiveState + Action.ReportNonFatalError(IllegalStateException("Inactive when requesting ad: ${this.inactiveState.toSimpleString()}"), R.string.inactive_state_when_requesting_ads)
        is State.Bound -> this.noAction()
        is State.Inactive -> this.noAction()
        is State.RequestingAd -> this.noAction()
    }

    /**
     * Metadata is expected only in RequestingAd. That state returns to Bound and carries the
     * request, the latest bound snapshot and the fetched metadata into FulFillAdRequest. Every
     * other state keeps itself and reports an error.
     */
    private fun State.maybeFulFillAdRequest(event: Event.ChannelMetadataUpdate): StateAndAction<State, Action> = when (this) {
        is State.Disabled -> this.noAction()
        is State.AdRequested -> this + Action.ReportNonFatalError(IllegalStateException("fulfilling ad request in wrong state"), R.string.fulfilling_ad_request_in_wrong_state)
        is State.Bound -> this + Action.ReportNonFatalError(IllegalStateException("fulfilling ad request in wrong state"), R.string.fulfilling_ad_request_in_wrong_state)
        is State.Inactive -> this + Action.ReportNonFatalError(IllegalStateException("fulfilling ad request in wrong state"), R.string.fulfilling_ad_request_in_wrong_state)
        is State.RequestingAd -> boundState + Action.FulFillAdRequest(this.adRequest, this.boundState, this.clientAdRequestMetadata, event.channelMetadata)
    }

    /**
     * Only RequestingAd has a bound snapshot to fall back to; the other states stay as they are.
     */
    private fun State.revertToBoundState(): StateAndAction<State, Action> = when (this) {
        is State.Disabled -> this.noAction()
        is State.AdRequested -> this.noAction()
        is State.Bound -> this.noAction()
        is State.Inactive -> this.noAction()
        is State.RequestingAd -> boundState.noAction()
    }

    /**
     * Flowable.timer emits on RxJava's computation scheduler by default, so AdRequestTimedOut
     * arrives off the caller's thread after AD_REQUEST_TIMEOUT seconds.
     */
    private fun startAdRequestedTimeout() {
        adRequestTimeoutDisposable = Flowable.timer(AD_REQUEST_TIMEOUT, TimeUnit.SECONDS).subscribe {
            stateMachine.pushEvent(Event.AdRequestTimedOut)
        }
    }

    /**
     * The four update functions share one shape. Bound and RequestingAd patch their snapshot, so a
     * fulfilled request uses the newest values. Inactive becomes Bound as soon as its last missing
     * piece arrives. AdRequested patches its Inactive snapshot and retries the request.
     */
    private fun State.updateChannelModel(channel: ChannelModel): StateAndAction<State, Action> = when (this) {
        is State.Disabled -> this.noAction()
        is State.AdRequested -> this.copy(inactiveState = inactiveState.copy(channel = channel)).maybeRequestAd()
        is State.Bound -> this.copy(channel = channel).noAction()
        is State.Inactive -> if (playerMode != null && manifest != null && playable != null) {
            // Example: Inactive(manifest, null, mode, playable) receiving a channel becomes
            // Bound(manifest, channel, mode, playable).
            State.Bound(manifest, channel, playerMode, playable).noAction()
        } else {
            this.copy(channel = channel).noAction()
        }
        is State.RequestingAd -> this.copy(boundState = boundState.copy(channel = channel)).noAction()
    }

    /**
     * Also called directly from maybeRequestAd(event) to apply a manifest that was supplied with
     * the request.
     */
    private fun State.updateManifest(manifest: AdSessionManifest): StateAndAction<State, Action> = when (this) {
        is State.Disabled -> this.noAction()
        is State.AdRequested -> this.copy(inactiveState = inactiveState.copy(manifest = manifest)).maybeRequestAd()
        is State.Bound -> this.copy(manifest = manifest).noAction()
        is State.Inactive -> if (channel != null && playerMode != null && playable != null) {
            State.Bound(manifest, channel, playerMode, playable).noAction()
        } else {
            this.copy(manifest = manifest).noAction()
        }
        is State.RequestingAd -> this.copy(boundState = boundState.copy(manifest = manifest)).noAction()
    }

    private fun State.updatePlayable(playable: AdsPlayable): StateAndAction<State, Action> = when (this) {
        is State.Disabled -> this.noAction()
        is State.AdRequested -> this.copy(inactiveState = inactiveState.copy(playable = playable)).maybeRequestAd()
        is State.Bound -> this.copy(playable = playable).noAction()
        is State.Inactive -> if (playerMode != null && manifest != null && channel != null) {
            State.Bound(manifest, channel, playerMode, playable).noAction()
        } else {
            this.copy(playable = playable).noAction()
        }
        is State.RequestingAd -> this.copy(boundState = boundState.copy(playable = playable)).noAction()
    }

    private fun State.updatePlayerMode(playerMode: PlayerMode): StateAndAction<State, Action> = when (this) {
        is State.Disabled -> this.noAction()
        is State.AdRequested -> this.copy(inactiveState = inactiveState.copy(playerMode = playerMode)).maybeRequestAd()
        is State.Bound -> this.copy(playerMode = playerMode).noAction()
        is State.Inactive -> if (channel != null && manifest != null && playable != null) {
            State.Bound(manifest, channel, playerMode, playable).noAction()
        } else {
            this.copy(playerMode = playerMode).noAction()
        }
        is State.RequestingAd -> this.copy(boundState = boundState.copy(playerMode = playerMode)).noAction()
    }

    /**
     * This overload runs after a piece arrives while a request waits. Once all four fields are
     * non-null, the request moves to RequestingAd and starts the metadata fetch. Until then the
     * state is left unchanged.
     */
    private fun State.AdRequested.maybeRequestAd(): StateAndAction<State, Action> =
        if (inactiveState.playerMode != null && inactiveState.manifest != null && inactiveState.channel != null && inactiveState.playable != null) {
            val bound = State.Bound(
                manifest = inactiveState.manifest,
                channel = inactiveState.channel,
                playerMode = inactiveState.playerMode,
                playable = inactiveState.playable,
            )
            State.RequestingAd(bound, clientAdRequestMetadata, adRequest) + Action.UpdateChannelAdInfo(bound.channel)
        } else {
            this.noAction()
        }

    /**
     * Handles a new ad request. Only one request is tracked at a time: a request arriving in
     * AdRequested or RequestingAd is reported and discarded, and the existing one is kept.
     */
    private fun State.maybeRequestAd(event: Event.AdRequested): StateAndAction<State, Action> = when (this) {
        is State.Disabled -> {
            this.noAction()
        }
        is State.Inactive -> {
            // A manifest passed with the request is applied first, because it may be the last
            // piece needed to reach Bound.
            if (event.manifest != null) {
                // The action returned here is always noAction, so only the new state is used.
                val stateWithAdRequestEvent = updateManifest(event.manifest)
                // Manifest might not be enough to auto-progress to a Bound state
                if (stateWithAdRequestEvent.newState is State.Bound) {
                    // Now bound, so the ad can be requested right away
                    stateWithAdRequestEvent.newState.maybeRequestAd(event)
                } else {
                    // Manifest wasn't sufficient to progress to Bound so, keep track of this ad request
                    State.AdRequested(this.copy(manifest = event.manifest), event.clientAdRequestMetadata, event.adRequest) +
                        Action.StartAdRequestedTimeout
                }
            } else {
                // Without a manifest, the request is parked on the unchanged Inactive state until
                // the remaining pieces arrive or the timeout fires.
                State.AdRequested(this, event.clientAdRequestMetadata, event.adRequest) +
                    Action.StartAdRequestedTimeout
            }
        }
        is State.Bound -> {
            // Already bound, so the request moves directly to fetching channel metadata.
            State.RequestingAd(this, event.clientAdRequestMetadata, event.adRequest) +
                Action.UpdateChannelAdInfo(this.channel)
        }
        is State.RequestingAd -> {
            this + Action.ReportNonFatalError(IllegalStateException(("ad request already active")), R.string.ad_request_already_active)
        }
        is State.AdRequested -> {
            this + Action.ReportNonFatalError(IllegalStateException(("ad request already active")), R.string.ad_request_already_active)
        }
    }

    /**
     * Builds the request description from the bound snapshot. The ad session id is passed to the
     * tracking snapshot only for multi-ad-format requests, and is null otherwise.
     */
    private fun createAdRequestInfo(
        presenter: IAdPlayerPresenter,
        clientAdRequestMetadata: ClientAdRequestMetadata,
        boundState: State.Bound,
        channelMetadata: ChannelMetadata,
        adRequest: AdRequest,
    ): AdRequestInfo {
        val trackingSnapshot = presenter.createAdTrackingSnapshot(
            boundState.channel,
            clientAdRequestMetadata,
            adRequest.isPbypEnabled,
            (adRequest as? AdRequest.MultiAdFormatRequest)?.multiAdFormatMetadata?.adSessionId,
            boundState.manifest.videoSessionId,
        )
        // A VOD playable gives a Vod player type. Anything else is Live, marked hosted only when
        // the playable is a StreamModel whose stream type reports a hosted stream; a non-stream,
        // non-VOD playable gives Live(false).
        val adPlayerType = if (boundState.playable is VodModel) {
            AdPlayerType.Vod(boundState.playable)
        } else {
            AdPlayerType.Live((boundState.playable as? StreamModel)?.streamType?.isHostedStream() == true)
        }
        // audioOnlyMode is true only for PlayerMode.AUDIO_AND_CHAT.
        val baseAdRequestInfo = BaseAdRequestInfo(
            trackingSnapshot,
            channel = boundState.channel,
            audioOnlyMode = boundState.playerMode == PlayerMode.AUDIO_AND_CHAT,
            adPlayerType = adPlayerType,
        )
        // The second VideoAdRequestInfo argument is true only for HLS midrolls. Channel metadata
        // and the access token are used only for these video request kinds, not for
        // multi-ad-format requests.
        return when (adRequest) {
            is AdRequest.MultiAdFormatRequest -> AdRequestInfo.MultiAdFormatRequestInfo(
                baseAdRequestInfo,
                adRequest.multiAdFormatMetadata,
                adRequest.adPod,
            )
            is AdRequest.PrerollRequest,
            is AdRequest.HlsMidrollRequest,
            is AdRequest.InsertedVodMidrollRequest -> AdRequestInfo.VideoAdRequestInfo(
                baseAdRequestInfo,
                adRequest is AdRequest.HlsMidrollRequest,
                channelMetadata.adProperties,
                boundState.playerMode,
                boundState.manifest.accessToken,
                adRequest.adOpportunityStartContext,
            )
        }
    }

    /**
     * Reached only from the gating subscription, with a bound snapshot and fetched channel
     * metadata.
     */
    private fun dispatchAdRequest(
        adRequest: AdRequest,
        boundState: State.Bound,
        clientAdRequestMetadata: ClientAdRequestMetadata,
        channelMetadata: ChannelMetadata
    ) {
        val adRequestInfo = createAdRequestInfo(playerPresenter, clientAdRequestMetadata, boundState, channelMetadata, adRequest)
        // A multi-ad-format ad's session is started by the ad edge allocation that prepared it.
        if (adRequest !is AdRequest.MultiAdFormatRequest) {
            // The client-allocated session is started before requestAds, so it already exists when
            // the ad manager receives the request.
            adSessionContextProvider.startClientAllocatedAdSession(adRequestInfo)
        }
        videoAdManager.requestAds(adRequestInfo)
    }

    /**
     * Each emission becomes a ChannelUpdated event. In Inactive or AdRequested it may complete the
     * set of pieces, and in later states it refreshes the snapshot.
     */
    private fun observeChannelModelUpdates(channelProvider: DataProvider<ChannelModel>) {
        directSubscribe(channelProvider.dataObserver(),
            onNext = { channel -> stateMachine.pushEvent(Event.ChannelUpdated(channel)) })
    }

    private fun observePlayableModelUpdates(playableProvider: DataProvider<AdsPlayable>) {
        directSubscribe(playableProvider.dataObserver(),
            onNext = { playable -> stateMachine.pushEvent(Event.PlayableUpdated(playable)) })
    }

    private fun observePlayerModeUpdates(playerModeProvider: PlayerModeProvider) {
        directSubscribe(playerModeProvider.playerModeObserver(),
            onNext = { playerMode -> stateMachine.pushEvent(Event.PlayerModeUpdated(playerMode)) })
    }

    private fun observeManifestUpdates(flowable: Flowable<AdSessionManifest>) {
        directSubscribe(flowable,
            onNext = { manifest -> stateMachine.pushEvent(Event.ManifestUpdated(manifest)) })
    }

    /**
     * The fetch result drives the next transition. On success, a RequestingAd state produces
     * FulFillAdRequest. On error, it reverts to Bound.
     */
    private fun updateChannelMetadata(channelModel: ChannelModel) {
        directSubscribe(
            channelApi.fetchAndUpdateMetaData(channelModel),
            onSuccess = { metadata -> stateMachine.pushEvent(Event.ChannelMetadataUpdate(metadata)) },
            onError = { stateMachine.pushEvent(Event.ChannelMetadataUpdateFailure) }
        )
    }

    /**
     * true starts collecting with all four pieces missing; false starts in the terminal Disabled
     * state.
     */
    private fun initialState(isGatewayEnabled: Boolean) = when (isGatewayEnabled) {
        true -> State.Inactive(null, null, null, null)
        false -> State.Disabled
    }

    /**
     * Public entry point for callers that want an ad. The optional manifest lets a caller supply
     * one before the manifest stream has emitted.
     */
    fun requestAd(clientAdRequestMetadata: ClientAdRequestMetadata, adRequest: AdRequest, manifest: AdSessionManifest? = null) {
        stateMachine.pushEvent(Event.AdRequested(clientAdRequestMetadata, adRequest, manifest))
    }

    /**
     * Inactive and Bound track the four pieces. AdRequested and RequestingAd additionally hold the
     * single in-flight request.
     */
    sealed class State : PresenterState {
        object Disabled : State()
        /**
         * Any field may still be null; it becomes Bound only when all four are present.
         */
        data class Inactive(
            val manifest: AdSessionManifest?,
            val channel: ChannelModel?,
            val playerMode: PlayerMode?,
            val playable: AdsPlayable?,
        ) : State() {
            /**
             * Reports only presence as 1 or 0, never the values themselves, for the timeout error
             * message.
             */
            fun toSimpleString(): String {
                return "manifest: ${if (manifest != null) "1" else "0"}, " +
                        "channel: ${if (channel != null) "1" else "0"}, " +
                        "playerMode: ${if (playerMode != null) "1" else "0"}, " +
                        "playable: ${if (playable != null) "1" else "0"}"
            }
        }

        /**
         * All four pieces present, so a request can go straight to the metadata fetch.
         */
        data class Bound(
            val manifest: AdSessionManifest,
            val channel: ChannelModel,
            val playerMode: PlayerMode,
            val playable: AdsPlayable,
        ) : State()

        /**
         * A request waiting for missing pieces. inactiveState keeps collecting and is restored if
         * the timeout fires.
         */
        data class AdRequested(
            val inactiveState: Inactive,
            val clientAdRequestMetadata: ClientAdRequestMetadata,
            val adRequest: AdRequest,
        ) : State()

        /**
         * A request whose channel metadata fetch is in flight. boundState is restored on failure
         * and used for fulfilment on success.
         */
        data class RequestingAd(
            val boundState: Bound,
            val clientAdRequestMetadata: ClientAdRequestMetadata,
            val adRequest: AdRequest,
        ) : State()
    }

    sealed class Event : StateUpdateEvent {
        data class ManifestUpdated(val manifest: AdSessionManifest) : Event()
        data class PlayerModeUpdated(val playerMode: PlayerMode) : Event()
        data class ChannelUpdated(val channel: ChannelModel) : Event()
        data class PlayableUpdated(val playable: AdsPlayable) : Event()
        data class ChannelMetadataUpdate(val channelMetadata: ChannelMetadata) : Event()
        object ChannelMetadataUpdateFailure : Event()
        /**
         * manifest is null unless the caller of requestAd supplied one.
         */
        data class AdRequested(val clientAdRequestMetadata: ClientAdRequestMetadata, val adRequest: AdRequest, val manifest: AdSessionManifest?) : Event()
        object AdRequestTimedOut : Event()
    }

    sealed class Action : PresenterAction {
        data class UpdateChannelAdInfo(val channel: ChannelModel) : Action()
        /**
         * Carries everything dispatchAdRequest needs, so dispatch does not read the current state,
         * which may already be Bound again.
         */
        data class FulFillAdRequest(
            val adRequest: AdRequest,
            val boundState: State.Bound,
            val clientAdRequestMetadata: ClientAdRequestMetadata,
            val channelMetadata: ChannelMetadata,
        ) : Action()
        data class ReportNonFatalError(val throwable: Throwable, val errorMessageResId: Int) : Action()
        object StartAdRequestedTimeout : Action()
    }

    companion object {
        /**
         * Seconds a request may wait in AdRequested before it is dropped and reported.
         */
        private const val AD_REQUEST_TIMEOUT = 5L
    }
}
