/*
 * Reads game, game id, channel id and channel name from a non-null Playable, all nullable. Each
 * property checks types in the same order: clip, collection VOD, VOD base, stream base, then
 * multi-stream launcher. A collection VOD forwards to its wrapped playable, giving null when none
 * is set, and a launcher forwards to its primary stream model. Unmatched types give null,
 * including for channelId, which is declared Int? here.
 */
package tv.twitch.android.models

import tv.twitch.android.models.base.VodModelBase
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.streams.MultiStreamLauncherModel
import tv.twitch.android.models.streams.StreamModelBase

/**
 * The collection branch precedes the VOD base branch, so a collection always takes its value from
 * the wrapped playable.
 */
val Playable.game: String?
    get() = when (this) {
        is ClipModel -> this.game
        is CollectionVodModel -> this.playable?.game
        is VodModelBase -> game
        is StreamModelBase -> game
        is MultiStreamLauncherModel -> primaryStreamModel.game
        else -> null
    }

/**
 * Mirrors game, with the same branch order and the same null cases.
 */
val Playable.gameId: String?
    get() = when (this) {
        is ClipModel -> this.gameId
        is CollectionVodModel -> this.playable?.gameId
        is VodModelBase -> gameId
        is StreamModelBase -> gameId
        is MultiStreamLauncherModel -> primaryStreamModel.gameId
        else -> null
    }

/**
 * The channel the playable belongs to; for a clip that is its broadcaster.
 */
val Playable.channelId: Int?
    get() = when (this) {
        is ClipModel -> this.broadcasterId
        is CollectionVodModel -> this.playable?.channelId
        is VodModelBase -> channel?.id
        is StreamModelBase -> this.channelId
        is MultiStreamLauncherModel -> primaryStreamModel.channelId
        else -> null
    }

/**
 * Mirrors channelId with the channel's login name.
 */
val Playable.channelName: String?
    get() = when (this) {
        is ClipModel -> this.broadcasterName
        is CollectionVodModel -> this.playable?.channelName
        is VodModelBase -> this.channelName
        is StreamModelBase -> this.channelName
        is MultiStreamLauncherModel -> primaryStreamModel.channelName
        else -> null
    }
