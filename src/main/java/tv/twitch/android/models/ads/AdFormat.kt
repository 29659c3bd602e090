/*
 * There is one ad format, and fromString returns StandardVideoAd for any string.
 */
package tv.twitch.android.models.ads

enum class AdFormat(val trackingString: String) {
    StandardVideoAd("standard_video_ad");

    companion object {
        fun fromString(string: String): AdFormat {
            return StandardVideoAd
        }
    }
}
