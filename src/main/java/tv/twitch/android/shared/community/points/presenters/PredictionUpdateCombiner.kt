package tv.twitch.android.shared.community.points.presenters

import tv.twitch.android.models.chat.ChatUserStatus
import tv.twitch.android.shared.community.points.core.ActiveRewardState
import tv.twitch.android.shared.community.points.core.ChannelSettings
import tv.twitch.android.shared.community.points.pub.models.Prediction
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent
import tv.twitch.android.shared.community.points.pub.models.PredictionEventRegionRestriction
import tv.twitch.android.util.Optional
import tv.twitch.android.util.Tuple5

/**
 * Merges chat status, event data, region restriction and the live balance into one tuple per
 * update.
 */
private class PredictionUpdateCombiner(
    private val reward: ActiveRewardState.PredictionEventView
) : (
    ChatUserStatus,
    Pair<PredictionEvent, Optional<Prediction>>,
    PredictionEventRegionRestriction,
    Int
) -> Tuple5<
    ChatUserStatus,
    PredictionEvent,
    Optional<Prediction>,
    ChannelSettings,
    PredictionEventRegionRestriction
    > {
    override fun invoke(
        chatUserStatus: ChatUserStatus,
        pair: Pair<PredictionEvent, Optional<Prediction>>,
        isRegionBlocked: PredictionEventRegionRestriction,
        balance: Int
    ): Tuple5<
        ChatUserStatus,
        PredictionEvent,
        Optional<Prediction>,
        ChannelSettings,
        PredictionEventRegionRestriction
        > {
        val (prediction, userPrediction) = pair
        // Replaces the stored balance with the latest value while keeping the other channel
        // settings.
        val channelSettings = reward.settings.copy(balance = balance)
        // Order matters: channel settings go fourth and the region restriction fifth, matching the
        // mapper.
        return Tuple5(
            chatUserStatus,
            prediction,
            userPrediction,
            channelSettings,
            isRegionBlocked
        )
    }
}
