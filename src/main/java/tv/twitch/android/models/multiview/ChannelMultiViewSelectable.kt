/*
 * Pairs an ad-free subscription benefit flag with the stream selectables offered for a channel's
 * multi-view.
 */
package tv.twitch.android.models.multiview

import tv.twitch.android.models.multistream.MultiStreamSelectable

data class ChannelMultiViewSelectable(
        val hasAdFreeSubscriptionBenefit: Boolean,
        val viewerCountOrderedStreamSelectables: List<MultiStreamSelectable>
)
