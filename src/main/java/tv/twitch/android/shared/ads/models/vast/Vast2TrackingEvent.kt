package tv.twitch.android.shared.ads.models.vast

/**
 * Pairs one tracking event name with the URL to fire for it.
 */
data class Vast2TrackingEvent(
        val eventName: String,
        val url: String
)
