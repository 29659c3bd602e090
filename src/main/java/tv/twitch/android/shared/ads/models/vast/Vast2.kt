/*
 * Holds a parsed VAST version and its ads, and works out whether their media is video, audio, both
 * or neither.
 */
package tv.twitch.android.shared.ads.models.vast

data class Vast2(
        val version: String?,
        val ads: List<VastAd>
) {
    val vastType: VastType
        get() {
            var hasVideo = false
            var hasAudio = false
            // Only inline creatives are checked, so wrapper-only ads and media files with a null
            // type set neither flag.
            for (ad in ads) {
                val inlineAd = ad.inline
                val creative = inlineAd?.creative
                creative?.mediaFiles?.forEach { mediaFile ->
                    if (mediaFile.isVideoAdMedia) {
                        hasVideo = true
                    }
                    if (mediaFile.isAudioAdMedia) {
                        hasAudio = true
                    }
                }
            }

            // For example, one ad with video/mp4 and another with audio/mp3 give MIXED_ADS, and no
            // matching file gives UNKNOWN.
            return if (hasVideo && hasAudio) {
                VastType.MIXED_ADS
            } else if (hasVideo) {
                VastType.VIDEO_ADS
            } else if (hasAudio) {
                VastType.AUDIO_ADS
            } else {
                VastType.UNKNOWN
            }
        }
}
