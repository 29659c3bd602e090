/*
 * Shared reasons for unavailability, each with a display string.
 */
package tv.twitch.android.shared.analytics.availability

enum class CommonUnavailabilityReason(
    val reason: String
) {
    ApiError("API Error"),
}
