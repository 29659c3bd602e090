/*
 * Events fed into the game broadcast flow, covering user actions, permission and microphone
 * changes, broadcast lifecycle steps and errors from the broadcast solution. Subclasses without
 * data are singleton objects, so they are matched by identity, while the ones that carry a value
 * are data classes compared by that value.
 */
package tv.twitch.android.broadcast.gamebroadcast.observables

import tv.twitch.android.shared.broadcast.ivs.sdk.models.BroadcastSolutionError
import tv.twitch.android.shared.broadcast.scene.Scene

sealed class GameBroadcastUpdate {
    data class BandwidthWarningReceived(val error: BroadcastSolutionError) : GameBroadcastUpdate()
    data class BroadcastSceneChanged(val scene: Scene) : GameBroadcastUpdate()
    data class CameraPermissionChanged(val isGranted: Boolean) : GameBroadcastUpdate()
    object ExitStreamRequested : GameBroadcastUpdate()
    data class FatalErrorReceived(val error: BroadcastSolutionError) : GameBroadcastUpdate()
    object GameBroadcastButtonClicked : GameBroadcastUpdate()
    object GameBroadcastInitializationStarted : GameBroadcastUpdate()
    object GameBroadcastResourcesInitialized : GameBroadcastUpdate()
    /**
     * The error is nullable, so a failed start can be reported even when no cause is known.
     */
    data class GameBroadcastStartFailed(val error: BroadcastSolutionError?) : GameBroadcastUpdate()
    /**
     * Unlike its peers this is a data object, so its toString prints just the bare name.
     */
    data object GameBroadcastStartRequested : GameBroadcastUpdate()
    object GameBroadcastStopRequested : GameBroadcastUpdate()
    object GameBroadcastStreamEnded : GameBroadcastUpdate()
    object GameBroadcastStreamStarted : GameBroadcastUpdate()
    data class MicrophoneAudioStateUpdated(val isMuted: Boolean) : GameBroadcastUpdate()
    object MicrophoneToggled : GameBroadcastUpdate()
    object ScreenLocked : GameBroadcastUpdate()
    object StreamStabilized : GameBroadcastUpdate()
    object SwapCameraRequested : GameBroadcastUpdate()
}
