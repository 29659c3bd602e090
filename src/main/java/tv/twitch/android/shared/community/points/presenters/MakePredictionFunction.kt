package tv.twitch.android.shared.community.points.presenters

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import tv.twitch.android.shared.community.points.models.PredictionType
import tv.twitch.android.shared.community.points.pub.models.UserPredictionErrorCode
import tv.twitch.android.shared.community.points.pub.models.UserPredictionResult
import tv.twitch.android.shared.community.points.viewdelegate.PredictionViewDelegateEvent
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.util.async

private class MakePredictionFunction(
    private val predictionEvent: PredictionViewDelegateEvent.PredictOnOutcome,
    private val presenter: SharedPredictionsPresenter,
    private val stateObserver: Flowable<PredictionState>,
) : (Pair<PredictionState, ChatModeMetadata>) -> MaybeSource<out Triple<UserPredictionResult, PredictionState, ChatModeMetadata>> {
    override fun invoke(
        pair: Pair<PredictionState, ChatModeMetadata>
    ): MaybeSource<out Triple<UserPredictionResult, PredictionState, ChatModeMetadata>> {
        val (currentState, chatModeMetadata) = pair
        // Every check below runs only for an active event in Details state; anything else yields
        // EVENT_NOT_ACTIVE.
        val userPredictionResultMaybe = if (
            currentState is PredictionState.Details &&
            currentState.predictionStatus == PredictionState.PredictionStatusState.ACTIVE
        ) {
            // With no existing prediction the event total starts at zero, so a first bet of 250000
            // passes.
            val currentPredictionPoints = currentState.currentPrediction?.points
                ?: 0
            // 250000 is the points limit both for a single prediction and for the whole event
            if (predictionEvent.amount == null) {
                Maybe.just(UserPredictionResult.Error(UserPredictionErrorCode.INVALID_AMOUNT))
            } else if (predictionEvent.predictionType != PredictionType.SPECTATOR &&
                predictionEvent.amount!! < 1
            ) {
                Maybe.just(UserPredictionResult.Error(UserPredictionErrorCode.INVALID_AMOUNT))
            } else if (predictionEvent.amount!! > 250000) {
                Maybe.just(
                    UserPredictionResult.Error(
                        UserPredictionErrorCode.MAX_POINTS_PER_SINGLE_PREDICTION
                    )
                )
            } else if (predictionEvent.amount!! + currentPredictionPoints >
                250000
            ) {
                Maybe.just(
                    UserPredictionResult.Error(
                        UserPredictionErrorCode.MAX_POINTS_PER_EVENT
                    )
                )
            } else if (predictionEvent.predictionType == PredictionType.DEFAULT_PREDICTION &&
                predictionEvent.amount!! > currentState.channelSettings.balance
            ) {
                Maybe.just(
                    UserPredictionResult.Error(
                        UserPredictionErrorCode.NOT_ENOUGH_POINTS_DEFAULT
                    )
                )
            } else if (predictionEvent.predictionType == PredictionType.CUSTOM &&
                predictionEvent.amount!! > currentState.channelSettings.balance
            ) {
                Maybe.just(
                    UserPredictionResult.Error(
                        UserPredictionErrorCode.NOT_ENOUGH_POINTS_CUSTOM
                    )
                )
            } else {
                // Only after all local checks pass does the terms of service fetch run, and the
                // prediction follows from its result.
                presenter.predictionsProvider.fetchPredictionsTOS().async().flatMapMaybe(
                    MakePredictionSingleFunction(
                        currentState,
                        presenter,
                        stateObserver,
                        predictionEvent
                    )
                )
            }
        } else {
            Maybe.just(UserPredictionResult.Error(UserPredictionErrorCode.EVENT_NOT_ACTIVE))
        }
        // Every outcome, including local errors, is paired with the same state and metadata.
        return userPredictionResultMaybe
            .map(
                PredictionResultTripleFunction(currentState, chatModeMetadata)
            )
    }
}
