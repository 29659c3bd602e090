/*
 * Captures the player, content and ad-break state that ad tracking reads, as one read-only value
 * exposed through IPlayerAdTrackingSnapshot. Callers must supply content mode, player identity,
 * break position, channel, session ids and the player's visibility, volume and mute state, while
 * stream, VOD, commercial and format details are optional.
 */
package tv.twitch.android.shared.ads.models

import tv.twitch.android.models.ContentMode
import tv.twitch.android.models.ads.AdBreakPosition
import tv.twitch.android.models.ads.AdFormat
import tv.twitch.android.models.analytics.PlayerSize
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.player.PlayerImplementation
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.videos.VodTrackingType
import tv.twitch.android.util.RandomUtil

/**
 * Optional fields default to absent, off or a standard video ad. A default argument is evaluated
 * at each construction, so every snapshot built without an adSessionId gets a new random id from
 * RandomUtil. Separate snapshots share an id only if the caller passes the same one.
 */
class PlayerAdTrackingSnapshot(
    override val contentMode: ContentMode?,
    override val playbackSessionId: String?,
    override val playerImplementation: PlayerImplementation,
    override val isFallbackPlayer: Boolean,
    override val videoRequestPlayerType: VideoRequestPlayerType?,
    override val position: AdBreakPosition,
    override val timebreak: Int,
    override val channel: ChannelModel?,
    override val streamModel: StreamModel? = null,
    override val vodTrackingType: VodTrackingType? = null,
    override val pbypEnabled: Boolean = false,
    override val commercialId: String? = null,
    private val liveLatency: Long? = null,
    override val adSessionId: String = RandomUtil.generateRandomHexadecimal32Characters(),
    override val videoSessionId: String?,
    override val isViewerLevelMidroll: Boolean = false,
    override val playerSize: PlayerSize? = null,
    override val adFormat: AdFormat = AdFormat.StandardVideoAd,
    override val isPlayerVisible: Boolean,
    override val playerVolume: Float,
    override val isPlayerMuted: Boolean
) : IPlayerAdTrackingSnapshot
