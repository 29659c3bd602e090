/*
 * Seven error codes for freeform tag updates, including Unknown.
 */
package tv.twitch.android.models.broadcast

enum class SetFreeformTagsErrorCode {
    AutomodCheckFailed,
    Forbidden,
    InternalError,
    InvalidRequest,
    RateLimitExceeded,
    Unauthenticated,
    Unknown
}
