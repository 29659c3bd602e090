/*
 * Models a stream settings change as sealed cases, each exposing an optional quality string, and
 * maps each case to a PlayerMode.
 */
package tv.twitch.android.models

import tv.twitch.android.models.player.PlayerMode

sealed class StreamSettingsUpdate(
    open val selectedQuality: String?
) {

    /**
     * The when covers every sealed subtype, so a new subtype won't compile until it has a branch
     * here.
     */
    fun getPlayerMode() = when(this) {
        is AudioOnly -> PlayerMode.AUDIO_AND_CHAT
        is ChatOnly -> PlayerMode.CHAT_ONLY
        is Chromecast -> PlayerMode.CHROMECAST
        is Video -> PlayerMode.VIDEO_AND_CHAT
    }

    data class AudioOnly(
            val audioOnlyName: String?
    ) : StreamSettingsUpdate(audioOnlyName)

    /**
     * ChatOnly has no quality, so its selectedQuality is always null.
     */
    object ChatOnly : StreamSettingsUpdate(null)

    data class Chromecast(
            override val selectedQuality: String?
    ) : StreamSettingsUpdate(selectedQuality)

    data class Video(
            override val selectedQuality: String?
    ) : StreamSettingsUpdate(selectedQuality)
}
