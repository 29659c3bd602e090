/*
 * Wraps a community points reward as a chat input mode. Its equality, hash and text form depend
 * only on that reward.
 */
package tv.twitch.android.shared.community.points.pub.models

import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.shared.messageinput.pub.SendChatMessageInputMode

class CommunityPointsChatMessageInputMode(
    val reward: CommunityPointsReward
) : SendChatMessageInputMode {
    /**
     * Two modes are equal when they are the same object or both wrap equal rewards.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommunityPointsChatMessageInputMode) return false
        if (reward != other.reward) return false
        return true
    }

    override fun hashCode(): Int {
        return reward.hashCode()
    }

    override fun toString(): String {
        return "CommunityPointsChatMessageInputMode(reward=$reward)"
    }
}
