/*
 * Defines every row type the following drawer's list can show: section headers, empty and error
 * states, live and offline channel rows, and loading placeholders. Each row carries a string id
 * and the layout resource it inflates, so the list can pick a layout for each row and tell rows
 * apart. The fixed rows default to constant ids, so two default instances of the same type are
 * equal, while channel and placeholder rows need ids from the caller. Channel rows also report
 * impression tracking info built from their own fields.
 */
package tv.twitch.android.feature.viewer.landing.followingdrawer

import java.util.UUID
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.feature.viewer.landing.R
import tv.twitch.android.models.Following
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.ItemImpressionTrackingInfoProvider
import tv.twitch.android.models.discoveryfeed.FollowingDrawerSortMethod
import tv.twitch.android.shared.recommendations.pub.model.SuggestedChannel
import tv.twitch.android.core.strings.R as CoreStringsR

sealed class FollowingDrawerItems {
    abstract val id: String
    abstract val layoutId: Int

    /**
     * Header for the offline section, whose title defaults to the offline-channels string.
     */
    data class OfflineHeader(
        override val id: String = "follow_drawer_header_id_offline",
        val text: StringResource = StringResource.fromStringId(CoreStringsR.string.following_drawer_section_offline_channels)
    ) : FollowingDrawerItems() {
        override val layoutId: Int
            get() = R.layout.following_drawer_section_header_offline
    }

    /**
     * Header for the main section; subHeaderResId is the string resource that the header view
     * holder fills with the sort method's label.
     */
    data class Header(
        override val id: String = "follow_drawer_header_id",
        val headerText: StringResource,
        val subHeaderResId: Int,
        val sortMethod: FollowingDrawerSortMethod,
        val isSortingFunctionalityVisible: Boolean
    ) : FollowingDrawerItems() {
        override val layoutId: Int
            get() = R.layout.following_drawer_section_header
    }

    data class EmptyStateLiveChannels(
        override val id: String = "follow_drawer_empty_state_live"
    ) : FollowingDrawerItems() {
        override val layoutId: Int
            get() = R.layout.following_drawer_section_live_empty
    }

    data class EmptyStateNoFollows(
        override val id: String = "follow_drawer_empty_state_no_follows"
    ) : FollowingDrawerItems() {
        override val layoutId: Int
            get() = R.layout.following_drawer_section_all_empty
    }

    data class EmptyStateFetchError(
        override val id: String = "follow_drawer_empty_state_error"
    ) : FollowingDrawerItems() {
        override val layoutId: Int
            get() = R.layout.following_drawer_section_fetch_error
    }

    data class LiveChannel(
        override val id: String,
        val suggestedChannel: SuggestedChannel,
        val itemTrackingId: String = UUID.randomUUID().toString(),
        val itemPosition: Int? = null
    ) : ItemImpressionTrackingInfoProvider, FollowingDrawerItems() {
        override val layoutId: Int
            get() = R.layout.following_drawer_section_channel

        /**
         * Rebuilt on every read from the row's fields; it differs from the offline row's info only
         * in the section name.
         */
        override val trackingInfo: ItemImpressionTrackingInfo
            get() = ItemImpressionTrackingInfo(
                itemTrackingId = itemTrackingId,
                section = "live_channels",
                channelId = suggestedChannel.userId.toIntOrNull(),
                itemPosition = itemPosition,
                itemPage = "home#following",
                navTag = Following.Channels()
            )
    }

    data class OfflineChannel(
        override val id: String,
        val suggestedChannel: SuggestedChannel,
        val itemTrackingId: String = UUID.randomUUID().toString(),
        val itemPosition: Int? = null
    ) : ItemImpressionTrackingInfoProvider, FollowingDrawerItems() {
        override val layoutId: Int
            get() = R.layout.following_drawer_section_channel_offline

        override val trackingInfo: ItemImpressionTrackingInfo
            get() = ItemImpressionTrackingInfo(
                itemTrackingId = itemTrackingId,
                section = "offline_channels",
                channelId = suggestedChannel.userId.toIntOrNull(),
                itemPosition = itemPosition,
                itemPage = "home#following",
                navTag = Following.Channels()
            )
    }

    /**
     * Placeholder rows take their id from the caller, so several can sit in one list with distinct
     * ids.
     */
    data class LivePlaceholder(override val id: String) : FollowingDrawerItems() {
        override val layoutId: Int
            get() = R.layout.following_drawer_section_placeholder_live
    }

    data class OfflinePlaceholder(override val id: String) : FollowingDrawerItems() {
        override val layoutId: Int
            get() = R.layout.following_drawer_section_placeholder_offline
    }

}
