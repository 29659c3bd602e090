/*
 * Turns ad events, the ad player's playing state and the player mode into an AdMetadataState for
 * the ad metadata view. Every input is converted to an UpdateEvent and pushed into a single
 * StateUpdater. That updater starts at NoAdPlaying with both flags false and reduces events in
 * arrival order. Ad starts produce AdPlaying, ad ends and errors produce NoAdPlaying, and a
 * one-second ticker counts down the remaining duration while an ad plays.
 */
package tv.twitch.android.shared.ads

import io.reactivex.Flowable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.models.ads.AdFormat
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.isMiniOrPipPlayerMode
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.ads.models.AdMetadataFormat
import tv.twitch.android.shared.ads.models.AdMetadataInfo
import tv.twitch.android.shared.ads.models.AdRequestInfo
import tv.twitch.android.shared.ads.models.IPlayerAdTrackingSnapshot
import tv.twitch.android.shared.ads.models.toAdMetadataInfo
import tv.twitch.android.shared.player.ads.AdPlayingState
import tv.twitch.android.shared.player.ads.AdPlayerState
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider

class AdMetadataInputProvider @Inject constructor(
        private val adPlayerState: AdPlayerState,
        @Named("adEventsFlowable") private val adEventsFlowable: Flowable<AdEvent>,
        @Named("mainThreadScheduler") private val mainThreadScheduler: Scheduler,
        private val playerModeProvider: PlayerModeProvider
) : RxPresenter<AdMetadataState, BaseViewDelegate>() {

    /**
     * Reducer for every input; each branch carries the current minimized flag forward so player
     * mode survives ad transitions.
     */
    private val stateUpdater: StateUpdater<AdMetadataState, UpdateEvent> =
            object : StateUpdater<AdMetadataState, UpdateEvent>(AdMetadataState.NoAdPlaying(false, false)) {
                override fun processStateUpdate(currentState: AdMetadataState, updateEvent: UpdateEvent): AdMetadataState {
                    return when (updateEvent) {
                        is UpdateEvent.AdPlaying -> AdMetadataState.AdPlaying(currentState.isPlayerMinimized, AdMetadataFormat.StandardAd(updateEvent.playerAdTrackingSnapshot), updateEvent.adMetadataInfo)
                        is UpdateEvent.AdEnded -> if (currentState is AdMetadataState.AdPlaying) AdMetadataState.NoAdPlaying(currentState.isPlayerMinimized, currentState.adMetadataInfo.podPosition == currentState.adMetadataInfo.podLength - 1) else currentState
                        is UpdateEvent.PlayerModeUpdated -> currentState.copyState(updateEvent.playerMode.isMiniOrPipPlayerMode())
                        is UpdateEvent.AdRemainingDurationUpdate -> {
                            if (currentState is AdMetadataState.AdPlaying) {
                                // Each tick lowers remainingDuration by one, e.g. 15 becomes 14;
                                // ticks arriving outside AdPlaying are ignored.
                                AdMetadataState.AdPlaying(currentState.isPlayerMinimized, currentState.adMetadataFormat, currentState.adMetadataInfo.copy(remainingDuration = currentState.adMetadataInfo.remainingDuration - 1))
                            } else currentState
                        }
                    }
                }
            }

    /**
     * The updater is registered before the subscriptions that push into it are made.
     */
    init {
        registerInternalObjectForLifecycleEvents(adPlayerState)
        registerStateUpdater(stateUpdater)
        observeAdEvents()
        observeAdPlayerState()
        bindPlayerMode()
    }

    /**
     * Mini and PiP modes both count as minimized; the reducer derives that flag from each emitted
     * mode.
     */
    private fun bindPlayerMode() = directSubscribe(playerModeProvider.playerModeObserver()) {
        stateUpdater.pushStateUpdate(UpdateEvent.PlayerModeUpdated(it))
    }

    private fun observeAdEvents() = directSubscribe(adEventsFlowable) {
        when (it) {
            is AdEvent.SureStream.AdPlaybackStarted -> {
                // SureStream starts for formats other than StandardVideoAd leave the state
                // untouched.
                if (it.isStandardAd()) {
                    // SureStream starts carry no AdRequestInfo, so null is passed where
                    // client-side starts pass their request info.
                    stateUpdater.pushStateUpdate(UpdateEvent.AdPlaying(it.playerAdTrackingSnapshot, null, it.sureStreamAdMetadata.toAdMetadataInfo()))
                }
            }
            is AdEvent.ClientSide.AdPlaybackStarted -> stateUpdater.pushStateUpdate(UpdateEvent.AdPlaying(it.playerAdTrackingSnapshot, it.adMetadata.adRequestInfo, it.adMetadata.toAdMetadataInfo()))
            is AdEvent.AdSessionEndedEvent -> {
                // The standard-ad check here mirrors the start branch, so sessions that never
                // entered AdPlaying are skipped.
                if (it.isStandardAd()) {
                    stateUpdater.pushStateUpdate(UpdateEvent.AdEnded)
                }
            }
            is AdEvent.AdErrorEvent -> stateUpdater.pushStateUpdate(UpdateEvent.AdEnded)
            else -> Unit
        }
    }

    // Ticks once a second while an ad is playing so the remaining duration counts down
    private fun observeAdPlayerState() {
        // distinctUntilChanged keeps a repeated Playing from restarting the interval mid-second.
        // switchMap drops the old interval on each change, and while not playing the ticks are
        // still produced but filtered out.
        val adRemainingDuration = adPlayerState.adPlayingStateObserver()
                .map { it == AdPlayingState.Playing }
                .distinctUntilChanged()
                .switchMap { shouldEmit -> Flowable.interval(1, TimeUnit.SECONDS, mainThreadScheduler).map { shouldEmit } }
                .filter { it }
                .subscribeOn(mainThreadScheduler)
        directSubscribe(adRemainingDuration) { stateUpdater.pushStateUpdate(UpdateEvent.AdRemainingDurationUpdate) }
    }

    /**
     * Inputs accepted by stateUpdater; each subclass maps to one branch of processStateUpdate.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        data class AdPlaying(val playerAdTrackingSnapshot: IPlayerAdTrackingSnapshot, private val adRequestInfo: AdRequestInfo?, val adMetadataInfo: AdMetadataInfo) : UpdateEvent()
        object AdEnded : UpdateEvent()
        data class PlayerModeUpdated(val playerMode: PlayerMode) : UpdateEvent()
        object AdRemainingDurationUpdate : UpdateEvent()
    }

}

/**
 * Client-side events always count as standard; SureStream events count only with the
 * StandardVideoAd format, and any other event type returns false.
 */
fun AdEvent.isStandardAd(): Boolean =
        this is AdEvent.ClientSide || (this is AdEvent.SureStream && this.sureStreamAdMetadata.adFormat == AdFormat.StandardVideoAd)
