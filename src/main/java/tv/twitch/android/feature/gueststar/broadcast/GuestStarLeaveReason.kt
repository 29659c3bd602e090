/*
 * Lists why a guest leaves a session, and each reason carries a fixed reason string.
 * UnexpectedError groups the error cases. OtherFatalError keeps the underlying broadcast error,
 * but every instance reports the same string.
 */
package tv.twitch.android.feature.gueststar.broadcast

import tv.twitch.android.shared.broadcast.ivs.sdk.models.BroadcastSolutionError

sealed class GuestStarLeaveReason(open val reasonString: String) {
    object GuestLeftCall : GuestStarLeaveReason("user_left_call")

    object GuestBackgroundedApp : GuestStarLeaveReason("user_backgrounded_app")

    object GuestJoinedOnAnotherDevice : GuestStarLeaveReason("user_joined_on_other_device")

    object RemovedByHost : GuestStarLeaveReason("removed_by_host")

    sealed class UnexpectedError(override val reasonString: String) : GuestStarLeaveReason(reasonString) {
        object FatalJoinError : UnexpectedError("fatal_join_error")

        object GuestStarSessionError : UnexpectedError("guest_star_session_error")

        data class OtherFatalError(val error: BroadcastSolutionError) : UnexpectedError("fatal_other_stages_error")
    }
}
