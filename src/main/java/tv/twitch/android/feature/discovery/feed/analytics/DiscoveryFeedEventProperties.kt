/*
 * Common base for discovery feed analytics payloads: the sealed class fixes the fields that each
 * subclass, such as ItemClickProperties, must override.
 */
package tv.twitch.android.feature.discovery.feed.analytics

import tv.twitch.android.shared.viewer.pub.DiscoveryFeedTrackingInfo

sealed class DiscoveryFeedEventProperties(
    open val discoveryFeedTrackingInfo: DiscoveryFeedTrackingInfo,
    open val itemPosition: Int,
    open val isLive: Boolean,
    open val isFollowing: Boolean,
    open val broadcastId: String?,
    open val category: String,
    open val categoryId: String,
    open val title: String
)
