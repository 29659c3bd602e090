/*
 * Error codes carried in the code field of SetContentLabelsResponse.Error.
 */
package tv.twitch.android.models.broadcast

enum class SetContentLabelsErrorCode {
    Unauthenticated,
    Forbidden,
    InvalidRequest,
    ResourceExhausted,
    Unknown
}
