package tv.twitch.android.shared.community.points.data

import javax.inject.Inject
import tv.twitch.android.models.communitypoints.CommunityPointsModel
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.CommunityPointsRewardType

/**
 * The April Fools reward always costs one point more than the viewer's balance, so it can never be
 * redeemed. It shows the channel's points icon; its background is a fixed gradient, so the colour
 * is left empty.
 */
class AprilFoolsRewardProvider @Inject constructor() {

    fun getAprilFoolsReward(pointsModel: CommunityPointsModel): CommunityPointsReward.Automatic =
        CommunityPointsReward.Automatic(
            type = CommunityPointsRewardType.APRIL_FOOLS,
            backgroundColor = "",
            cost = pointsModel.balance + 1,
            isEnabled = true,
            imageUrl = pointsModel.imageUrl
        )
}
