/*
 * Maps IRL broadcast solution events onto mobile broadcast tracking events, and returns null for
 * events that are not tracked, such as CameraAccessErrorOccurred.
 */
package tv.twitch.android.shared.broadcast.tracking

import tv.twitch.android.shared.broadcast.ivs.sdk.models.BroadcastSolutionError
import tv.twitch.android.shared.broadcast.solution.IrlBroadcastSolutionEvent
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.StreamKeyErrorType

fun IrlBroadcastSolutionEvent.irlBroadcastSolutionEventToTrackingEvent(): MobileBroadcastTrackingEvent? {
    return when (this) {
        is IrlBroadcastSolutionEvent.StartingStream -> MobileBroadcastTrackingEvent.StartingStream
        // StreamStarted is an object, so it is matched by equality rather than with is.
        IrlBroadcastSolutionEvent.StreamStarted -> MobileBroadcastTrackingEvent.StreamStarted
        is IrlBroadcastSolutionEvent.StreamEnded -> MobileBroadcastTrackingEvent.StreamEnded(error)
        is IrlBroadcastSolutionEvent.StartFailed.Generic -> MobileBroadcastTrackingEvent.StartFailed(error)
        is IrlBroadcastSolutionEvent.StartFailed.StreamKey -> {
            // Stream-key failures carry no BroadcastSolutionError, so one is built here. A Generic
            // key error keeps its code and localized message. Phone verification and disabled
            // two-factor use a fixed identifier as both code and message. In every case the
            // remaining three fields are null.
            val error = when (streamKeyError) {
                is StreamKeyErrorType.Generic -> BroadcastSolutionError(
                    streamKeyError.code,
                    streamKeyError.localizedMessage,
                    null,
                    null,
                    null
                )
                StreamKeyErrorType.PhoneVerificationRequired -> BroadcastSolutionError("phone_verification_required", "phone_verification_required", null, null, null)
                StreamKeyErrorType.TwoFactorDisabled -> BroadcastSolutionError("two_factor_disabled", "two_factor_disabled", null, null, null)
            }
            MobileBroadcastTrackingEvent.StartFailed(error)
        }
        is IrlBroadcastSolutionEvent.FatalErrorOccurred -> MobileBroadcastTrackingEvent.FatalError(error)
        is IrlBroadcastSolutionEvent.StreamInfoReceived -> MobileBroadcastTrackingEvent.StreamIdReceived(streamId)
        else -> null
    }
}
