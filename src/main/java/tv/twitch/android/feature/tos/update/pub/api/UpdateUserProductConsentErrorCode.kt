/*
 * Error codes for a consent update failure, each carrying its own name as its string value.
 */
package tv.twitch.android.feature.tos.update.pub.api

enum class UpdateUserProductConsentErrorCode(val value: String) {
    AUTH_FAILURE("AUTH_FAILURE"),
    UNAUTHENTICATED("UNAUTHENTICATED"),
    INVALID_REQUEST("INVALID_REQUEST"),
    UNKNOWN("UNKNOWN"),
    NONE("NONE"),
    UNKNOWN__("UNKNOWN__")
}
