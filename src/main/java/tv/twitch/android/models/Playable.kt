/*
 * Derives a channel id, a channel name and a video type from a nullable Playable by testing its
 * concrete model type in a when expression, where the first matching branch wins. Stream-like
 * models give their channel fields directly, and VODs read theirs through an optional channel.
 * Multi-stream launchers delegate to their primary stream model, and clips report their
 * broadcaster.
 */
package tv.twitch.android.models

import tv.twitch.android.models.base.VodModelBase
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.player.VideoType
import tv.twitch.android.models.streams.MultiStreamLauncherModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.streams.StreamModelBase
import tv.twitch.android.models.videos.VodModel

/**
 * A null receiver, an unmatched type or a VOD without a channel all yield 0, so callers get an Int
 * rather than null.
 */
val Playable?.channelId: Int
    get() = when (this) {
        is StreamModel -> this.channel.id
        is VodModel -> this.channel?.id ?: 0
        is PartialStreamModel -> this.channelId
        is StreamModelBase -> this.channelId
        is MultiStreamLauncherModel -> this.primaryStreamModel.channelId
        is ClipModel -> this.broadcasterId
        else -> 0
    }

/**
 * Returns null for a null receiver, an unmatched type or a VOD whose channel is missing.
 */
val Playable?.channelName: String?
    get() = when (this) {
        is StreamModel -> this.channel.name
        is VodModel -> this.channel?.name
        is StreamModelBase -> this.channelName
        is PartialStreamModel -> this.channelName
        is ClipModel -> this.broadcasterName
        else -> null
    }

/**
 * Groups partial, fallback and launcher models with full models by kind; a type matching no branch
 * gives null.
 */
fun Playable.toVideoType(): VideoType? =
    when (this) {
        is PartialStreamModel,
        is StreamModel,
        is MultiStreamLauncherModel,
        is ChannelNameOnlyFallbackStreamModel -> VideoType.LIVE
        is CollectionVodModel,
        is PartialVodModel,
        is VodModelBase -> VideoType.VOD
        is PartialClipModel,
        is ClipModel -> VideoType.CLIP
        else -> null
    }
