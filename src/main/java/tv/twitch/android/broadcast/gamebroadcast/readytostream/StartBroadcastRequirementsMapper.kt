/*
 * Turns one input snapshot into a single ready status by checking the requirements in a fixed
 * order and reporting the first one that fails. Only when every check passes does it build the
 * start data.
 */
package tv.twitch.android.broadcast.gamebroadcast.readytostream

import javax.inject.Inject
import tv.twitch.android.app.broadcast.GameBroadcastStartData
import tv.twitch.android.broadcast.gamebroadcast.broadcastsolution.SurfaceCreationStatus
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastEvent
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.StreamKeyResponse

class StartBroadcastRequirementsMapper @Inject constructor() {

    fun mapToBroadcastReadyStatus(startRequirements: GameBroadcastStartDataSources): GameBroadcastReadyStatus {
        val surfaceStatus = startRequirements.surfaceStatus
        val streamKeyResponse = startRequirements.streamKeyResponse
        val userAction = startRequirements.broadcastEvent
        // An empty projection Optional reaches the when as null and is reported as permission not
        // granted.
        val mediaProjection = startRequirements.mediaProjection.get()
        // The order of the checks decides the result. With no surface, no key and no projection,
        // the result is SurfaceNotReady. With a created surface but no key, it is StreamKeyMissing
        // whatever the projection.
        return when {
            surfaceStatus !is SurfaceCreationStatus.Created ->
                GameBroadcastReadyStatus.SurfaceNotReady

            streamKeyResponse !is StreamKeyResponse.StreamKey ->
                GameBroadcastReadyStatus.StreamKeyMissing

            mediaProjection == null ->
                GameBroadcastReadyStatus.ScreenCapturePermissionIsNotGranted

            // The user's start event is checked last, so a start request made while a requirement
            // is unmet yields that requirement's status. In the else branch, the earlier checks
            // have smart-cast surfaceStatus to Created and streamKeyResponse to StreamKey, which
            // is what allows their surface and value to be read.
            userAction !is GameBroadcastEvent.GameBroadcastStartRequested ->
                GameBroadcastReadyStatus.AwaitingUserAction

            else ->
                GameBroadcastReadyStatus.StartStreamRequested(
                    GameBroadcastStartData(
                        streamKey = streamKeyResponse.value,
                        surface = surfaceStatus.surface,
                        screenCaptureParams = startRequirements.screenCaptureParams,
                        systemMediaProjection = mediaProjection
                    )
                )
        }
    }
}
