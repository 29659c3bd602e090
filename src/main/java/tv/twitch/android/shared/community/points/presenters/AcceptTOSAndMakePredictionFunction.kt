package tv.twitch.android.shared.community.points.presenters

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import tv.twitch.android.shared.community.points.pub.models.PredictionTOSUpdateResponse
import tv.twitch.android.shared.community.points.pub.models.UserPredictionResult

/**
 * Runs after the terms of service update succeeds; the response itself is not read.
 */
private class AcceptTOSAndMakePredictionFunction(
    private val currentState: PredictionState.Details,
    private val presenter: SharedPredictionsPresenter,
    private val stateObserver: Flowable<PredictionState>,
    private val predictionIndex: Int,
    private val predictionAmount: Int,
) : (PredictionTOSUpdateResponse) -> MaybeSource<out Pair<UserPredictionResult, PredictionState>> {
    override fun invoke(tosData: PredictionTOSUpdateResponse): MaybeSource<out Pair<UserPredictionResult, PredictionState>> {
        // Moderators get a confirmation dialog instead of a direct prediction, so this branch
        // completes empty and the dialog drives the next step.
        return if (currentState.chatUserStatus.isMod) {
            presenter.showModParticipationDialog(stateObserver, currentState, predictionIndex, predictionAmount)
            Maybe.empty()
        } else {
            // For non-moderators the prediction is placed straight away and the single result is
            // adapted to a Maybe.
            presenter.getPredictionResultAndStatePair(
                stateObserver,
                predictionIndex,
                predictionAmount
            ).toMaybe()
        }
    }
}
