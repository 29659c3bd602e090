/*
 * Translates game-broadcast solution events into mobile broadcast tracking events, carrying over
 * the error, stream id or network health payload where the source event has one. Any event with no
 * tracking counterpart becomes null, so callers can skip it.
 */
package tv.twitch.android.broadcast.tracker

import tv.twitch.android.broadcast.gamebroadcast.broadcastsolution.BroadcastSolutionEvent
import tv.twitch.android.shared.broadcast.tracking.MobileBroadcastTrackingEvent

fun BroadcastSolutionEvent.gameBroadcastSolutionEventToTrackingEvent(): MobileBroadcastTrackingEvent? =
    when (this) {
        is BroadcastSolutionEvent.StartingStream -> {
            MobileBroadcastTrackingEvent.StartingStream
        }
        // Matched by equality rather than by type, so StreamStarted is a single object with no
        // payload to pass on.
        BroadcastSolutionEvent.StreamStarted -> {
            MobileBroadcastTrackingEvent.StreamStarted
        }
        is BroadcastSolutionEvent.StreamEnded -> {
            MobileBroadcastTrackingEvent.StreamEnded(error)
        }
        is BroadcastSolutionEvent.StartFailed -> {
            MobileBroadcastTrackingEvent.StartFailed(error)
        }
        is BroadcastSolutionEvent.FatalError -> {
            MobileBroadcastTrackingEvent.FatalError(error)
        }
        is BroadcastSolutionEvent.StreamIdReceived -> {
            MobileBroadcastTrackingEvent.StreamIdReceived(streamId)
        }
        is BroadcastSolutionEvent.NetworkHealthEventReceived -> {
            MobileBroadcastTrackingEvent.NetworkHealthEventReceived(health)
        }
        else -> {
            // Events outside the listed cases are dropped from tracking.
            null
        }
    }
