/*
 * Builds and tracks the context for an ad session as a state machine fed by several streams. The
 * Comscore setting, Pbyp theatre state, manifests from the ad player presenter and ad playback
 * events are each turned into an UpdateEvent and pushed into one StateUpdater. That updater moves
 * the state from Partial to Full once both a manifest and a Pbyp state exist, then to
 * SessionStarted when one of the start methods is called, and to AdActiveContext when an ad
 * begins. A start made while still Partial is dropped, so the started-session stream emits nothing
 * until a later start. Consumers read results only through type-filtered views of the state
 * stream.
 */
package tv.twitch.android.shared.ad.context

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.models.ads.MultiAdFormatMetadata
import tv.twitch.android.models.ads.PbypTheatreState
import tv.twitch.android.models.ads.SureStreamAdMetadata
import tv.twitch.android.models.ads.context.SessionPlayerState
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.ads.models.AdRequestInfo
import tv.twitch.android.shared.ads.models.context.ActiveAdFormatData
import tv.twitch.android.shared.ads.models.context.AdSessionContext
import tv.twitch.android.shared.ads.models.context.AdSessionFormat
import tv.twitch.android.shared.ads.models.context.AdSessionManifest
import tv.twitch.android.shared.ads.models.context.MultiAdFormatState
import tv.twitch.android.shared.player.presenters.IAdPlayerPresenter
import tv.twitch.android.shared.privacy.ComscoreVendorGatingProvider
import tv.twitch.android.util.LogTag

/**
 * Narrows a stream of active-ad contexts to those whose session format is a multi-ad-format ad;
 * contexts of other formats are dropped, not mapped.
 */
fun Flowable<AdSessionContextState.SessionStarted.AdActiveContext>.activeMultiAdFormat() =
    filter { it.adSessionContext.adSessionFormat is AdSessionFormat.MultiAdFormatAd }

/**
 * Same filter for any started session, so it also passes contexts where no ad is active yet.
 */
fun Flowable<AdSessionContextState.SessionStarted>.multiAdFormat() =
    filter { it.adSessionContext.adSessionFormat is AdSessionFormat.MultiAdFormatAd }

/**
 * Has no view to bind; all input streams are subscribed in init, so they start flowing at
 * construction.
 */
class AdSessionContextProvider @Inject constructor(
    comscoreVendorGatingProvider: ComscoreVendorGatingProvider,
    pbypTheatreStateProvider: DataProvider<PbypTheatreState>,
    @Named("adEventsFlowable") adEventsFlowable: Flowable<AdEvent>,
    private val adPlayerPresenter: IAdPlayerPresenter
) : RxPresenter<AdSessionContextState, BaseViewDelegate>() {

    /**
     * Events the state updater folds into the current state; each carries a single changed input
     * or a session step.
     */
    sealed class UpdateEvent : StateUpdateEvent {

        data class ManifestUpdated(val adSessionManifest: AdSessionManifest) : UpdateEvent()

        data class PbypStateUpdated(val pbypState: PbypTheatreState) : UpdateEvent()

        data class ComScoreSettingUpdated(val isComScoreVendorGated: Boolean) : UpdateEvent()

        data class ActiveAdUpdate(val activeAdFormatData: ActiveAdFormatData) : UpdateEvent()

        data class PlayerVolumeUpdate(val playerVolume: Float) : UpdateEvent()

        /**
         * Start events for the three session formats; each builds its AdSessionFormat from its own
         * private payload and carries the player state read when the session was requested.
         */
        sealed class AdSessionStart : UpdateEvent() {

            abstract val sessionPlayerState: SessionPlayerState
            abstract val adSessionFormat: AdSessionFormat

            data class MutliAdFormatAdSessionStart(
                private val multiAdFormatMetadata: MultiAdFormatMetadata,
                override val sessionPlayerState: SessionPlayerState
            ) : AdSessionStart() {
                /**
                 * Computed on each access rather than stored, so only the wrapped format is
                 * exposed, not the raw metadata.
                 */
                override val adSessionFormat: AdSessionFormat
                    get() = AdSessionFormat.MultiAdFormatAd(multiAdFormatMetadata)
            }

            data class ClientAllocatedAdSessionStart(
                private val adRequestInfo: AdRequestInfo,
                override val sessionPlayerState: SessionPlayerState
            ) : AdSessionStart() {
                /**
                 * Takes the ad session id and position from the request's tracking snapshot and
                 * the rads token from its base info, and keeps the whole request as well.
                 */
                override val adSessionFormat: AdSessionFormat
                    get() = AdSessionFormat.ClientInterruptiveAd(
                        adRequestInfo.baseAdRequestInfo.playerAdTrackingSnapshot.adSessionId,
                        adRequestInfo.baseAdRequestInfo.playerAdTrackingSnapshot.position,
                        adRequestInfo.baseAdRequestInfo.radsToken,
                        adRequestInfo
                    )
            }

            data class SureStreamAdSessionStart(
                private val sureStreamAdMetadata: SureStreamAdMetadata,
                override val sessionPlayerState: SessionPlayerState
            ) : AdSessionStart() {
                override val adSessionFormat: AdSessionFormat
                    get() = AdSessionFormat.SureStreamVideoAd(sureStreamAdMetadata)
            }
        }

        /**
         * Sent when a video request made inside a multi-ad-format session returns; only a
         * MultiAdFormatAd session in ContextAvailable records it.
         */
        data class OnMultiAdFormatVideoRequestReturned(val adRequestInfo: AdRequestInfo) : UpdateEvent()
    }

    /**
     * Starts as an empty Partial. Each branch below decides, per current state, which events
     * change what; events a state does not handle return that state unchanged.
     */
    private val stateUpdater = object : StateUpdater<AdSessionContextState, UpdateEvent>(AdSessionContextState.Partial()) {
        override fun processStateUpdate(
            currentState: AdSessionContextState,
            updateEvent: UpdateEvent
        ): AdSessionContextState = when (currentState) {
            is AdSessionContextState.Partial -> {
                // While Partial, setting events are collected, but start, active-ad and
                // request-returned events are dropped rather than queued.
                val partialState = when (updateEvent) {
                    is UpdateEvent.ComScoreSettingUpdated -> currentState.copy(
                        isComScoreConsentGiven = updateEvent.isComScoreVendorGated
                    )
                    is UpdateEvent.ManifestUpdated ->
                        currentState.copy(adSessionManifest = updateEvent.adSessionManifest)
                    is UpdateEvent.PbypStateUpdated ->
                        currentState.copy(pbypState = updateEvent.pbypState)
                    is UpdateEvent.AdSessionStart,
                    is UpdateEvent.ActiveAdUpdate,
                    is UpdateEvent.OnMultiAdFormatVideoRequestReturned -> currentState
                    is UpdateEvent.PlayerVolumeUpdate -> currentState.copy(playerVolume = updateEvent.playerVolume)
                }

                // Promotes to Full as soon as both manifest and Pbyp state are set; the Comscore
                // flag may still be its default false and volume may stay null. Example: Pbyp
                // arrives first and the state stays Partial; the manifest arrives next and the
                // result is Full.
                if (partialState.adSessionManifest != null && partialState.pbypState != null) {
                    AdSessionContextState.Full(
                        adSessionManifest = partialState.adSessionManifest,
                        isComScoreConsentGiven = partialState.isComScoreConsentGiven,
                        pbypState = partialState.pbypState,
                        playerVolume = partialState.playerVolume
                    )
                } else {
                    partialState
                }
            }
            is AdSessionContextState.Full -> {
                // For a start event this value is not used, but it equals currentState anyway,
                // since start events leave a Full state unchanged.
                val updatedFullState = handleFullStateUpdateEvent(currentState, updateEvent)
                // Full only reacts to a start; an active-ad update is dropped because there is no
                // session to attach it to.
                when (updateEvent) {
                    is UpdateEvent.AdSessionStart -> createAdSessionContext(currentState, updateEvent)
                    is UpdateEvent.ActiveAdUpdate,
                    is UpdateEvent.ComScoreSettingUpdated,
                    is UpdateEvent.ManifestUpdated,
                    is UpdateEvent.PbypStateUpdated,
                    is UpdateEvent.OnMultiAdFormatVideoRequestReturned,
                    is UpdateEvent.PlayerVolumeUpdate -> updatedFullState
                }
            }
            is AdSessionContextState.SessionStarted.ContextAvailable -> {
                // A new start replaces the session using the saved full state; an active ad moves
                // the state to AdActiveContext. Setting events update fullState, but only volume
                // also reaches the session context, so manifest, Comscore and Pbyp changes do not
                // alter a running session's context.
                when (updateEvent) {
                    is UpdateEvent.AdSessionStart -> createAdSessionContext(currentState.fullState, updateEvent)
                    is UpdateEvent.ActiveAdUpdate -> AdSessionContextState.SessionStarted.AdActiveContext(
                        currentState.fullState,
                        currentState.adSessionContext,
                        updateEvent.activeAdFormatData
                    )
                    is UpdateEvent.ComScoreSettingUpdated,
                    is UpdateEvent.ManifestUpdated,
                    is UpdateEvent.PbypStateUpdated,
                    is UpdateEvent.PlayerVolumeUpdate -> currentState.copy(
                        fullState = handleFullStateUpdateEvent(currentState.fullState, updateEvent),
                        adSessionContext = handleAdSessionContextUpdate(currentState.adSessionContext, updateEvent)
                    )
                    is UpdateEvent.OnMultiAdFormatVideoRequestReturned -> {
                        // Only a multi-ad-format session records the returned request, switching
                        // its state to Vast with that request; the other formats keep their format
                        // as it is.
                        val adSessionFormat = currentState.adSessionContext.adSessionFormat
                        val updatedAdSessionFormat = when (adSessionFormat) {
                            is AdSessionFormat.ClientInterruptiveAd -> adSessionFormat
                            is AdSessionFormat.MultiAdFormatAd -> adSessionFormat.copy(
                                multiAdFormatState = MultiAdFormatState.Vast(
                                    updateEvent.adRequestInfo
                                )
                            )
                            is AdSessionFormat.SureStreamVideoAd -> adSessionFormat
                        }
                        // Only the session format changes here; fullState is kept as it was.
                        currentState.copy(
                            adSessionContext = currentState.adSessionContext.copy(
                                adSessionFormat = updatedAdSessionFormat
                            )
                        )
                    }
                }
            }
            is AdSessionContextState.SessionStarted.AdActiveContext -> {
                // A new active ad replaces the previous one within the same session, and a start
                // drops the active ad and goes back to ContextAvailable. A request-returned event
                // here reaches neither helper's changes, so the format is not switched to Vast
                // once an ad is active.
                when (updateEvent) {
                    is UpdateEvent.ActiveAdUpdate ->
                        currentState.copy(activeAdFormatData = updateEvent.activeAdFormatData)
                    is UpdateEvent.AdSessionStart ->
                        createAdSessionContext(currentState.fullState, updateEvent)
                    is UpdateEvent.ComScoreSettingUpdated,
                    is UpdateEvent.ManifestUpdated,
                    is UpdateEvent.PbypStateUpdated,
                    is UpdateEvent.OnMultiAdFormatVideoRequestReturned,
                    is UpdateEvent.PlayerVolumeUpdate -> currentState.copy(
                        fullState = handleFullStateUpdateEvent(currentState.fullState, updateEvent),
                        adSessionContext = handleAdSessionContextUpdate(currentState.adSessionContext, updateEvent)
                    )
                }
            }
        }
    }

    /**
     * The updater is registered before any source is subscribed, so the state stream is wired up
     * before the first event is pushed.
     */
    init {
        registerStateUpdater(stateUpdater)
        bindComscoreVendorGating(comscoreVendorGatingProvider)
        bindPbyp(pbypTheatreStateProvider)
        // When the player presenter gives no manifest observer, nothing is bound and the state can
        // never leave Partial, because only this source supplies a manifest.
        adPlayerPresenter.successfulManifestObserver()?.let(::bindManifestObservable)
        // Only these four ad-start events become active-ad data; every other ad event is ignored.
        directSubscribe(adEventsFlowable) { adEvent ->
            when (adEvent) {
                is AdEvent.ClientSide.AdLoading -> {
                    onAdFormatActive(ActiveAdFormatData.ActiveClientVideoAdData(adEvent.adMetadata))
                }
                is AdEvent.SureStream.AdPlaybackStarted -> {
                    onAdFormatActive(ActiveAdFormatData.ActiveSureStreamAdData(adEvent.sureStreamAdMetadata))
                }
                is AdEvent.DisplayAd.Start -> {
                    onAdFormatActive(ActiveAdFormatData.ActiveDisplayAdData(adEvent.displayAdInfo))
                }
                is AdEvent.AudioAd.Start -> {
                    onAdFormatActive(ActiveAdFormatData.ActiveAudioAdData(adEvent.audioAd))
                }
                else -> {}
            }
        }
    }

    /**
     * Each emitted tracking-enabled value becomes an event whose value is stored as
     * isComScoreConsentGiven.
     */
    private fun bindComscoreVendorGating(comscoreVendorGatingProvider: ComscoreVendorGatingProvider) {
        directSubscribe(comscoreVendorGatingProvider.observeComscoreTrackingEnabled()) { isEnabled ->
            stateUpdater.pushStateUpdate(UpdateEvent.ComScoreSettingUpdated(isEnabled))
        }
    }

    private fun bindManifestObservable(manifestObservable: Flowable<AdSessionManifest>) {
        directSubscribe(manifestObservable) { manifest ->
            stateUpdater.pushStateUpdate(UpdateEvent.ManifestUpdated(manifest))
        }
    }

    private fun bindPbyp(pbypTheatreStateProvider: DataProvider<PbypTheatreState>) {
        // distinctUntilChanged drops repeated equal Pbyp states, so only changes reach the
        // updater.
        val pbypFlowable = pbypTheatreStateProvider.dataObserver().distinctUntilChanged()
        directSubscribe(pbypFlowable) { pbypState ->
            stateUpdater.pushStateUpdate(UpdateEvent.PbypStateUpdated(pbypState))
        }
    }

    /**
     * Copies the full state's manifest, Comscore flag, Pbyp state and volume into the new context;
     * after this the context only picks up volume changes, through handleAdSessionContextUpdate.
     */
    private fun createAdSessionContext(
        currentFullState: AdSessionContextState.Full,
        updateEvent: UpdateEvent.AdSessionStart
    ): AdSessionContextState.SessionStarted.ContextAvailable {
        val adSessionContext = AdSessionContext(
            updateEvent.sessionPlayerState,
            updateEvent.adSessionFormat,
            currentFullState.adSessionManifest,
            currentFullState.isComScoreConsentGiven,
            currentFullState.pbypState,
            currentFullState.playerVolume
        )

        return AdSessionContextState.SessionStarted.ContextAvailable(
            fullState = currentFullState,
            adSessionContext = adSessionContext
        )
    }

    /**
     * Volume is the only input mirrored into a live session context; every other event returns the
     * context as is.
     */
    private fun handleAdSessionContextUpdate(
        currentAdSessionContext: AdSessionContext,
        updateEvent: UpdateEvent
    ): AdSessionContext {
        return when (updateEvent) {
            is UpdateEvent.PlayerVolumeUpdate -> currentAdSessionContext.copy(
                playerVolume = updateEvent.playerVolume
            )
            else -> currentAdSessionContext
        }
    }

    /**
     * Applies setting events to a full state; session and ad events leave it unchanged, so callers
     * may pass any event.
     */
    private fun handleFullStateUpdateEvent(
        currentFullState: AdSessionContextState.Full,
        updateEvent: UpdateEvent
    ): AdSessionContextState.Full {
        return when (updateEvent) {
            is UpdateEvent.ComScoreSettingUpdated ->
                currentFullState.copy(isComScoreConsentGiven = updateEvent.isComScoreVendorGated)
            is UpdateEvent.ManifestUpdated ->
                currentFullState.copy(adSessionManifest = updateEvent.adSessionManifest)
            is UpdateEvent.PbypStateUpdated ->
                currentFullState.copy(pbypState = updateEvent.pbypState)
            is UpdateEvent.PlayerVolumeUpdate ->
                currentFullState.copy(playerVolume = updateEvent.playerVolume)
            is UpdateEvent.AdSessionStart,
            is UpdateEvent.ActiveAdUpdate,
            is UpdateEvent.OnMultiAdFormatVideoRequestReturned -> currentFullState
        }
    }

    /**
     * Active-ad data only takes effect once a session has started; in Partial or Full it is
     * dropped.
     */
    private fun onAdFormatActive(nextAdData: ActiveAdFormatData) {
        stateUpdater.pushStateUpdate(UpdateEvent.ActiveAdUpdate(nextAdData))
    }

    /**
     * Reads the player state, pushes the start event built from it and returns the started-session
     * stream. A null player state fails the non-null assertion; that exception, or any other
     * thrown here, is logged as a non-fatal and returned as an error Flowable instead of being
     * thrown. The returned stream is not tied to this start: it carries any SessionStarted state.
     */
    private fun startSession(
        startBlock: (SessionPlayerState) -> UpdateEvent.AdSessionStart
    ): Flowable<AdSessionContextState.SessionStarted> {
        return try {
            val sessionPlayerState: SessionPlayerState = adPlayerPresenter.sessionPlayerState!!
            stateUpdater.pushStateUpdate(startBlock(sessionPlayerState))
            adSessionContext
        } catch (e: Exception) {
            CrashReporterUtil.logTaggedNonFatalException(LogTag.ADS, e, R.string.ad_session_state_unavailable)
            Flowable.error(e)
        }
    }

    /**
     * Emits only while an ad is active within a session.
     */
    fun getActiveAdSessionContext(): Flowable<AdSessionContextState.SessionStarted.AdActiveContext> {
        return stateObserver().ofType(AdSessionContextState.SessionStarted.AdActiveContext::class.java)
    }

    /**
     * Passes both ContextAvailable and AdActiveContext states.
     */
    val adSessionContext: Flowable<AdSessionContextState.SessionStarted>
        get() = stateObserver().ofType(AdSessionContextState.SessionStarted::class.java)

    fun onMultiAdFormatVideoRequestReturned(adRequestInfo: AdRequestInfo) {
        stateUpdater.pushStateUpdate(UpdateEvent.OnMultiAdFormatVideoRequestReturned(adRequestInfo))
    }

    /**
     * The three start methods differ only in which start event they build from the supplied player
     * state.
     */
    fun startAdSession(multiAdFormatMetadata: MultiAdFormatMetadata): Flowable<AdSessionContextState.SessionStarted> {
        return startSession {
            UpdateEvent.AdSessionStart.MutliAdFormatAdSessionStart(multiAdFormatMetadata, it)
        }
    }

    fun startClientAllocatedAdSession(adRequestInfo: AdRequestInfo): Flowable<AdSessionContextState.SessionStarted> {
        return startSession { sessionPlayerState ->
            UpdateEvent.AdSessionStart.ClientAllocatedAdSessionStart(adRequestInfo, sessionPlayerState)
        }
    }

    fun startSureStreamAdSession(sureStreamAdMetadata: SureStreamAdMetadata): Flowable<AdSessionContextState.SessionStarted> {
        return startSession {
            UpdateEvent.AdSessionStart.SureStreamAdSessionStart(sureStreamAdMetadata, it)
        }
    }

    /**
     * Volume is kept in Partial and Full and, once a session exists, also copied into its context.
     */
    fun updatePlayerVolume(playerVolume: Float) {
        stateUpdater.pushStateUpdate(UpdateEvent.PlayerVolumeUpdate(playerVolume))
    }
}
