package tv.twitch.android.shared.community.points.presenters

import tv.twitch.android.shared.community.points.core.ActiveRewardState

private class MultiOptionMatchFunction(private val multiOption: Boolean) :
    (ActiveRewardState.PredictionEventView) -> Boolean {
    override fun invoke(event: ActiveRewardState.PredictionEventView): Boolean {
        // True only when the event's multi-option flag matches the one requested.
        return multiOption == event.predictionEvent.isMultiOptionPredictions
    }
}
