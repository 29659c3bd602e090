/*
 * Wraps tracking entries, each pairing an event with a value; a default instance gets a new empty
 * list.
 */
package tv.twitch.android.shared.ads.models.vast

data class TrackingEventsVerificationType(
    val tracking: List<Tracking> = mutableListOf()
) {
    data class Tracking(
        val value: String,
        val event: String
    )

    companion object
}
