/*
 * Declares the ad and player state that an implementation exposes for ad tracking. It is only a
 * set of read-only properties with no behavior, so every value comes from the implementing class.
 * Most ids and player details are nullable, while the ad format, break position, session id, flags
 * and volume are always present.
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

interface IPlayerAdTrackingSnapshot {
    val playbackSessionId: String?
    val adFormat: AdFormat
    val streamModel: StreamModel?
    val channel: ChannelModel?
    val contentMode: ContentMode?
    val playerImplementation: PlayerImplementation?
    val videoRequestPlayerType: VideoRequestPlayerType?
    val commercialId: String?
    val timebreak: Int
    val position: AdBreakPosition
    /**
     * adSessionId is the only non-null String id here, so an implementation must supply it even
     * when the playback or video session id is null.
     */
    val adSessionId: String
    val vodTrackingType: VodTrackingType?
    val pbypEnabled: Boolean
    /**
     * Muted state and volume are separate properties, so a snapshot can report a volume while also
     * being muted.
     */
    val isPlayerMuted: Boolean
    val playerVolume: Float
    val isPlayerVisible: Boolean
    val playerSize: PlayerSize?
    val isViewerLevelMidroll: Boolean
    val videoSessionId: String?
    val isFallbackPlayer: Boolean
}
