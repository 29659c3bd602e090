/*
 * Kinds of content that can be shared, each paired with the string used when the share is tracked.
 */
package tv.twitch.android.shared.share.panel

enum class ShareContentType(val trackingString: String) {
    LIVE("stream"),
    VOD("vod"),
    CLIP("clip"),
    CLIP_VIDEO("clip_video"),
    CHOMMENT("chomment"),
    BROWSER_URL("browser_url")
}
