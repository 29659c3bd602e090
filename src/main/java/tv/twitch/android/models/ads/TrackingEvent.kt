/*
 * Pairs a tracking event name with its associated string value.
 */
package tv.twitch.android.models.ads

data class TrackingEvent (
    val event: String,
    val value: String
)
