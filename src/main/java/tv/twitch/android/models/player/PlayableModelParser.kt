/*
 * Maps any Playable to its channel id, channel name or typed PlayableId by checking its concrete
 * type in a fixed order. Types it does not recognise fall back to 0 or null. The three methods are
 * independent and the class has no fields, so one injected instance can serve any caller in any
 * order.
 */
package tv.twitch.android.models.player

import javax.inject.Inject

import tv.twitch.android.models.CollectionVodModel
import tv.twitch.android.models.PartialClipModel
import tv.twitch.android.models.PartialStreamModel
import tv.twitch.android.models.PartialVodModel
import tv.twitch.android.models.Playable
import tv.twitch.android.models.PlayableId
import tv.twitch.android.models.base.VodModelBase
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.streams.MultiStreamLauncherModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.streams.StreamModelBase
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.util.StringUtils

class PlayableModelParser @Inject constructor() {
    fun getChannelId(model: Playable): Int {
        // Branches are tried from top to bottom, so a model that is both a StreamModel and a
        // StreamModelBase is read through channel.id. A VodModel with no channel gives 0, the same
        // as an unknown type.
        return when (model) {
            is StreamModel -> model.channel.id
            is VodModel -> model.channel?.id ?: 0
            is PartialStreamModel -> model.channelId
            is StreamModelBase -> model.channelId
            is MultiStreamLauncherModel -> model.primaryStreamModel.channelId
            is ClipModel -> model.broadcasterId
            else -> 0
        }
    }

    fun getChannelName(model: Playable): String? {
        // MultiStreamLauncherModel is not matched here as it is in getChannelId, so it gets null
        // unless it also matches a listed type.
        return when (model) {
            is StreamModel -> model.channel.name
            is VodModel -> model.channel?.name
            is StreamModelBase -> model.channelName
            is PartialStreamModel -> model.channelName
            is ClipModel -> model.broadcasterName
            else -> null
        }
    }

    fun parseModelItemId(model: Playable): PlayableId? {
        // Stream ids are numeric ids turned into strings, and vod ids pass through
        // StringUtils.removeVodId. A CollectionVodModel with a null id returns null and does not
        // fall through to VodModelBase.
        return when (model) {
            is ClipModel -> PlayableId.ClipId(model.clipSlugId)
            is CollectionVodModel -> model.id?.let { PlayableId.VodId(StringUtils.removeVodId(it)) }
            is PartialClipModel -> PlayableId.ClipId(model.clipId)
            is PartialStreamModel -> PlayableId.StreamId(model.channelId.toString())
            is PartialVodModel -> PlayableId.VodId(StringUtils.removeVodId(model.vodId))
            is StreamModel -> PlayableId.StreamId(model.id.toString())
            is VodModelBase -> PlayableId.VodId(StringUtils.removeVodId(model.id))
            else -> null
        }
    }
}
