package tv.twitch.android.models.ads.context

import tv.twitch.android.models.ContentMode
import tv.twitch.android.models.analytics.PlayerSize
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.player.VideoRequestPlayerType

/**
 * Represents the fields that are available in both a LiveSessionPlayerState and VodSessionPlayerState.
 */
data class CommonSessionPlayerState(
        val contentMode: ContentMode,
        val playbackSessionId: String,
        val playerType: VideoRequestPlayerType?,
        val channel: ChannelModel,
        val playerSize: PlayerSize,
        val isPlayerVisible: Boolean,
        val isAudioOnly: Boolean,
)
