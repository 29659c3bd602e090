package tv.twitch.android.broadcast.gamebroadcast.broadcastsolution

import android.view.Surface
import tv.twitch.android.shared.broadcast.ivs.sdk.models.BroadcastSolutionError

/**
 * State of the surface the screen capture draws into; a broadcast can only start once it is
 * Created.
 */
sealed class SurfaceCreationStatus {
    object Pending : SurfaceCreationStatus()
    data class Created(val surface: Surface) : SurfaceCreationStatus()
    data class Failed(val error: BroadcastSolutionError) : SurfaceCreationStatus()
}
