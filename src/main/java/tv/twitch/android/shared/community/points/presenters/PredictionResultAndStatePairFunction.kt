package tv.twitch.android.shared.community.points.presenters

import tv.twitch.android.shared.community.points.pub.models.UserPredictionResult

private class PredictionResultAndStatePairFunction(
    private val state: PredictionState
) : (UserPredictionResult) -> Pair<UserPredictionResult, PredictionState> {
    /**
     * Attaches the state captured at construction to each result so later steps see both.
     */
    override fun invoke(it: UserPredictionResult) = Pair(it, state)
}
