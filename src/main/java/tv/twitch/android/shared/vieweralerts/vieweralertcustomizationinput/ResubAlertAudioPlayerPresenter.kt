/*
 * Plays one alert sound at a time through a lazily built player and tells observers when playback
 * ends. Play and pause requests go into a state machine, which produces a new state and an action,
 * and the action handler then drives the player. The player's onFinished callback feeds a Finished
 * event back into the same machine. The machine emits Finish only while in the Playing state, and
 * observePlayerUpdates turns that action into a Finished publication. The player is released on
 * destroy only if it was ever created.
 */
package tv.twitch.android.shared.vieweralerts.vieweralertcustomizationinput

import io.reactivex.Flowable

import javax.inject.Inject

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
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.ViewerAlertSound
import tv.twitch.android.models.player.BufferReason
import tv.twitch.android.models.player.PlayerEvent
import tv.twitch.android.models.player.ReassignmentModel
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.core.TwitchPlayerListener
import tv.twitch.android.shared.player.factory.PlayerFactory
import tv.twitch.android.shared.player.models.ContentFormat
import tv.twitch.android.shared.player.models.PlayerConfiguration
import tv.twitch.android.util.isInitialized

class ResubAlertAudioPlayerPresenter @Inject constructor(
    private val playerFactory: PlayerFactory,
    playerConfigurationFactory: PlayerConfiguration.Factory
) : RxPresenter<ResubAlertAudioPlayerPresenter.State, BaseViewDelegate>(), TwitchPlayerListener  {

    sealed class State : PresenterState, ViewDelegateState {
        object Init : State()
        data class Playing(private val item: ViewerAlertSound) : State()
        object Finished : State()
    }

    sealed class Event : StateUpdateEvent {
        data class Play(val item: ViewerAlertSound) : Event()
        object Pause : Event()
        object Finished : Event()
    }

    sealed class Action : PresenterAction {
        data class Play(val item: ViewerAlertSound) : Action()
        object Pause : Action()
        object Finish : Action()
    }

    sealed class AudioPlayerPresenterPub {
        object Finished : AudioPlayerPresenterPub()
    }

    /**
     * Built on first access, so no player exists until something is played or paused. This
     * presenter is passed as the listener so that its onFinished callback reaches the state
     * machine.
     */
    private val twitchPlayer: Lazy<TwitchPlayer> = lazy {
        playerFactory.createPlayer(
            playerConfigurationFactory.create(ContentFormat.MP3),
            this,
            this::class.java.simpleName
        )
    }

    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.Init,
        actionHandler = ::actionHandler,
        stateUpdater = ::processStateUpdates
    ).also {
        registerStateMachine(it)
    }

    fun play(item: ViewerAlertSound) {
        stateMachine.pushEvent(Event.Play(item))
    }

    fun pause() {
        stateMachine.pushEvent(Event.Pause)
    }

    /**
     * switchMap drops every action except Finish, so subscribers see only end-of-playback notices,
     * never play or pause.
     */
    fun observePlayerUpdates(): Flowable<AudioPlayerPresenterPub> =
        stateMachine.observeActions()
            .switchMap {
                when (it) {
                    Action.Finish -> Flowable.just<AudioPlayerPresenterPub>(AudioPlayerPresenterPub.Finished)
                    else -> Flowable.empty()
                }
            }

    private fun actionHandler(action: Action) {
        when (action) {
            is Action.Play -> {
                action.item.volume?.let {
                    // Volume is treated as a percentage: a volume of 50 gives 50 * 0.01 = 0.5 as
                    // the audio level. A null volume skips this call and leaves the level as it
                    // was.
                    twitchPlayer.value.setAudioLevel((it * .01).toFloat())
                }
                twitchPlayer.value.apply {
                    // Each Play reopens the one shared player with the new item's URL and starts
                    // it at once.
                    open(action.item.url, TwitchPlayer.UrlSourceType.MP4)
                    start()
                }
            }

            Action.Pause -> twitchPlayer.value.pause()
            Action.Finish -> {
                // Finish is published to observers through observePlayerUpdates
            }
        }
    }

    private fun processStateUpdates(state: State, event: Event): StateAndAction<State, Action> =
        when (event) {
            is Event.Play -> State.Playing(event.item) + Action.Play(event.item)
            // Pause keeps the current state, so a paused sound still counts as Playing and a later
            // onFinished can still emit Finish.
            Event.Pause -> state + Action.Pause
            Event.Finished -> {
                // Finish comes only from Playing, so a finished callback arriving in Init or after
                // an earlier Finished produces no action.
                when (state) {
                    is State.Playing -> State.Finished + Action.Finish
                    else -> state.noAction()
                }
            }
        }

    override fun onCCReceived(cc: String) {}
    override fun onPaused() {}
    override fun onStopped() {}
    override fun onFirstPlay() {}
    override fun onPlayerReady() {}
    override fun onAnalyticsEvent(name: String, eventPropsAsJsonObject: String?) {}
    override fun onVideoError(e: Exception) {}
    override fun onPlaybackStarted() {}
    override fun onMetadataEvent(playerEvent: PlayerEvent.Metadata) {}
    override fun onSizeChanged() {}
    override fun onReassignment(reassignmentModel: ReassignmentModel) {}
    override fun onPlaylistError(e: Exception) {}
    override fun onBufferingStarted(bufferReason: BufferReason) {}
    override fun onBufferingCompleted(bufferReason: BufferReason) {}
    override fun onShouldUseFallbackPlayer() {}
    override fun onFinished() {
        stateMachine.pushEvent(Event.Finished)
    }

    override fun onDestroy() {
        // Releases the player only if the lazy value was created, so destroying a presenter that
        // never played does not build a player just to free it.
        twitchPlayer.isInitialized {
            playerFactory.releasePlayer(it, this::class.java.simpleName)
        }
        super.onDestroy()
    }
}
