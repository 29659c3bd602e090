package tv.twitch.android.shared.community.points.presenters

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import tv.twitch.android.shared.community.points.models.PredictionType
import tv.twitch.android.shared.community.points.pub.models.UserPredictionResult
import tv.twitch.android.shared.community.points.viewdelegate.PredictionViewDelegateEvent
import tv.twitch.android.util.async

private class MakePredictionSingleFunction(
    private val currentState: PredictionState,
    private val presenter: SharedPredictionsPresenter,
    private val stateObserver: Flowable<PredictionState>,
    private val predictionEvent: PredictionViewDelegateEvent.PredictOnOutcome,
) : (Boolean) -> MaybeSource<out UserPredictionResult> {
    override fun invoke(
        hasAcceptedTOS: Boolean
    ): MaybeSource<out UserPredictionResult> {
        // The cast below fails with ClassCastException unless the caller passes Details;
        // MakePredictionFunction only builds this for Details.
        return if (hasAcceptedTOS) {
            // Accepted TOS, make prediction
            currentState as PredictionState.Details
            // The moderator dialog is shown only when the user has no prediction yet; a moderator
            // who already predicted adds to it directly.
            if (currentState.chatUserStatus.isMod && currentState.currentPrediction == null) {
                presenter.showModParticipationDialog(
                    stateObserver,
                    currentState,
                    predictionEvent.predictionIndex,
                    predictionEvent.amount!!
                )
                Maybe.empty()
            } else {
                // The amount was checked non-null upstream, so the non-null assertions here hold
                // on this path.
                presenter.getPredictionResultAndStatePair(
                    stateObserver,
                    predictionEvent.predictionIndex,
                    predictionEvent.amount!!
                ).map(UserPredictionResultSelector).toMaybe().async()
            }
        } else if (predictionEvent.predictionType == PredictionType.SPECTATOR) {
            // Show TOS for spectator mode
            presenter.showSpectatorTOSDialog(
                stateObserver,
                currentState as PredictionState.Details,
                predictionEvent.predictionIndex,
                predictionEvent.amount!!
            )
            // The dialog takes over, so no result is emitted and the stream completes empty.
            Maybe.empty()
        } else {
            // Show TOS
            presenter.showTOSDialog(
                stateObserver,
                currentState as PredictionState.Details,
                predictionEvent.predictionIndex,
                predictionEvent.amount!!
            )
            // Standard terms of service dialog; the stream completes empty while the user decides.
            Maybe.empty()
        }
    }
}
