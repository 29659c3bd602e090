/*
 * Defines the payloads for a feed item's impression start and end events, built on the shared
 * discovery-feed event properties. The private constructor forwards the eight common values to
 * DiscoveryFeedEventProperties, while each nested data class redeclares every value as an
 * overriding property, so equals, hashCode and copy cover all fields. Only Start and End can
 * exist, and End carries two extra tracker values describing how the impression ended.
 */
package tv.twitch.android.feature.discovery.feed.analytics

import tv.twitch.android.models.clips.VideoOrientation
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedTrackingInfo

sealed class ItemImpressionProperties private constructor(
    discoveryFeedTrackingInfo: DiscoveryFeedTrackingInfo,
    itemPosition: Int,
    isLive: Boolean,
    isFollowing: Boolean,
    broadcastId: String?,
    category: String,
    categoryId: String,
    title: String,
    streamCCU: Int?,
    videoOrientation: VideoOrientation?,
    isComplete: Boolean,
) :
    DiscoveryFeedEventProperties(
        discoveryFeedTrackingInfo,
        itemPosition,
        isLive,
        isFollowing,
        broadcastId,
        category,
        categoryId,
        title,
    ) {
    /**
     * Constructor parameters of this sealed class are not stored, so these abstract values are
     * what the subclasses actually supply for stream viewer count, orientation and completion.
     */
    abstract val streamCCU: Int?
    abstract val videoOrientation: VideoOrientation?
    abstract val isComplete: Boolean

    /**
     * Marks when an item begins showing; it adds nothing beyond the shared fields.
     */
    data class Start(
        override val discoveryFeedTrackingInfo: DiscoveryFeedTrackingInfo,
        override val itemPosition: Int,
        override val isLive: Boolean,
        override val isFollowing: Boolean,
        override val broadcastId: String?,
        override val category: String,
        override val categoryId: String,
        override val title: String,
        override val streamCCU: Int?,
        override val videoOrientation: VideoOrientation?,
        override val isComplete: Boolean,
    ) : ItemImpressionProperties(
        discoveryFeedTrackingInfo = discoveryFeedTrackingInfo,
        itemPosition = itemPosition,
        isLive = isLive,
        isFollowing = isFollowing,
        broadcastId = broadcastId,
        category = category,
        categoryId = categoryId,
        title = title,
        streamCCU = streamCCU,
        videoOrientation = videoOrientation,
        isComplete = isComplete,
    )

    /**
     * Closing impression; endWith and endStatus exist only here, are not forwarded to the parent,
     * and take part in this class's equals, hashCode and copy.
     */
    data class End constructor(
        override val discoveryFeedTrackingInfo: DiscoveryFeedTrackingInfo,
        override val itemPosition: Int,
        override val isLive: Boolean,
        override val isFollowing: Boolean,
        override val broadcastId: String?,
        override val category: String,
        override val categoryId: String,
        override val title: String,
        override val streamCCU: Int?,
        override val videoOrientation: VideoOrientation?,
        override val isComplete: Boolean,

        val endWith: DiscoveryFeedTracker.EndWithValues,
        val endStatus: DiscoveryFeedTracker.EndStatusValues,
    ) : ItemImpressionProperties(
        discoveryFeedTrackingInfo = discoveryFeedTrackingInfo,
        itemPosition = itemPosition,
        isLive = isLive,
        isFollowing = isFollowing,
        broadcastId = broadcastId,
        category = category,
        categoryId = categoryId,
        title = title,
        streamCCU = streamCCU,
        videoOrientation = videoOrientation,
        isComplete = isComplete,
    )
}
