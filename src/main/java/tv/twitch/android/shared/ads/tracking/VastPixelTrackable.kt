/*
 * Adapts a parsed VAST ad to the PixelTrackable interface, reading pixel URLs from its inline
 * section and linear creative anew on each property access. A missing inline section, creative or
 * list yields an empty list, and a missing duration yields zero; companion pixels are always
 * empty.
 */
package tv.twitch.android.shared.ads.tracking

import tv.twitch.android.shared.ads.models.PixelTrackable
import tv.twitch.android.shared.ads.models.sdk.TrackingEvents
import tv.twitch.android.shared.ads.models.sdk.VAST

class VastPixelTrackable(private val ad: VAST.Ad) : PixelTrackable {
    override val pixelTrackableAdId: String get() {
        return ad.inlineAdId
    }

    override val pixelImpressionUrls: List<String> get() {
        return ad.inLine?.impressionUrls ?: emptyList()
    }

    override val pixelErrorUrls: List<String> get() {
        return ad.inLine?.errors ?: emptyList()
    }

    /**
     * Keeps tracking entries whose event name matches the requested event's trackingName ignoring
     * case, so "start" matches "START", then returns each entry's value.
     */
    override fun getPixelUrlsForEventType(event: TrackingEvents.Event): List<String> {
        return ad.inLine?.linearCreative?.trackingEvents?.tracking?.filter {
            it.event.equals(event.trackingName, ignoreCase = true)
        }?.map { it.value } ?: emptyList()
    }

    override val pixelClickTrackingUrls: List<String> get() {
        return ad.inLine?.linearCreative?.videoClicks?.clickTracking?.map { it.value }
            ?: emptyList()
    }

    override val duration: Float get() {
        return ad.inLine?.linearCreative?.duration?.toFloat() ?: 0f
    }

    override fun getCompanionAdPixelUrlsForEventType(event: TrackingEvents.Event): List<String> {
        return emptyList()
    }
}
