/*
 * Defines the broadcast lifecycle events that trackEvent maps to analytics event names. Because
 * the hierarchy is sealed, that mapping must handle every subclass. StartFailed and StreamEnded
 * allow a null error, while FatalError always carries one.
 */
package tv.twitch.android.shared.broadcast.tracking

import tv.twitch.android.shared.broadcast.ivs.sdk.models.BroadcastSolutionError

sealed class MobileBroadcastTrackingEvent {

    object StartingStream : MobileBroadcastTrackingEvent()
    object StreamStarted : MobileBroadcastTrackingEvent()
    data class StartFailed(val error: BroadcastSolutionError?) : MobileBroadcastTrackingEvent()
    data class StreamEnded(val error: BroadcastSolutionError?) : MobileBroadcastTrackingEvent()
    data class FatalError(val error: BroadcastSolutionError) : MobileBroadcastTrackingEvent()

    data class StreamIdReceived(val streamId: Long) : MobileBroadcastTrackingEvent()
    data class NetworkHealthEventReceived(val health: Int) : MobileBroadcastTrackingEvent()
}
