/*
 * Models search results as a sealed hierarchy: categories (plain or content-classification),
 * videos, channels and live streams. Every variant supplies a SearchTrackingInfo to satisfy
 * SectionTrackingProvider, so callers can read tracking data without knowing the variant.
 */
package tv.twitch.android.shared.search.pub.model

import java.util.Date
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.contentclassification.ContentClassificationCategoryModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.tags.FreeformTag
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.search.pub.SectionTrackingProvider

sealed class SectionResponse: SectionTrackingProvider {

    sealed class Category : SectionResponse() {

        abstract val gameModel: GameModel

        data class Base(
            override val gameModel: GameModel,
            override val searchTrackingInfo: SearchTrackingInfo
        ) : Category()

        data class ContentClassificationCategory(
            val category: ContentClassificationCategoryModel,
            override val searchTrackingInfo: SearchTrackingInfo
        ) : Category() {
            /**
             * This is computed from the wrapped classification model rather than stored, so it
             * always matches that model's game and is left out of equals and hashCode.
             */
            override val gameModel: GameModel
                get() = category.gameModel
        }

    }

    data class Video(
        val vodModel: VodModel,
        override val searchTrackingInfo: SearchTrackingInfo
    ) : SectionResponse()

    data class Channel(
        val channelModel: ChannelModel,
        override val searchTrackingInfo: SearchTrackingInfo,
        val lastLiveDate: Date?,
        val canFollow: Boolean,
        var isFollowing: Boolean,
        var notificationsOn: Boolean,
        val isLoggedIn: Boolean
    ) : SectionResponse()

    data class Live(
        val streamModel: StreamModel,
        val filteredTag: FreeformTag?,
        override val searchTrackingInfo: SearchTrackingInfo
    ) : SectionResponse()
}
