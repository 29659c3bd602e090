/*
 * Reasons a drop-in cancellation can fail, carried by the error case of the cancel result.
 */
package tv.twitch.android.shared.gueststar.pub.models.dropins

enum class CancelDropInRequestResponseErrorCode {
    UNKNOWN,
    INVALID_ARGUMENT,
    UNAUTHORIZED,
    FAILED_PRECONDITION,
    OWN_CHANNEL_DROP_IN,
    HOST_NOT_ACCEPTING_DROP_INS,
    DROP_IN_NOT_FOUND,
}
