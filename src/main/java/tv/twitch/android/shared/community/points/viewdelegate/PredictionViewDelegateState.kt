/*
 * Closed set of states a prediction view renders: a loading placeholder with no data, or fully
 * loaded details.
 */
package tv.twitch.android.shared.community.points.viewdelegate

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.community.points.models.PredictionDetailsUIModel
import tv.twitch.android.shared.community.points.models.PredictionUserState
import tv.twitch.android.shared.messageinput.pub.tray.Icon

sealed class PredictionViewDelegateState : ViewDelegateState {
    object Loading : PredictionViewDelegateState()

    /**
     * As a data class, states with equal field values compare equal, so an identical repeated
     * state can be detected.
     */
    data class DetailsLoaded(
        val iconName: String,
        val icon: Icon,
        val predictionDetails: PredictionDetailsUIModel,
        val userPredictionState: PredictionUserState
    ) : PredictionViewDelegateState()
}
