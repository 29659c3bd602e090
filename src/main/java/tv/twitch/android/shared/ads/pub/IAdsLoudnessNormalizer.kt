/*
 * Declares a lookup of a normalized audio level per ad format, or null.
 */
package tv.twitch.android.shared.ads.pub

import tv.twitch.android.models.ads.MultiAdFormat

interface IAdsLoudnessNormalizer {
    fun getNormalizedAudioLevel(adFormat: MultiAdFormat): Float?
}
