package tv.twitch.android.shared.community.points.data

import org.junit.Assert.assertEquals
import org.junit.Test
import tv.twitch.android.models.communitypoints.CommunityPointsModel
import tv.twitch.android.models.communitypoints.CommunityPointsRewardType

class AprilFoolsRewardProviderTest {
    @Test
    fun rewardAlwaysCostsOnePointMoreThanTheBalance() {
        val reward = AprilFoolsRewardProvider().getAprilFoolsReward(
            CommunityPointsModel(balance = 1200, imageUrl = "https://points/icon.png")
        )

        assertEquals(CommunityPointsRewardType.APRIL_FOOLS, reward.type)
        assertEquals(1201, reward.cost)
        assertEquals("https://points/icon.png", reward.imageUrl)
    }
}
