package tv.twitch.android.shared.community.points.pub

import io.reactivex.Single
import kotlin.Pair
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.communitypoints.ActiveClaimModel
import tv.twitch.android.models.communitypoints.BasicCommunityPointsSettings
import tv.twitch.android.models.communitypoints.ClaimCommunityPointsStatus
import tv.twitch.android.models.communitypoints.CommunityPointsCustomRedeemStatus
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.CommunityPointsSendMessageStatus
import tv.twitch.android.models.communitypoints.UnlockedEmoteResponse
import tv.twitch.android.shared.community.points.pub.models.Prediction
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent
import tv.twitch.android.shared.community.points.pub.models.PredictionEventRegionRestriction
import tv.twitch.android.shared.community.points.pub.models.PredictionTOSUpdateResponse
import tv.twitch.android.shared.community.points.pub.models.UserPrediction
import tv.twitch.android.shared.community.points.pub.models.UserPredictionResult

/**
 * API for accessing community points information.
 */
interface CommunityPointsApi {
    /** Get all custom rewards for the specified channel */
    fun getCustomCommunityPointsRewards(channelId: Int): Single<List<CommunityPointsReward.Custom>>

    /** Get all automatic rewards for the specified channel */
    fun getAutomaticCommunityPointsRewards(channelId: Int): Single<List<CommunityPointsReward.Automatic>>

    /**
     * Redeem a custom reward for the specified channel.
     */
    fun redeemCustomReward(
        channelId: String,
        reward: CommunityPointsReward.Custom,
        userInput: String?,
        transactionId: String
    ): Single<CommunityPointsCustomRedeemStatus>

    /**
     * Sends a message as a Points Highlight Reward
     * @param channelId: the channel for the reward
     * @param message: the highlighted message
     * @param cost: the reward's cost in points
     * @param transactionId: the id the client generates for this request
     */
    fun sendHighlightedMessage(
        channelId: String,
        message: String,
        cost: Int,
        transactionId: String
    ): Single<CommunityPointsSendMessageStatus>

    /**
     * Sends a chat message through subscriber mode.
     * @param transactionId: the id the client generates for this request
     * @param channelId: the channel for the reward
     * @param message: the chat message
     * @param cost: the reward's cost in points
     */
    fun sendChatMessageThroughSubscriberMode(
        transactionId: String,
        channelId: String,
        message: String,
        cost: Int
    ): Single<CommunityPointsSendMessageStatus>

    /**
     * Unlocks a random emote
     * @param channelId: the channel associated with the reward
     */
    fun unlockRandomEmote(
        channelId: String,
        optedInNumMonths: Int
    ): Single<UnlockedEmoteResponse>

    /**
     * Unlocks an emote with a modifier
     * @param channelId: the channel associated with the reward
     * @param baseEmoteId
     * @param modifierEmoteId
     */
    fun unlockModifiedEmote(
        channelId: String,
        baseEmoteId: String,
        modifierEmoteId: String,
        optedInNumMonths: Int
    ): Single<UnlockedEmoteResponse>

    /**
     * Unlocks a chosen subscriber emote
     * @param channelId: the channel associated with the reward
     */
    fun unlockChosenSubscriberEmote(
        channelId: String,
        emoteToken: String,
        nonceId: String,
        optedInNumMonths: Int
    ): Single<UnlockedEmoteResponse>

    /**
     * Gets the present state of whether the user have opted into chat Predictions or not
     * @param userId: the user whose setting is fetched
     */
    fun fetchPredictionsTOS(
        userId: String
    ): Single<Boolean>

    /**
     * Updates the state of whether the user have opted into chat Predictions or not
     * @param activeStatus: the user setting for prediction TOS
     */
    fun updatePredictionTOS(
        activeStatus: Boolean
    ): Single<PredictionTOSUpdateResponse>

    /**
     * Channel id is a String here, while the prediction events lookup below takes an Int channel
     * id; callers must convert accordingly.
     */
    fun getUserPredictionsForChannel(
        channelId: String
    ): Single<List<Prediction>>

    /**
     * Looks up the region restriction for a single prediction event by its event id.
     */
    fun getPredictionEventRestriction(
        eventId: String
    ): Single<PredictionEventRegionRestriction>

    /**
     * Returns the prediction events for a channel; the result is a list and may be empty.
     */
    fun getChannelPredictionEvents(
        channelId: Int
    ): Single<List<PredictionEvent>>

    /**
     * Takes the full ChannelInfo rather than a bare id, unlike the reward lookups above.
     */
    fun getChannelCommunityPointsSettings(
        channelInfo: ChannelInfo
    ): Single<BasicCommunityPointsSettings>

    /**
     * A claim yields both the claim model and its status together as one Pair, so callers read
     * both from a single response.
     */
    fun claimCommunityPoints(
        channelInfo: ChannelInfo,
        channelPointsContextId: String
    ): Single<Pair<ActiveClaimModel, ClaimCommunityPointsStatus>>

    /** Make a prediction */
    fun makePrediction(
        userPrediction: UserPrediction
    ): Single<UserPredictionResult>
}
