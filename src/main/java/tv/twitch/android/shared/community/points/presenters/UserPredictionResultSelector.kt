package tv.twitch.android.shared.community.points.presenters

import tv.twitch.android.shared.community.points.pub.models.UserPredictionResult

private object UserPredictionResultSelector :
    (Pair<UserPredictionResult, PredictionState>) -> UserPredictionResult {
    /**
     * Drops the state half of the pair, leaving only the prediction result.
     */
    override fun invoke(pair: Pair<UserPredictionResult, PredictionState>) = pair.first
}
