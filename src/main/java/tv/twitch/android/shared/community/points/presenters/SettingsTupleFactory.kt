/*
 * Stateless combiner that bundles rewards, points settings, prediction events and goals into one
 * Tuple4, so the presenter can take all four together from a four-source combine.
 */
package tv.twitch.android.shared.community.points.presenters

import tv.twitch.android.models.communitypoints.CommunityPointsModel
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.Goal
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent
import tv.twitch.android.util.Tuple4

internal object SettingsTupleFactory : Function4<List<CommunityPointsReward>, CommunityPointsModel, List<PredictionEvent>, List<Goal>, Tuple4<List<CommunityPointsReward>, CommunityPointsModel, List<PredictionEvent>, List<Goal>>> {
    override fun invoke(
            rewards: List<CommunityPointsReward>,
            settings: CommunityPointsModel,
            predictionEvents: List<PredictionEvent>,
            goals: List<Goal>
    ): Tuple4<List<CommunityPointsReward>, CommunityPointsModel, List<PredictionEvent>, List<Goal>> {
        // Values keep their input order in the tuple, so any consumer destructuring it reads
        // rewards, settings, prediction events, then goals.
        return Tuple4(rewards, settings, predictionEvents, goals)
    }
}
