/*
 * Groups the community points data used with chat messages: an optional icon URL, automatic
 * rewards keyed by reward type and custom rewards keyed by string.
 */
package tv.twitch.android.shared.chat.messages.refactor.data

import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.CommunityPointsRewardType

data class CommunityPointsMessageData(
    val communityPointsIconUrl: String?,
    val automaticRewards: Map<CommunityPointsRewardType, CommunityPointsReward.Automatic>,
    val customRewards: Map<String, CommunityPointsReward.Custom>
)
