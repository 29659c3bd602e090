/*
 * Decides when playback moves into and out of background audio with a two-state machine,
 * Foreground and Background. The live and VOD entry points read the first manifest response to get
 * an audio-only quality name, pack it into a bundle and push MaybeStartBackgroundAudio. The state
 * updater checks audioDeviceManager, and if allowed it moves to Background and emits
 * StartBackgroundAudio, whose handler flags the player and every backgroundable component and
 * hands them to the holder. onForegroundResumed reverses that. onDestroy while in Background only
 * tells the holder, and Bluetooth changes may pause playback.
 */
package tv.twitch.android.shared.background.audio

import android.os.Bundle
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.provider.background.audio.BackgroundableComponents
import tv.twitch.android.shared.background.audio.media.MediaNotificationPresenter
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse
import tv.twitch.android.shared.player.presenters.PlayerPresenter
import tv.twitch.android.shared.preferences.AppSettingsManager
import tv.twitch.android.shared.preferences.BackgroundAudioSetting

/**
 * Handles logic for whether or not we should be in background audio mode
 */
class BackgroundAudioPresenter @Inject constructor(
    private val audioDeviceManager: AudioDeviceManager,
    private val playerPresenter: PlayerPresenter,
    private val backgroundableComponents: BackgroundableComponents,
    private val backgroundAudioPlayerHolder: BackgroundAudioPlayerHolder,
    private val mediaNotificationPresenter: MediaNotificationPresenter,
    bluetoothStatusProvider: BluetoothStatusProvider,
    private val appSettingsManager: AppSettingsManager
) : RxPresenter<BackgroundAudioPresenter.State, BaseViewDelegate>() {

    /**
     * Background carries an optional Bluetooth status, but the only transition into it passes
     * null, and isInBackgroundAudio checks only the type.
     */
    sealed class State : PresenterState {
        object Foreground : State()
        data class Background(val bluetoothStatus: BluetoothStatusProvider.BluetoothDeviceStatus? = null) : State()
    }

    sealed class Event : StateUpdateEvent {
        object OnActive : Event()
        object OnDestroy : Event()
        data class OnBluetoothStatusChanged(val bluetoothStatus: BluetoothStatusProvider.BluetoothDeviceStatus) : Event()
        data class MaybeStartBackgroundAudio(val legacyBundle: Bundle) : Event()
    }

    /**
     * Each action maps to exactly one side effect in actionHandler below; the state updater only
     * chooses the next state and an optional action.
     */
    sealed class Action : PresenterAction {
        object ReturnFromBackgroundAudio : Action()
        object DetachedBackgroundAudio : Action()
        data class StartBackgroundAudio(val legacyBundle: Bundle) : Action()
        object PauseOnBluetoothDisconnect : Action()
    }

    private val stateMachine: StateMachine<State, Event, Action> =
        StateMachine(
            initialState = State.Foreground,
            actionHandler = { action ->
                when (action) {
                    Action.ReturnFromBackgroundAudio -> exitBackgroundAudio()
                    // Unlike ReturnFromBackgroundAudio, this does not run exitBackgroundAudio, so
                    // the background flags stay set and the holder keeps its components; it is
                    // only told the activity is gone.
                    Action.DetachedBackgroundAudio -> backgroundAudioPlayerHolder.onPlaybackActivityDestroyed()
                    is Action.StartBackgroundAudio -> enterBackgroundAudio()
                    Action.PauseOnBluetoothDisconnect -> playerPresenter.pause()
                }
            },
            stateUpdater = { state: State, event: Event ->
                when (event) {
                    Event.OnActive -> {
                        // Resuming while already in Foreground gives no action, so
                        // exitBackgroundAudio runs only on a real Background to Foreground change.
                        if (state is State.Foreground) {
                            state.noAction()
                        } else {
                            State.Foreground + Action.ReturnFromBackgroundAudio
                        }
                    }
                    Event.OnDestroy -> {
                        // OnDestroy never changes the state; in Foreground the action is null and
                        // the state is returned as it is.
                        val action = when (state) {
                            is State.Background -> Action.DetachedBackgroundAudio
                            else -> null
                        }
                        state + action
                    }
                    is Event.MaybeStartBackgroundAudio -> {
                        // The device check runs when the event is handled, not when the bundle was
                        // built. If it fails, the state is kept. If it passes while already in
                        // Background, the state becomes Background(null) again and
                        // StartBackgroundAudio is emitted again, so enterBackgroundAudio runs a
                        // second time.
                        if (canStartBackgroundAudioNotificationService()) {
                            State.Background(null) + Action.StartBackgroundAudio(event.legacyBundle)
                        } else {
                            state.noAction()
                        }
                    }
                    is Event.OnBluetoothStatusChanged -> {
                        // Bluetooth events never change the state; they can only add a pause
                        // action.
                        val bluetoothStatusAction = maybePauseOnBluetoothDisconnect(state, event)
                        state + bluetoothStatusAction
                    }
                }
            }
        )

    init {
        registerStateMachine(stateMachine)

        // This subscription starts at construction, so status changes also arrive while in
        // Foreground; maybePauseOnBluetoothDisconnect filters those out.
        bluetoothStatusProvider.observeBlueToothDeviceChanges().directSubscribe {
            stateMachine.pushEvent(Event.OnBluetoothStatusChanged(bluetoothStatus = it))
        }
    }

    private fun canStartBackgroundAudioNotificationService(): Boolean {
        return audioDeviceManager.shouldPlayBackgroundAudio()
    }

    /**
     * The holder gets the same player and component list that were just flagged, so it holds the
     * components that are marked as being in background use.
     */
    private fun enterBackgroundAudio() {
        mediaNotificationPresenter.onBackgroundAudioModeChanged(true)
        backgroundableComponents.backgroundables.forEach { backgroundableComponent ->
            backgroundableComponent.setIsBeingUsedInBackgroundAudio(true)
        }
        playerPresenter.setIsBeingUsedInBackgroundAudio(true)
        backgroundAudioPlayerHolder.setComponentsForBackgroundPlayback(
            playerPresenter,
            backgroundableComponents.backgroundables
        )
    }

    /**
     * Clears the player flag before the component flags, the reverse of the order used on entry,
     * then drops the holder's references.
     */
    private fun exitBackgroundAudio() {
        mediaNotificationPresenter.onBackgroundAudioModeChanged(false)
        playerPresenter.setIsBeingUsedInBackgroundAudio(false)
        backgroundableComponents.backgroundables.forEach { backgroundableComponent ->
            backgroundableComponent.setIsBeingUsedInBackgroundAudio(false)
        }
        backgroundAudioPlayerHolder.clearComponents()
    }

    /**
     * @return Flowable emitting the audio only quality name of the first manifest response, empty if there is none
     */
    private fun getAudioOnlyName(manifestObservable: Observable<ManifestResponse>): Flowable<String> {
        // Only the first response counts because of take(1). A failure or a null audio-only name
        // yields an empty Flowable, so the caller's subscriber never runs and no start event is
        // pushed.
        return manifestObservable
            .take(1)
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap {
                if (it is ManifestResponse.Success) {
                    val audioOnlyName = it.model.audioOnlyName
                    if (audioOnlyName != null) {
                        return@switchMap Flowable.just(audioOnlyName)
                    }
                }
                Flowable.empty<String>()
            }
    }

    /**
     * Pauses only when the setting is HeadphonesSpeaker, the status is Disconnected and the state
     * is Background. For example, a disconnect in Foreground under HeadphonesSpeaker gives null,
     * and any status under Always or Never gives null.
     */
    private fun maybePauseOnBluetoothDisconnect(state: State, event: Event.OnBluetoothStatusChanged): Action? {
        val backgroundAudioSetting = appSettingsManager.backgroundAudioSetting

        return when (backgroundAudioSetting) {
            BackgroundAudioSetting.Always, BackgroundAudioSetting.Never -> {
                null
            }
            BackgroundAudioSetting.HeadphonesSpeaker -> {
                when (event.bluetoothStatus) {
                    BluetoothStatusProvider.BluetoothDeviceStatus.Disconnected -> {
                        when (state) {
                            is State.Background -> {
                                Action.PauseOnBluetoothDisconnect
                            }
                            is State.Foreground -> {
                                null
                            }
                        }
                    }
                    BluetoothStatusProvider.BluetoothDeviceStatus.BluetoothConnected -> {
                        null
                    }
                }
            }
        }
    }

    /*** Public API ***/

    fun isInBackgroundAudio(): Flowable<Boolean> = stateObserver().map { it is State.Background }

    /**
     * Runs at most once per call, after the first manifest response, and only when it has an
     * audio-only name.
     */
    fun maybeStartBackgroundAudioForLive(
        manifestObservable: Observable<ManifestResponse>,
        channel: ChannelModel,
        stream: StreamModel,
        extras: Bundle,
        playbackSessionId: String
    ) {
        getAudioOnlyName(manifestObservable).directSubscribe { audioOnlyName ->
            val bundle = Bundle().apply {
                putString("playbackSessionId", playbackSessionId)
                putParcelable("channel", channel)
                putString("quality_name", audioOnlyName)
                putParcelable("stream", stream)
                // putAll runs last, so a key in extras that matches one above, such as "channel",
                // replaces the value set here.
                putAll(extras)
            }
            stateMachine.pushEvent(Event.MaybeStartBackgroundAudio(bundle))
        }
    }

    /**
     * Same flow as the live version, but with a VOD model and no caller extras merged in.
     */
    fun maybeStartBackgroundAudioForVod(
        manifestObservable: Observable<ManifestResponse>,
        channel: ChannelModel,
        vod: VodModel,
        currentVideoTimeInMis: Int?,
        playbackSessionId: String
    ) {
        getAudioOnlyName(manifestObservable).directSubscribe { audioOnlyName ->
            val bundle = Bundle().apply {
                putString("playbackSessionId", playbackSessionId)
                putParcelable("channel", channel)
                putString("quality_name", audioOnlyName)
                putParcelable("vodModel", vod)
                // The position key is left out entirely when the time is null, so readers of the
                // bundle must handle its absence.
                if (currentVideoTimeInMis != null) {
                    putInt("vodPosition", currentVideoTimeInMis)
                }
            }

            stateMachine.pushEvent(Event.MaybeStartBackgroundAudio(bundle))
        }
    }

    /**
     * Emits Unit for every StartBackgroundAudio action, including repeated starts while already in
     * Background.
     */
    fun observeBackgroundAudioStarted(): Flowable<Unit> {
        return stateMachine.observeActions()
            .ofType(Action.StartBackgroundAudio::class.java)
            .map {  }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pushed after the base class has finished its own teardown.
        stateMachine.pushEvent(Event.OnDestroy)
    }

    fun onForegroundResumed() {
        // Leaves background audio if it is active; does nothing when already in Foreground.
        stateMachine.pushEvent(Event.OnActive)
    }
}
