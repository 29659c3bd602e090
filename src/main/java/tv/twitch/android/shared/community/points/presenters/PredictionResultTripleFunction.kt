package tv.twitch.android.shared.community.points.presenters

import tv.twitch.android.shared.community.points.pub.models.UserPredictionResult
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata

private class PredictionResultTripleFunction(
    private val currentState: PredictionState,
    private val chatModeMetadata: ChatModeMetadata
) : (UserPredictionResult) -> Triple<UserPredictionResult, PredictionState, ChatModeMetadata> {
    /**
     * Keeps the state and chat metadata captured at construction beside the result for the final
     * consumer.
     */
    override fun invoke(
        it: UserPredictionResult
    ) = Triple(it, currentState, chatModeMetadata)
}
