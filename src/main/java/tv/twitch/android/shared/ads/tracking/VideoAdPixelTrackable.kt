/*
 * Adapts a VideoAd to the PixelTrackable interface, reading its pixel collections anew on each
 * property access. Impression, error and click pixels are converted to lists, duration comes from
 * the creative's length in seconds, and companion pixels are always empty.
 */
package tv.twitch.android.shared.ads.tracking

import tv.twitch.android.shared.ads.models.PixelTrackable
import tv.twitch.android.shared.ads.models.VideoAd
import tv.twitch.android.shared.ads.models.sdk.TrackingEvents

class VideoAdPixelTrackable(private val videoAd: VideoAd) : PixelTrackable {
    override val pixelTrackableAdId: String get() {
        return videoAd.id
    }

    override val pixelImpressionUrls: List<String> get() {
        return videoAd.impressionPixels.toList()
    }

    override val pixelErrorUrls: List<String> get() {
        return videoAd.errorPixels.toList()
    }

    /**
     * Keeps tracking pixels whose event name equals the requested event's trackingName ignoring
     * case, so "start" matches "START", then returns their values.
     */
    override fun getPixelUrlsForEventType(event: TrackingEvents.Event): List<String> {
        return videoAd.trackingPixels.filter {
            it.event.equals(event.trackingName, ignoreCase = true)
        }.map { it.value }
    }

    override val pixelClickTrackingUrls: List<String> get() {
        return videoAd.clickTrackingPixels.toList()
    }

    override val duration: Float get() {
        return videoAd.creative.durationSeconds.toFloat()
    }

    override fun getCompanionAdPixelUrlsForEventType(event: TrackingEvents.Event): List<String> {
        return emptyList()
    }
}
