/*
 * Result of an availability check: available, or unavailable with an optional reason.
 */
package tv.twitch.android.shared.analytics.availability

sealed class Availability {
    object Available : Availability()
    data class Unavailable(val reason: String?): Availability()
}
