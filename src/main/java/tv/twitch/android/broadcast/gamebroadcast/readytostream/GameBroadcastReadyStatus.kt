package tv.twitch.android.broadcast.gamebroadcast.readytostream

import tv.twitch.android.app.broadcast.GameBroadcastStartData

/**
 * Combination of the projection created in response to the screen capture request, wait for the surface to be created,
 * wait for a stream key to be obtained, and wait for the user to click the broadcast button.
 */
sealed class GameBroadcastReadyStatus {
    /**
     * Will wait for the user to click the start button after the surface is created, stream key obtained, and the screen
     * capture permission is granted.
     */
    data object AwaitingUserAction : GameBroadcastReadyStatus()

    /**
     * Game broadcast starting can't start because we don't have a stream key.
     */
    data object StreamKeyMissing : GameBroadcastReadyStatus()

    /**
     * Game broadcast can't start because we don't have a surface ready to capture the screen.
     */
    data object SurfaceNotReady : GameBroadcastReadyStatus()

    /**
     * We have all required resources to start a game broadcast, the user clicked on the start stream button.
     */
    data class StartStreamRequested(val startData: GameBroadcastStartData) : GameBroadcastReadyStatus()

    /**
     * Game broadcast can't start because there is no screen capture projection.
     */
    data object ScreenCapturePermissionIsNotGranted : GameBroadcastReadyStatus()
}
