/*
 * Converts reward payloads from pubsub into the CommunityPointsReward models used elsewhere. Each
 * method copies fields across and, where the payload may omit a value, falls back to a default
 * carried in the same payload. The class holds no state, so the calls are independent and may
 * happen in any order.
 */
package tv.twitch.android.shared.community.points.api

import javax.inject.Inject
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.CommunityPointsRewardType
import tv.twitch.android.models.communitypoints.CustomReward
import tv.twitch.android.models.communitypoints.UpdatedAutomaticReward

class CommunityPointsPubSubParser @Inject constructor() {
    /**
     * The cost is the payload cost as an Int, but only when it is above zero. Otherwise it is the
     * larger of defaultCost and minCost. For example, a null or 0 cost with defaultCost 100 and
     * minCost 200 gives 200. The background colour and the 2x image URL fall back to their default
     * fields when absent.
     */
    fun toAutomaticChannelReward(reward: UpdatedAutomaticReward): CommunityPointsReward.Automatic {
        return CommunityPointsReward.Automatic(
            type = CommunityPointsRewardType.rewardTypeFromStr(reward.rewardType),
            backgroundColor = reward.backgroundColor ?: reward.defaultBackgroundColor,
            cost = reward.cost?.toInt()?.takeIf { it > 0 } ?: maxOf(reward.defaultCost, reward.minCost),
            isEnabled = reward.isEnabled,
            imageUrl = reward.image?.url2x ?: reward.defaultImage.url2x
        )
    }

    /**
     * The type is always CUSTOM_REWARD, whatever the payload says. Only the image URL has a
     * fallback. Every other field is passed through as received.
     */
    fun toCustomChannelReward(reward: CustomReward): CommunityPointsReward.Custom {
        return CommunityPointsReward.Custom(
            id = reward.id,
            type = CommunityPointsRewardType.CUSTOM_REWARD,
            backgroundColor = reward.backgroundColor,
            cost = reward.cost,
            isEnabled = reward.isEnabled,
            title = reward.title,
            isInStock = reward.isInStock,
            isPaused = reward.isPaused,
            isSubOnly = reward.isSubOnly,
            isUserInputRequired = reward.isUserInputRequired,
            prompt = reward.prompt,
            imageUrl = reward.image?.url2x ?: reward.defaultImage.url2x,
            coolDownExpiration = reward.cooldownExpiration
        )
    }
}
