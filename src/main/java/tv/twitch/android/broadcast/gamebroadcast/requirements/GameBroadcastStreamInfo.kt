/*
 * Flattens a broadcast info response into the fields the game broadcast flow reads, filling
 * defaults where parts of the response are absent.
 */
package tv.twitch.android.broadcast.gamebroadcast.requirements

import tv.twitch.android.broadcast.onboarding.category.GameBroadcastCategoryModel
import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.models.ContentLabel
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.FreeformTag
import tv.twitch.android.shared.creator.stream.info.network.BroadcastInfoResponse

data class GameBroadcastStreamInfo(
    private val broadcastInfo: BroadcastInfoResponse
) {
    val channel: ChannelModel = broadcastInfo.channelModel
    /**
     * Prefers the current broadcast settings' title, then the last broadcast's title, and falls
     * back to an empty string when both are null.
     */
    val title = broadcastInfo.broadcastSettings?.title ?: broadcastInfo.lastBroadcast?.title ?: ""
    val tags: List<CuratedTag> = broadcastInfo.tags
    val freeformTags: List<FreeformTag> = broadcastInfo.freeformTags
    val liveUpNotification = broadcastInfo.liveUpNotification.message
    val displayName = broadcastInfo.channelModel.displayName
    /**
     * Falls back to BroadcasterLanguage.Other when there are no broadcast settings.
     */
    val language = broadcastInfo.broadcastSettings?.language ?: BroadcasterLanguage.Other
    /**
     * The only mutable field; it starts empty and is not taken from the response. As a body
     * property, it is left out of the data class's equals, hashCode and copy.
     */
    var categoryModel: GameBroadcastCategoryModel = GameBroadcastCategoryModel.empty
    /**
     * A null label list becomes an empty list.
     */
    val contentLabels: List<ContentLabel> = broadcastInfo.contentLabels.orEmpty()
}
