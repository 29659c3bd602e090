/*
 * Defines the events the coordinator emits to the UI after interpreting updates. Objects carry no
 * data, while the data classes carry the new scene state, mute flag or stop cause.
 */
package tv.twitch.android.broadcast.gamebroadcast.observables

import tv.twitch.android.broadcast.gamebroadcast.scene.SceneState

/**
 * User driven interaction with the broadcast. Updated from responses to the
 * UI or user
 */
sealed class GameBroadcastEvent {

    /**
     * Carries the whole scene state after the change, not just the field that changed.
     */
    data class GameBroadcastSceneStateChanged(val sceneState: SceneState) : GameBroadcastEvent()

    data class MicrophoneAudioStateUpdated(val isMuted: Boolean) :
        GameBroadcastEvent()

    data object GameBroadcastStartRequested : GameBroadcastEvent()
    object GameBroadcastPermissionsRequested : GameBroadcastEvent()
    data class GameBroadcastStopRequested(val cause: GameBroadcastStopCause) :
        GameBroadcastEvent()

    object GameBroadcastExited : GameBroadcastEvent()
    object AbortStreamRequested : GameBroadcastEvent()
}
