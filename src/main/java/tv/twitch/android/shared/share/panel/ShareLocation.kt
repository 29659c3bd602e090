/*
 * Places a share can start from, each paired with its tracking string.
 */
package tv.twitch.android.shared.share.panel

enum class ShareLocation(val trackingString: String) {
    IN_APP_BROWSER("in_app_browser"),
    PLAYER("player"),
    FEED("feed")
}
