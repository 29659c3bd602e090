/*
 * Snapshot of a game broadcast: streaming phase, microphone mute flag and current scene.
 */
package tv.twitch.android.broadcast.gamebroadcast.observables

import tv.twitch.android.broadcast.gamebroadcast.scene.SceneState

data class GameBroadcastState(
    val streamingState: StreamingState,
    val isMuted: Boolean,
    val currentScene: SceneState,
)
