/*
 * Drives playback of a pod of audio ads through a state machine whose state is either Inactive or
 * Active, where Active holds the pod, the current position, the seconds played and the format
 * metadata. Public calls and updates from AudioAdsPlayerPresenter become events; the state updater
 * turns each event into a new state plus an action, and the action handler carries out side
 * effects on the player, the event reporter, the ad event dispatcher and the broadcast manager.
 * observePresenterUpdates republishes the same actions as a smaller public stream. A pod is
 * started or resumed only from Inactive, and only a stop report from the player returns an Active
 * machine to Inactive. The current playback context can be handed across the foreground/background
 * boundary through the dispatcher or a local broadcast.
 */
package tv.twitch.android.shared.audio.ads

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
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
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.ads.MultiAdFormatMetadata
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.provider.background.audio.Backgroundable
import tv.twitch.android.shared.ad.context.AdSessionContextProvider
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.ads.models.AudioAd
import tv.twitch.android.shared.ads.models.AudioAdsContext
import tv.twitch.android.shared.ads.models.AudioAdsPod
import tv.twitch.android.shared.ads.models.sdk.errors.PlaybackError
import tv.twitch.android.shared.ads.tracking.AdEventReporter
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.audio.ads.player.AudioAdsPlayerPresenter
import tv.twitch.android.shared.player.presenters.IAdPlayerPresenter

/**
 * Owns no view of its own; its state is consumed through the action stream and the events pushed
 * to adEventDispatcher.
 */
class AudioAdsPresenter @Inject internal constructor(
    private val audioAdsPlayerPresenter: AudioAdsPlayerPresenter,
    private val eventReporter: AdEventReporter,
    private val audioAdErrorReporter: AudioAdErrorReporter,
    @Named("adEventDispatcher") private val adEventDispatcher: EventDispatcher<AdEvent>,
    private val localBroadcastManager: LocalBroadcastManager,
    private val adSessionContextProvider: AdSessionContextProvider,
    private val adPlayerPresenter: IAdPlayerPresenter
) : RxPresenter<AudioAdsPresenter.State, BaseViewDelegate>(),
    Backgroundable {
    /**
     * When set by startAudioAdsOrAbort or continueAudioAdsOrAbort, currentAd is the element of
     * audioAdsPod.audioAds at activeAdPosition; after PlayerStartsAd both come from the player as
     * reported.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Inactive : State()
        data class Active(
            val audioAdsPod: AudioAdsPod,
            val activeAdPosition: Int,
            val secondsPlayed: Int,
            val currentAd: AudioAd,
            val multiAdFormatMetadata: MultiAdFormatMetadata
        ) : State()
    }

    /**
     * Some events come from the public methods, others from observePlayerState translating player
     * updates.
     */
    sealed class Event : StateUpdateEvent {
        data class AudioAdsPodReceived(
            val audioAdsPod: AudioAdsPod,
            val multiAdFormatMetadata: MultiAdFormatMetadata
        ) : Event()

        data class ContinuedAudioAdsReceived(val audioAdsContext: AudioAdsContext) : Event()
        data class AdTimeUpdated(val secondsPlayed: Int) : Event()
        data class PlayerStartsAd(val adPosition: Int, val currentAd: AudioAd, val secondsPlayed: Int) : Event()
        object PlayerStopsPlayingAd : Event()
        data class PushAudioAdsContext(val isFromForeground: Boolean) : Event()
        object PauseTriggered : Event()
        object ResumeTriggered : Event()
    }

    /**
     * Each action is handled by the state machine's actionHandler and is also mapped to a public
     * item or to nothing in observePresenterUpdates.
     */
    sealed class Action : PresenterAction {
        data class StartAd(val currentAd: AudioAd, val activeAdPosition: Int, val secondsPlayed: Int) : Action()
        object StopAd : Action()
        data class UpdateOverlayTimer(val secondsPlayed: Int) : Action()
        class TogglePlayPauseForPlayer protected constructor() : Action()
        object PausePlayer : Action()
        object ResumePlayer : Action()
        data class SendAudioAdsContextToOtherSide(
            val audioAdsPod: AudioAdsPod,
            val currentAdPosition: Int,
            val secondsPlayed: Int,
            val isFromForeground: Boolean,
            val multiAdFormatMetadata: MultiAdFormatMetadata
        ) : Action()
        data class PlayNewAd(val audioAdsPod: AudioAdsPod, val currentAd: AudioAd) : Action()
        data class PlayUnfinishedAd(
            val audioAdsPod: AudioAdsPod,
            val currentAdPosition: Int,
            val currentAd: AudioAd,
            val secondsPlayed: Int,
            val playerAudioLevel: Float?,
            val multiAdFormatMetadata: MultiAdFormatMetadata
        ) : Action()
    }

    data class PlayerStatus(
        val playerMode: PlayerMode,
        val isLandscape: Boolean
    )

    /**
     * The updater returns a state joined with an action through `+`, or noAction to keep a state
     * without side effects; all side effects run in actionHandler, apart from the error recorded
     * in startAudioAdsOrAbort.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.Inactive,
        actionHandler = { action ->
            when (action) {
                is Action.StartAd -> {
                    // The reporter is set up with the ad and its offset before Start is
                    // dispatched, so tracking is attached when listeners react to the start.
                    initiateEventReporter(
                        ad = action.currentAd,
                        secondsPlayed = action.secondsPlayed
                    )
                    adEventDispatcher.pushEvent(AdEvent.AudioAd.Start(action.currentAd))
                }
                is Action.StopAd -> {
                    adEventDispatcher.pushEvent(AdEvent.AudioAd.End)
                }
                is Action.TogglePlayPauseForPlayer -> {
                    audioAdsPlayerPresenter.togglePlayPause()
                }
                is Action.SendAudioAdsContextToOtherSide -> {
                    sendContextToOtherSide(action)
                }
                is Action.PlayNewAd -> {
                    // A new pod always starts at position 0 and 0 seconds with a null audio level,
                    // unlike a resumed ad, which carries the level captured in
                    // sendContextToOtherSide.
                    audioAdsPlayerPresenter.playAd(
                        audioAdsPod = action.audioAdsPod,
                        currentAdPosition = 0,
                        currentAd = action.currentAd,
                        secondsPlayed = 0,
                        playerAudioLevel = null
                    )
                }
                is Action.PlayUnfinishedAd -> {
                    // Playback of a resumed ad waits for the first successful manifest from
                    // adPlayerPresenter; take(1) makes this run once per action, and the ad
                    // session is started with the stored metadata before the player resumes at the
                    // stored position and offset.
                    adPlayerPresenter.successfulManifestObserver()
                        .take(1)
                        .directSubscribe {
                            adSessionContextProvider.startAdSession(multiAdFormatMetadata = action.multiAdFormatMetadata)
                            audioAdsPlayerPresenter.playAd(
                                audioAdsPod = action.audioAdsPod,
                                currentAdPosition = action.currentAdPosition,
                                currentAd = action.currentAd,
                                secondsPlayed = action.secondsPlayed,
                                playerAudioLevel = action.playerAudioLevel
                            )
                        }
                }
                Action.PausePlayer -> audioAdsPlayerPresenter.pausePlayer()
                Action.ResumePlayer -> audioAdsPlayerPresenter.resumePlayer()
                is Action.UpdateOverlayTimer -> {} // no side effects are generated from these actions
            }
        },
        stateUpdater = { state, event ->
            when (state) {
                // While Inactive, only the two pod events can start playback; player, timer,
                // context and pause or resume events are ignored without an action.
                State.Inactive -> {
                    when (event) {
                        is Event.AudioAdsPodReceived -> {
                            startAudioAdsOrAbort(event.audioAdsPod, event.multiAdFormatMetadata)
                        }
                        is Event.ContinuedAudioAdsReceived -> {
                            continueAudioAdsOrAbort(event.audioAdsContext)
                        }
                        is Event.PlayerStartsAd,
                        Event.PlayerStopsPlayingAd,
                        is Event.AdTimeUpdated,
                        is Event.PushAudioAdsContext,
                        Event.PauseTriggered,
                        Event.ResumeTriggered -> {
                            state.noAction()
                        }
                    }
                }
                is State.Active -> {
                    // While Active, a new or continued pod is dropped, so a second startAudioAds
                    // during playback has no effect until the player reports a stop.
                    when (event) {
                        is Event.AudioAdsPodReceived -> {
                            state.noAction()
                        }
                        is Event.ContinuedAudioAdsReceived -> {
                            state.noAction()
                        }
                        is Event.PlayerStartsAd -> {
                            // The state follows what the player says it loaded; for example, the
                            // player loading the ad at position 1 after 0 seconds sets
                            // activeAdPosition 1 and secondsPlayed 0, and StartAd triggers
                            // reporting and the start event.
                            state.copy(
                                activeAdPosition = event.adPosition,
                                secondsPlayed = event.secondsPlayed,
                                currentAd = event.currentAd
                            ) + Action.StartAd(
                                currentAd = event.currentAd,
                                activeAdPosition = event.adPosition,
                                secondsPlayed = event.secondsPlayed
                            )
                        }
                        Event.PlayerStopsPlayingAd -> {
                            // A stop discards the whole pod and its position, so afterwards a
                            // context push sends nothing.
                            State.Inactive + Action.StopAd
                        }
                        is Event.AdTimeUpdated -> {
                            // Keeping secondsPlayed current matters for handover: after a time
                            // update of 12, a PushAudioAdsContext sends secondsPlayed 12.
                            state.copy(secondsPlayed = event.secondsPlayed) +
                                Action.UpdateOverlayTimer(event.secondsPlayed)
                        }
                        is Event.PushAudioAdsContext -> {
                            // The state is unchanged; the action takes a snapshot of the pod,
                            // position, offset and metadata as they stand now.
                            state + Action.SendAudioAdsContextToOtherSide(
                                audioAdsPod = state.audioAdsPod,
                                currentAdPosition = state.activeAdPosition,
                                secondsPlayed = state.secondsPlayed,
                                isFromForeground = event.isFromForeground,
                                multiAdFormatMetadata = state.multiAdFormatMetadata
                            )
                        }
                        Event.PauseTriggered -> {
                            state + Action.PausePlayer
                        }
                        Event.ResumeTriggered -> {
                            state + Action.ResumePlayer
                        }
                    }
                }
            }
        }
    )

    private fun startAudioAdsOrAbort(
        audioAdsPod: AudioAdsPod,
        multiAdFormatMetadata: MultiAdFormatMetadata
    ): StateAndAction<State, Action> {
        // firstOrNull guards against an empty pod, which records ERROR_EMPTY_AD_POD and leaves the
        // machine Inactive with no action.
        val startingAd = audioAdsPod.audioAds.firstOrNull()
        if (startingAd != null) {
            return State.Active(
                audioAdsPod = audioAdsPod,
                activeAdPosition = 0,
                secondsPlayed = 0,
                currentAd = startingAd,
                multiAdFormatMetadata = multiAdFormatMetadata
            ) + Action.PlayNewAd(audioAdsPod = audioAdsPod, currentAd = startingAd)
        } else {
            audioAdErrorReporter.recordSpadeError(
                error = PlaybackError.ERROR_EMPTY_AD_POD,
                message = "attempted to play an ad pod with 0 ads"
            )
            return State.Inactive.noAction()
        }
    }

    private fun continueAudioAdsOrAbort(audioAdsContext: AudioAdsContext): StateAndAction<State, Action> {
        val multiAdFormatMetadata = audioAdsContext.multiAdFormatMetadata
        // getOrNull bounds the stored position; for instance position 3 in a pod of 2 ads gives
        // null, and the machine stays Inactive with no error recorded.
        val currentAd = audioAdsContext.audioAdsPod.audioAds.getOrNull(audioAdsContext.currentAdPosition)
        if (currentAd != null) {
            return State.Active(
                audioAdsPod = audioAdsContext.audioAdsPod,
                activeAdPosition = audioAdsContext.currentAdPosition,
                secondsPlayed = audioAdsContext.secondsPlayed,
                currentAd = currentAd,
                multiAdFormatMetadata = multiAdFormatMetadata
            ) + Action.PlayUnfinishedAd(
                audioAdsPod = audioAdsContext.audioAdsPod,
                currentAdPosition = audioAdsContext.currentAdPosition,
                currentAd = currentAd,
                secondsPlayed = audioAdsContext.secondsPlayed,
                playerAudioLevel = audioAdsContext.playerAudioLevel,
                multiAdFormatMetadata = multiAdFormatMetadata
            )
        } else {
            return State.Inactive.noAction()
        }
    }

    /**
     * Attaches the AudioAds availability component and sets the ad with its offset as the
     * pixel-trackable source.
     */
    private fun initiateEventReporter(ad: AudioAd, secondsPlayed: Int) {
        eventReporter.attachAvailabilityComponent(AvailabilityComponent.AudioAds)
        eventReporter.setPixelTrackableSource(ad, secondsPlayed)
    }

    init {
        // The state machine is registered first, then sub-presenters and the error reporter
        // receive lifecycle events, and player updates are observed last.
        registerStateMachine(stateMachine)

        registerSubPresentersForLifecycleEvents(audioAdsPlayerPresenter, eventReporter)
        registerInternalObjectForLifecycleEvents(audioAdErrorReporter)
        observePlayerState()
    }

    private fun observePlayerState() {
        // Player updates go through the state machine rather than straight to actions, so they are
        // ignored whenever the machine is Inactive.
        audioAdsPlayerPresenter.observePlayerUpdates().directSubscribe { stateUpdate ->
            when (stateUpdate) {
                is AudioAdsPlayerPresenter.AudioAdsPlayerPresenterPub.LoadAd -> {
                    stateMachine.pushEvent(
                        Event.PlayerStartsAd(
                            adPosition = stateUpdate.adPosition,
                            currentAd = stateUpdate.currentAd,
                            secondsPlayed = stateUpdate.secondsPlayed
                        )
                    )
                }
                is AudioAdsPlayerPresenter.AudioAdsPlayerPresenterPub.StopAd -> {
                    stateMachine.pushEvent(Event.PlayerStopsPlayingAd)
                }
                is AudioAdsPlayerPresenter.AudioAdsPlayerPresenterPub.TimeUpdated -> {
                    stateMachine.pushEvent(Event.AdTimeUpdated(stateUpdate.secondsPlayed))
                }
            }
        }
    }

    fun observePresenterUpdates(): Flowable<AudioAdsPresenterPub> {
        // switchMap swaps each action for at most one public item; actions whose effects stay
        // inside this presenter map to empty and publish nothing.
        return stateMachine.observeActions().switchMap { action: Action ->
            when (action) {
                is Action.PlayNewAd -> Flowable.just(
                    AudioAdsPresenterPub.PlayAd(
                        audioAdsPod = action.audioAdsPod,
                        currentAdPosition = 0,
                        currentAd = action.currentAd,
                        secondsPlayed = 0
                    )
                )
                is Action.PlayUnfinishedAd -> Flowable.just(
                    AudioAdsPresenterPub.PlayAd(
                        audioAdsPod = action.audioAdsPod,
                        currentAdPosition = action.currentAdPosition,
                        currentAd = action.currentAd,
                        secondsPlayed = action.secondsPlayed
                    )
                )
                is Action.StartAd -> Flowable.just(
                    AudioAdsPresenterPub.StartAd(
                        currentAd = action.currentAd,
                        activeAdPosition = action.activeAdPosition,
                        secondsPlayed = action.secondsPlayed
                    )
                )
                Action.StopAd -> Flowable.just(AudioAdsPresenterPub.StopAd)
                is Action.UpdateOverlayTimer -> Flowable.just(
                    AudioAdsPresenterPub.UpdateOverlayTimer(
                        action.secondsPlayed
                    )
                )
                is Action.TogglePlayPauseForPlayer -> {
                    // Play-pause, pause, resume and context sends act only on the player or the
                    // handover paths, so they are not published.
                    Flowable.empty()
                }
                Action.PausePlayer -> Flowable.empty()
                Action.ResumePlayer -> Flowable.empty()
                is Action.SendAudioAdsContextToOtherSide -> {
                    Flowable.empty()
                }
            }
        }
    }

    /**
     * Begins a fresh pod at its first ad; ignored if one is already Active.
     */
    fun startAudioAds(audioAdsPod: AudioAdsPod, multiAdFormatMetadata: MultiAdFormatMetadata) {
        stateMachine.pushEvent(Event.AudioAdsPodReceived(audioAdsPod, multiAdFormatMetadata))
    }

    /**
     * Resumes a pod handed over from the other side at its stored position and offset; ignored if
     * one is already Active.
     */
    fun continueAudioAds(audioAdsContext: AudioAdsContext) {
        stateMachine.pushEvent(Event.ContinuedAudioAdsReceived(audioAdsContext))
    }

    /**
     * Has an effect only while Active; isFromForeground chooses which handover path
     * sendContextToOtherSide uses.
     */
    fun sendAudioAdsContext(isFromForeground: Boolean) {
        stateMachine.pushEvent(Event.PushAudioAdsContext(isFromForeground))
    }

    /**
     * The audio level is read from the player at send time, not from state, so it reflects the
     * level when the handover happens.
     */
    private fun sendContextToOtherSide(sendAudioAdsContextToOtherSide: Action.SendAudioAdsContextToOtherSide) {
        val context = AudioAdsContext(
            audioAdsPod = sendAudioAdsContextToOtherSide.audioAdsPod,
            currentAdPosition = sendAudioAdsContextToOtherSide.currentAdPosition,
            secondsPlayed = sendAudioAdsContextToOtherSide.secondsPlayed,
            playerAudioLevel = audioAdsPlayerPresenter.playerAudioLevel,
            multiAdFormatMetadata = sendAudioAdsContextToOtherSide.multiAdFormatMetadata
        )

        // From the foreground the context goes out as a SendToBackground ad event; otherwise it is
        // sent as a local broadcast.
        if (sendAudioAdsContextToOtherSide.isFromForeground) {
            adEventDispatcher.pushEvent(AdEvent.AudioAd.SendToBackground(context))
        } else {
            // A receiver has to match both this action string and the extra key to read the
            // context.
            val broadcastIntent = Intent(
                "ptv.nop.media.action.sendAudioAdsContext"
            ).putExtra(
                "parcelableAudioAdsContext",
                context
            )
            localBroadcastManager.sendBroadcast(broadcastIntent)
        }
    }

    /**
     * Pausing and resuming reach the player only while Active; from Inactive the events produce no
     * action.
     */
    fun pause() {
        stateMachine.pushEvent(Event.PauseTriggered)
    }

    fun resume() {
        stateMachine.pushEvent(Event.ResumeTriggered)
    }

    /**
     * Public items published by observePresenterUpdates; PlayAd covers both new and resumed pods,
     * with position 0 and 0 seconds for a new one.
     */
    sealed class AudioAdsPresenterPub {
        data class StartAd(
            val currentAd: AudioAd,
            val activeAdPosition: Int,
            val secondsPlayed: Int
        ) : AudioAdsPresenterPub()

        data class PlayAd(
            val audioAdsPod: AudioAdsPod,
            val currentAdPosition: Int,
            val currentAd: AudioAd,
            val secondsPlayed: Int
        ) : AudioAdsPresenterPub()

        object StopAd : AudioAdsPresenterPub()
        data class UpdateOverlayTimer(val secondsPlayed: Int) : AudioAdsPresenterPub()
    }

    /**
     * The background-audio flag is forwarded to the player presenter without being kept here.
     */
    override fun setIsBeingUsedInBackgroundAudio(isBeingUsed: Boolean) {
        audioAdsPlayerPresenter.setIsBeingUsedInBackgroundAudio(isBeingUsed)
    }

    companion object
}
