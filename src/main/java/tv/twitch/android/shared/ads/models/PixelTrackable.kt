/*
 * Describes an ad whose tracking pixels can be fired, with fixed impression, click and error URL
 * lists and per-event URL lookups.
 */
package tv.twitch.android.shared.ads.models

import tv.twitch.android.shared.ads.models.sdk.TrackingEvents

interface PixelTrackable {
    val pixelTrackableAdId: String
    val pixelClickTrackingUrls: List<String>
    val pixelImpressionUrls: List<String>
    val pixelErrorUrls: List<String>
    /**
     * Returns the URLs for one tracking event on the ad itself, while the next method gives those
     * of its companion ad.
     */
    fun getPixelUrlsForEventType(event: TrackingEvents.Event): List<String>
    fun getCompanionAdPixelUrlsForEventType(event: TrackingEvents.Event): List<String>

    val duration: Float
}
