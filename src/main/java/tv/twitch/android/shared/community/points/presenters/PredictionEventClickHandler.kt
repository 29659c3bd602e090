/*
 * Handles a click on a prediction event once the moderator flag, region restriction and the user's
 * prediction are known. It picks which prediction view to show, logs the selection with the
 * tracker, then pushes the view to the active reward state observer. Its input has the same shape
 * as the triple PredictionRestrictionTripleFactory builds.
 */
package tv.twitch.android.shared.community.points.presenters

import tv.twitch.android.shared.community.points.core.ActiveRewardState
import tv.twitch.android.shared.community.points.core.ChannelSettings
import tv.twitch.android.shared.community.points.models.RewardClickInfo
import tv.twitch.android.shared.community.points.pub.models.Prediction
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent
import tv.twitch.android.shared.community.points.pub.models.PredictionEventRegionRestriction
import tv.twitch.android.shared.community.points.pub.models.PredictionStatus
import tv.twitch.android.util.Optional

internal class PredictionEventClickHandler(
    val predictionEvent: PredictionEvent,
    val channelSettings: ChannelSettings,
    val presenter: CommunityPointsRewardsPresenter,
    val info: RewardClickInfo
) :
    Function1<Triple<Boolean?, PredictionEventRegionRestriction?, Optional<Prediction>>, Unit> {
    override fun invoke(tripleResult: Triple<Boolean?, PredictionEventRegionRestriction?, Optional<Prediction>>) {
        val isModOrBroadcaster = tripleResult.first
        val predictionEventRegionRestriction = tripleResult.second
        // The unwrapped prediction may be null, and the view choice below checks for that.
        val optionalPrediction = tripleResult.third.get()

        // Celebration is shown only for a RESOLVED event where a prediction exists; a resolved
        // event with no prediction, or any unresolved event, gets details.
        val predictionEventView =
            if (predictionEvent.status == PredictionStatus.RESOLVED && optionalPrediction != null) {
                ActiveRewardState.PredictionEventView.PredictionCelebration(
                    channelSettings,
                    predictionEvent
                )
            } else {
                ActiveRewardState.PredictionEventView.PredictionDetails(
                    channelSettings,
                    predictionEvent
                )
            }
        // Both nullable triple entries are asserted with !!, so a null flag or restriction throws
        // here before any state is pushed.
        presenter.communityPointsTracker.selectPredictionEvent(
            info,
            predictionEvent,
            predictionEventRegionRestriction!!,
            isModOrBroadcaster!!
        )
        presenter.activeRewardStateObserver.pushState(predictionEventView)
    }

}
