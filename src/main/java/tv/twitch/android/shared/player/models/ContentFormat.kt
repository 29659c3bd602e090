/*
 * Enumerates the media formats that PlayerConfiguration branches on to pick a player
 * implementation.
 */
package tv.twitch.android.shared.player.models

enum class ContentFormat {
    HLS,
    MP4,
    MP3
}
