package tv.twitch.android.shared.community.points.presenters

import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata

/**
 * Zips the current state with chat mode metadata so both travel together downstream.
 */
private object MakePredictionPairFunction :
    (PredictionState, ChatModeMetadata) -> Pair<PredictionState, ChatModeMetadata> {
    override fun invoke(
        currentState: PredictionState,
        chatModeMetadata: ChatModeMetadata
    ) = Pair(currentState, chatModeMetadata)
}
