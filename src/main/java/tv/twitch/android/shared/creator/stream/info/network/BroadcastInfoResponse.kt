/*
 * Holds a channel's broadcast details as immutable data classes. The top-level response optionally
 * nests a last-broadcast record and a settings record, and each of these carries the shared
 * category type. There are no methods, so behaviour comes only from the generated equals,
 * hashCode, copy and toString.
 */
package tv.twitch.android.shared.creator.stream.info.network

import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.models.ContentLabel
import tv.twitch.android.models.CustomLiveUpModel
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.ads.UserAdProperties
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.FreeformTag

/**
 * Among the list fields, only contentLabels is nullable; tags and freeformTags are always non-null
 * lists.
 */
data class BroadcastInfoResponse(
    val channelModel: ChannelModel,
    val lastBroadcast: LastBroadcastInfo?,
    val broadcastSettings: BroadcastSettingsInfo?,
    val adProperties: UserAdProperties?,
    val tags: List<CuratedTag>,
    val freeformTags: List<FreeformTag>,
    val liveUpNotification: CustomLiveUpModel,
    val contentLabels: List<ContentLabel>?
) {

    /**
     * The private id cannot be read from outside, but it still counts in equals, hashCode and
     * copy. Two records with the same title and category but different ids are therefore unequal.
     */
    data class LastBroadcastInfo(
        private val id: String?,
        val title: String?,
        val category: BroadcastCategory
    )

    data class BroadcastSettingsInfo(
        private val id: String,
        val title: String,
        val category: BroadcastCategory,
        val language: BroadcasterLanguage,
        val isStreamSponsored: Boolean,
        val contentClassificationLabelProperties: ContentClassificationLabelProperties?
    )

    /**
     * Both flags are nullable, so null is a separate state from false.
     */
    data class BroadcastCategory(
        val gameModel: GameModel?,
        val isMature: Boolean?,
        private val isRestrictedForCurrentUserAndRegion: Boolean?
    )

    data class ContentClassificationLabelProperties(
        val allowedContentClassificationLabelIds: List<String>
    )
}
