package tv.twitch.android.shared.ad.vast.parser.impl

import java.util.regex.Matcher
import java.util.regex.Pattern
import tv.twitch.android.shared.ads.models.vast.Creative

/**
 * This is a helper class that will customize creatives.
 */
object CreativeCustomizer2 {
    /**
     * Matches AAX click-through URLs; the single capture group holds everything after the third path segment.
     */
    private val AAX_URL_PATTERN: Pattern = Pattern.compile("^https://aax.+amazon-adsystem.com/.+?/.+?/.+?/(.+)$")

    /**
     * For app install creatives with an AAX click-through URL, uses the captured target as the new
     * click-through URL and keeps the original URL as an additional click tracking.
     */
    fun customizeClicksForAppInstall(creative: Creative): Creative {
        // Reassigned only on a successful match, so on any failure the caller gets back the same
        // instance it passed in.
        var creative = creative
        val clickThroughUrl = creative.clickThroughUrl
        if (clickThroughUrl != null) {
            // All three conditions must hold: a non-null URL, app install extensions and a
            // click-through.
            if (creative.hasAppInstallExtensions() && creative.hasClickThrough()) {
                val addressMatcher: Matcher = AAX_URL_PATTERN.matcher(clickThroughUrl)
                if (addressMatcher.find()) {
                    try {
                        val newConstructedClickTroughUrl = addressMatcher.group(1)
                        val newClickTrackings: MutableList<String> = creative.clickTrackings.toMutableList()
                        // The original AAX URL is appended last so it still gets hit as a click
                        // tracking after the click-through is replaced.
                        newClickTrackings.add(clickThroughUrl)
                        // Every other field is copied unchanged; only the click-through and click
                        // trackings differ.
                        creative = Creative(
                            creative.id,
                            creative.sequence,
                            creative.adId,
                            creative.vast2TrackingEvents,
                            newConstructedClickTroughUrl,
                            newClickTrackings,
                            creative.durationSeconds,
                            creative.mediaFiles,
                            creative.creativeExtension,
                            creative.companionAds
                        )
                    } catch (e: Exception) {
                        // swallow the error
                    }
                }
            }
        }
        return creative
    }
}
