/*
 * Builds the Gson factories that deserialize polymorphic community points and prediction pubsub
 * messages. Each RuntimeTypeAdapterFactory reads a discriminator field from the JSON and maps its
 * string value to one registered subclass of a base type. Four bases read the "type" field, and
 * AutomaticReward reads "reward_type". The same label can appear under different bases, such as
 * "reward-redeemed" and "community-goal-contribution", because each factory only resolves its own
 * base class.
 */
package tv.twitch.android.shared.community.points.api

import com.google.gson.TypeAdapterFactory
import javax.inject.Inject
import tv.twitch.android.adapters.RuntimeTypeAdapterFactory
import tv.twitch.android.models.communitypoints.AutomaticReward
import tv.twitch.android.models.communitypoints.CommunityPointsUserResponse
import tv.twitch.android.shared.community.points.models.CommunityPointsChannelResponse

/**
 * Gson factories that choose the concrete subtype of each pubsub response from the value of its type field.
 */
class CommunityPointsTypeAdapterFactories @Inject constructor() {
    /**
     * Returns a new set on each call. The factories only affect deserialization once a caller
     * registers them with a Gson builder.
     */
    fun getFactories(): Set<TypeAdapterFactory> {
        // A label must match the JSON value exactly for its subclass to be chosen. To support a
        // new message kind, register its subclass and label on the matching base. Note that
        // "prediction-result" resolves to PredictionEnded, and that "CELEBRATION" is the only
        // label registered for AutomaticReward.
        val factories = setOf(
            RuntimeTypeAdapterFactory.of(CommunityPointsUserResponse::class.java, "type")
                .registerSubtype(CommunityPointsUserResponse.PointsEarnedType::class.java, "points-earned")
                .registerSubtype(CommunityPointsUserResponse.PointsSpentType::class.java, "points-spent")
                .registerSubtype(CommunityPointsUserResponse.ClaimAvailableType::class.java, "claim-available")
                .registerSubtype(CommunityPointsUserResponse.ClaimClaimedType::class.java, "claim-claimed")
                .registerSubtype(CommunityPointsUserResponse.RewardRedeemedType::class.java, "reward-redeemed")
                .registerSubtype(CommunityPointsUserResponse.RedemptionStatusType::class.java, "redemption-status-update")
                .registerSubtype(CommunityPointsUserResponse.MultiplierUpdatedType::class.java, "active-multipliers-updated")
                .registerSubtype(CommunityPointsUserResponse.GoalContributionType::class.java, "community-goal-contribution"),
            RuntimeTypeAdapterFactory.of(CommunityPointsChannelResponse::class.java, "type")
                .registerSubtype(CommunityPointsChannelResponse.ChannelSettingsType::class.java, "channel-settings-update")
                .registerSubtype(CommunityPointsChannelResponse.RewardRedeemedType::class.java, "reward-redeemed")
                .registerSubtype(CommunityPointsChannelResponse.CustomRewardCreatedType::class.java, "custom-reward-created")
                .registerSubtype(CommunityPointsChannelResponse.CustomRewardUpdatedType::class.java, "custom-reward-updated")
                .registerSubtype(CommunityPointsChannelResponse.CustomRewardDeletedType::class.java, "custom-reward-deleted")
                .registerSubtype(CommunityPointsChannelResponse.AutomaticRewardUpdatedType::class.java, "automatic-reward-updated")
                .registerSubtype(CommunityPointsChannelResponse.GoalCreatedType::class.java, "community-goal-created")
                .registerSubtype(CommunityPointsChannelResponse.GoalUpdatedType::class.java, "community-goal-updated")
                .registerSubtype(CommunityPointsChannelResponse.GoalDeletedType::class.java, "community-goal-deleted")
                .registerSubtype(CommunityPointsChannelResponse.GoalContributionType::class.java, "community-goal-contribution")
                .registerSubtype(CommunityPointsChannelResponse.AutomaticRewardRedeemedType::class.java, "automatic-reward-redeemed"),
            RuntimeTypeAdapterFactory.of(AutomaticReward::class.java, "reward_type")
                .registerSubtype(AutomaticReward.PowerUpsReward::class.java, "CELEBRATION"),
            RuntimeTypeAdapterFactory.of(PredictionEventPubSubResponse::class.java, "type")
                .registerSubtype(PredictionEventPubSubResponse.PredictionEventCreated::class.java, "event-created")
                .registerSubtype(PredictionEventPubSubResponse.PredictionEventUpdated::class.java, "event-updated"),
            RuntimeTypeAdapterFactory.of(PredictionPubSubResponse::class.java, "type")
                .registerSubtype(PredictionPubSubResponse.PredictionMade::class.java, "prediction-made")
                .registerSubtype(PredictionPubSubResponse.PredictionUpdated::class.java, "prediction-updated")
                .registerSubtype(PredictionPubSubResponse.PredictionEnded::class.java, "prediction-result")
        )
        return factories
    }

    companion object
}
