/*
 * Lists the eight ways the player can be shown, from full video with chat to picture-in-picture.
 */
package tv.twitch.android.models.player

enum class PlayerMode {
    VIDEO_AND_CHAT,
    AUDIO_AND_CHAT,
    CHAT_ONLY,
    CHROMECAST,
    MINIMIZED,
    MINIMIZED_AUDIO_ONLY,
    MINIMIZED_CHAT_ONLY,
    PICTURE_IN_PICTURE,
}
