/*
 * Holds one display ad's size, type, duration and HTML creative, and exposes it through
 * PixelTrackable so pixel-tracking code can read its impression URL and ad id. Only the impression
 * pixel is supplied; the click, error, event and companion lookups all return empty lists.
 */
package tv.twitch.android.shared.ads.models.display

import tv.twitch.android.models.ads.TransparencyInfo
import tv.twitch.android.shared.ads.models.PixelTrackable
import tv.twitch.android.shared.ads.models.sdk.TrackingEvents

data class DisplayAdInfo(
    val widthPx: Int,
    val heightPx: Int,
    val impressionUrl: String?,
    val displayAdType: DisplayAdType,
    val durationSeconds: Int,
    val htmlContent: String,
    val adId: String?,
    val creativeId: String?,
    val creativeCfId: String?,
    val programId: Int?,
    val transparencyInfo: TransparencyInfo?
) : PixelTrackable {
    override val duration: Float
        get() = durationSeconds.toFloat()

    /**
     * A null impressionUrl gives an empty list, not a list holding null, so callers get zero or
     * one URL.
     */
    override val pixelImpressionUrls: List<String> get() = impressionUrl?.let { listOf(it) } ?: listOf()

    override val pixelClickTrackingUrls: List<String> get() = listOf()

    override val pixelErrorUrls: List<String> get() = listOf()

    /**
     * Falls back to an empty string when adId is null, because this property's type is non-null.
     */
    override val pixelTrackableAdId: String get() = adId ?: ""

    override fun getPixelUrlsForEventType(event: TrackingEvents.Event): List<String> = listOf()

    override fun getCompanionAdPixelUrlsForEventType(event: TrackingEvents.Event): List<String> = listOf()

    /**
     * Reports only whether htmlContent is non-empty instead of printing the HTML, and omits the id
     * fields and transparencyInfo.
     */
    override fun toString(): String {
        return "widthPx=$widthPx, heightPx=$heightPx," +
                " impressionUrl=$impressionUrl," +
                " displayAdType=$displayAdType," +
                " durationSeconds=$durationSeconds," +
                " htmlContextExists=${htmlContent.isNotEmpty()}"
    }
}
