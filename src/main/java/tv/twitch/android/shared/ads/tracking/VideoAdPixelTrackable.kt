package tv.twitch.android.shared.ads.tracking

import tv.twitch.android.shared.ads.models.PixelTrackable
import tv.twitch.android.shared.ads.models.VideoAd
import tv.twitch.android.shared.ads.models.sdk.TrackingEvents

/**
 * Exposes the pixel URLs of a [VideoAd] through [PixelTrackable].
 */
class VideoAdPixelTrackable(private val videoAd: VideoAd) : PixelTrackable {
    override fun getPixelTrackableAdId(): String {
        return videoAd.id
    }

    override fun getPixelImpressionUrls(): List<String> {
        // Converted with toList so callers get a List whatever collection type the ad holds.
        return videoAd.impressionPixels.toList()
    }

    override fun getPixelErrorUrls(): List<String> {
        return videoAd.errorPixels.toList()
    }

    override fun getPixelUrlsForEventType(event: TrackingEvents.Event): List<String> {
        return videoAd.trackingPixels.filter {
            // Matches event names ignoring case, so "Start" and "start" both select the same
            // pixels.
            it.event.equals(event.trackingName, ignoreCase = true)
        }.map { it.value }
    }

    override fun getPixelClickTrackingUrls(): List<String> {
        return videoAd.clickTrackingPixels.toList()
    }

    override fun getDuration(): Float {
        return videoAd.creative.durationSeconds
    }

    override fun getCompanionAdPixelUrlsForEventType(event: TrackingEvents.Event): List<String> {
        // Companion pixels are never reported for this ad type.
        return emptyList()
    }
}
