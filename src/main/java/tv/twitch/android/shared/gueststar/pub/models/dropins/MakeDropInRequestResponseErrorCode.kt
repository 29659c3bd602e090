/*
 * Failure codes for making a drop-in request; this is a separate enum from the cancel codes, so
 * names they share are still distinct constants.
 */
package tv.twitch.android.shared.gueststar.pub.models.dropins

enum class MakeDropInRequestResponseErrorCode {
    UNKNOWN,
    INVALID_ARGUMENT,
    UNAUTHORIZED,
    FAILED_PRECONDITION,
    HOST_NOT_ACCEPTING_DROP_INS,
    OWN_CHANNEL_DROP_IN,
    USER_NOT_FAVORITED,
    HOST_CHANNEL_OFFLINE,
    PHONE_VERIFICATION_MISSING,
    HOST_MAX_DROP_INS,
    SESSION_FULL,
}
