/*
 * Lists video kinds, each with a suffix string and a tracking content-type value.
 */
package tv.twitch.android.models.player

enum class VideoType(val suffix: String, val trackingContentType: String) {
    LIVE("_live", "live"),
    VOD("_vod", "vod"),
    CLIP("_clip", "clip")
}
