/*
 * Holds the fields for an item-click analytics event: the eight shared properties, passed
 * unchanged to DiscoveryFeedEventProperties, plus a clickSubsection value from
 * DiscoveryFeedTracker. As a data class, its equality and copy cover all nine properties.
 */
package tv.twitch.android.feature.discovery.feed.analytics

import tv.twitch.android.shared.viewer.pub.DiscoveryFeedTrackingInfo

data class ItemClickProperties(
    override val discoveryFeedTrackingInfo: DiscoveryFeedTrackingInfo,
    override val itemPosition: Int,
    override val isLive: Boolean,
    override val isFollowing: Boolean,
    override val broadcastId: String?,
    override val category: String,
    override val categoryId: String,
    override val title: String,
    val clickSubsection: DiscoveryFeedTracker.ClickSubsectionValues
) : DiscoveryFeedEventProperties(
    discoveryFeedTrackingInfo,
    itemPosition,
    isLive,
    isFollowing,
    broadcastId,
    category,
    categoryId,
    title
)
