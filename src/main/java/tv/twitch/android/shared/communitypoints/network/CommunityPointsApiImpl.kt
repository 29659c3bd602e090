/*
 * Exposes the community points and predictions operations as calls over GraphQL: each method wraps
 * its arguments in a generated query or mutation input and passes it to gqlService together with a
 * function that maps the response data into an app model. Most of that mapping is handed to
 * CommunityPointsParser or PredictionParser, while the TOS and chosen or modified emote calls map
 * inline. The class keeps no mutable state of its own, only the three injected collaborators, so
 * calls do not depend on each other's order. Transaction ids come from two sources: the prediction
 * and emote unlock calls create a random UUID for each call, while reward redemption and the chat
 * message calls use the id the caller passes in.
 */
package tv.twitch.android.shared.communitypoints.network

import com.apollographql.apollo3.api.Optional

import io.reactivex.Single

import java.util.UUID

import javax.inject.Inject

import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.communitypoints.ActiveClaimModel
import tv.twitch.android.models.communitypoints.BasicCommunityPointsSettings
import tv.twitch.android.models.communitypoints.ClaimCommunityPointsStatus
import tv.twitch.android.models.communitypoints.CommunityPointsCustomRedeemStatus
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.CommunityPointsSendMessageStatus
import tv.twitch.android.models.communitypoints.UnlockedEmoteResponse
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.community.points.pub.CommunityPointsApi
import tv.twitch.android.shared.community.points.pub.models.Prediction
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent
import tv.twitch.android.shared.community.points.pub.models.PredictionEventRegionRestriction
import tv.twitch.android.shared.community.points.pub.models.PredictionTOSUpdateResponse
import tv.twitch.android.shared.community.points.pub.models.UserPrediction
import tv.twitch.android.shared.community.points.pub.models.UserPredictionResult
import tv.twitch.gql.ClaimCommunityPointsMutation
import tv.twitch.gql.CommunityPointsAutomaticRewardsQuery
import tv.twitch.gql.CommunityPointsCustomRewardsQuery
import tv.twitch.gql.CommunityPointsPredictionQuery
import tv.twitch.gql.CommunityPointsSettingsQuery
import tv.twitch.gql.GetUserPredictionsForChannelQuery
import tv.twitch.gql.MakeCommunityPointsPredictionMutation
import tv.twitch.gql.PredictionEventRegionRestrictionQuery
import tv.twitch.gql.RedeemCommunityPointsCustomRewardMutation
import tv.twitch.gql.SendChatMessageThroughSubscriberModeMutation
import tv.twitch.gql.SendHighlightedMessageMutation
import tv.twitch.gql.UnlockChosenSubscriberEmoteMutation
import tv.twitch.gql.UnlockModifiedSubscriberEmoteMutation
import tv.twitch.gql.UnlockRandomSubscriberEmoteMutation
import tv.twitch.gql.UpdateUserPredictionSettingsMutation
import tv.twitch.gql.UserPredictionSettingsQuery
import tv.twitch.gql.type.ClaimCommunityPointsInput
import tv.twitch.gql.type.MakePredictionInput
import tv.twitch.gql.type.RedeemCommunityPointsCustomRewardInput
import tv.twitch.gql.type.SendChatMessageThroughSubscriberModeInput
import tv.twitch.gql.type.SendHighlightedChatMessageInput
import tv.twitch.gql.type.UnlockChosenModifiedSubscriberEmoteInput
import tv.twitch.gql.type.UnlockChosenSubscriberEmoteInput
import tv.twitch.gql.type.UnlockRandomSubscriberEmoteInput
import tv.twitch.gql.type.UpdateUserPredictionSettingsInput

/**
 * Built by injection; the two parsers are used only inside the mapping functions, never to build a
 * request.
 */
class CommunityPointsApiImpl @Inject constructor(
    private val gqlService: GraphQlService,
    private val communityPointsParser: CommunityPointsParser,
    private val predictionParser: PredictionParser
) : CommunityPointsApi {

    override fun claimCommunityPoints(
        channelInfo: ChannelInfo,
        claimId: String
    ): Single<Pair<ActiveClaimModel, ClaimCommunityPointsStatus>> {
        // The numeric channel id is sent as a string, and the claim id and channel are given to
        // the parser as well as the request, so the returned claim model can carry them even if
        // the response does not.
        return gqlService.singleForMutation(
            ClaimCommunityPointsMutation(
                ClaimCommunityPointsInput(
                    channelInfo.id.toString(),
                    claimId
                )
            ),
            { data -> communityPointsParser.toClaimModel(data, claimId, channelInfo) }
        )
    }

    override fun fetchPredictionsTOS(userId: String): Single<Boolean> {
        return gqlService.singleForQuery(
            UserPredictionSettingsQuery(userId)
        , {
            // A missing user or missing settings object yields false, so an unknown state counts
            // as TOS not accepted.
            it.user?.predictionsSettings?.hasAcceptedTOS ?: false
        })
    }

    /**
     * The query takes the channel id as a string, so the Int is converted; for example 12345 is
     * sent as "12345".
     */
    override fun getAutomaticCommunityPointsRewards(channelId: Int): Single<List<CommunityPointsReward.Automatic>> {
        return gqlService.singleForQuery(
            CommunityPointsAutomaticRewardsQuery(channelId.toString()),
            communityPointsParser::toAutomaticRewards
        )
    }

    /**
     * Unlike the other channel queries, the full ChannelInfo is handed to the parser so the
     * settings model can refer to the channel.
     */
    override fun getChannelCommunityPointsSettings(channelInfo: ChannelInfo): Single<BasicCommunityPointsSettings> {
        return gqlService.singleForQuery(
            CommunityPointsSettingsQuery(channelInfo.id.toString()),
            { data -> communityPointsParser.toChannelSettings(data, channelInfo) }
        )
    }

    override fun getChannelPredictionEvents(channelId: Int): Single<List<PredictionEvent>> {
        return gqlService.singleForQuery(
            CommunityPointsPredictionQuery(channelId.toString()),
            predictionParser::parsePredictionEvent
        )
    }

    override fun getCustomCommunityPointsRewards(channelId: Int): Single<List<CommunityPointsReward.Custom>> {
        return gqlService.singleForQuery(
            CommunityPointsCustomRewardsQuery(channelId.toString()),
            communityPointsParser::toCustomRewards
        )
    }

    /**
     * The restriction applies to a single prediction event, so it is looked up by event id rather
     * than by channel.
     */
    override fun getPredictionEventRestriction(predictionEventId: String): Single<PredictionEventRegionRestriction> {
        return gqlService.singleForQuery(
            PredictionEventRegionRestrictionQuery(predictionEventId),
            predictionParser::parsePredictionEventRegionRestriction
        )
    }

    /**
     * The channel id is already a string here and is passed through unchanged.
     */
    override fun getUserPredictionsForChannel(channelId: String): Single<List<Prediction>> {
        return gqlService.singleForQuery(
            GetUserPredictionsForChannelQuery(channelId),
            predictionParser::parseUserPredictionsForChannel
        )
    }

    override fun makePrediction(userPrediction: UserPrediction): Single<UserPredictionResult> {
        // One id is made per call and used twice, in the mutation input and in parsing, so the
        // result is tied to this exact request; calling twice with the same prediction sends two
        // different ids.
        val generatedTransactionId = UUID.randomUUID().toString()
        return gqlService.singleForMutation(
            MakeCommunityPointsPredictionMutation(
                MakePredictionInput(
                    userPrediction.eventId,
                    userPrediction.outcomeId,
                    userPrediction.points,
                    generatedTransactionId
                )
            )
        , {
            predictionParser.parseMakePredictionResult(it, generatedTransactionId)
        })
    }

    override fun redeemCustomReward(
        channelId: String,
        reward: CommunityPointsReward.Custom,
        userInput: String?,
        transactionId: String
    ): Single<CommunityPointsCustomRedeemStatus> {
        // presentIfNotNull turns a null prompt or user input into Optional.Absent, so that field
        // is left out of the request instead of being sent as null; cost, id and title always come
        // from the reward object.
        return gqlService.singleForMutation(
            RedeemCommunityPointsCustomRewardMutation(
                RedeemCommunityPointsCustomRewardInput(
                    channelId,
                    reward.cost,
                    Optional.presentIfNotNull(reward.prompt),
                    reward.id,
                    Optional.presentIfNotNull(userInput),
                    reward.title,
                    transactionId
                )
            ),
            communityPointsParser::parseRedeemCustomRewardResponse
        )
    }

    override fun sendChatMessageThroughSubscriberMode(
        transactionId: String,
        channelId: String,
        message: String,
        cost: Int
    ): Single<CommunityPointsSendMessageStatus> {
        // This method takes transactionId as its first parameter, while sendHighlightedMessage
        // takes it last; both build their inputs in the order channelId, cost, message,
        // transactionId, so swapping arguments at a call site would not be caught by the types.
        return gqlService.singleForMutation(
            SendChatMessageThroughSubscriberModeMutation(
                SendChatMessageThroughSubscriberModeInput(
                    channelId,
                    cost,
                    message,
                    transactionId
                )
            ),
            communityPointsParser::parseSendChatMessageThroughSubModeResponse
        )
    }

    override fun sendHighlightedMessage(
        channelId: String,
        message: String,
        cost: Int,
        transactionId: String
    ): Single<CommunityPointsSendMessageStatus> {
        return gqlService.singleForMutation(
            SendHighlightedMessageMutation(
                SendHighlightedChatMessageInput(
                    channelId,
                    cost,
                    message,
                    transactionId
                )
            ),
            communityPointsParser::parseSendHighlightedMessageResponse
        )
    }

    /**
     * The emote token is never sent to the server; it is only copied into the success result,
     * together with the emote id.
     */
    override fun unlockChosenSubscriberEmote(
        channelId: String,
        emoteId: String,
        emoteToken: String,
        cost: Int
    ): Single<UnlockedEmoteResponse> {
        // The result is decided by parseEmoteErrorCode: if it returns a value, the call yields
        // Error with that value; if it returns null, it yields UnlockedEmote with the balance from
        // the response, or 0 when the payload or balance is missing.
        return gqlService.singleForMutation(
            UnlockChosenSubscriberEmoteMutation(
                UnlockChosenSubscriberEmoteInput(
                    channelId,
                    cost,
                    emoteId,
                    UUID.randomUUID().toString()
                )
            )
        , { data ->
            communityPointsParser.parseEmoteErrorCode(data.unlockChosenSubscriberEmote?.error?.code)
                ?.let { UnlockedEmoteResponse.Error(it) }
                ?: UnlockedEmoteResponse.UnlockedEmote(
                    emoteId,
                    emoteToken,
                    data.unlockChosenSubscriberEmote?.balance ?: 0
                )
        })
    }

    /**
     * Same flow as the chosen emote unlock, but it uses the modified emote mutation and reads
     * error and balance from unlockChosenModifiedSubscriberEmote.
     */
    override fun unlockModifiedEmote(
        channelId: String,
        emoteId: String,
        emoteToken: String,
        cost: Int
    ): Single<UnlockedEmoteResponse> {
        return gqlService.singleForMutation(
            UnlockModifiedSubscriberEmoteMutation(
                UnlockChosenModifiedSubscriberEmoteInput(
                    channelId,
                    cost,
                    emoteId,
                    UUID.randomUUID().toString()
                )
            )
        , { data ->
            communityPointsParser.parseEmoteErrorCode(data.unlockChosenModifiedSubscriberEmote?.error?.code)
                ?.let { UnlockedEmoteResponse.Error(it) }
                ?: UnlockedEmoteResponse.UnlockedEmote(
                    emoteId,
                    emoteToken,
                    data.unlockChosenModifiedSubscriberEmote?.balance ?: 0
                )
        })
    }

    /**
     * No emote is chosen in advance, so the result cannot be built from the arguments and all
     * mapping goes to parseUnlockedEmote.
     */
    override fun unlockRandomEmote(channelId: String, cost: Int): Single<UnlockedEmoteResponse> {
        return gqlService.singleForMutation(
            UnlockRandomSubscriberEmoteMutation(
                UnlockRandomSubscriberEmoteInput(
                    channelId,
                    cost,
                    UUID.randomUUID().toString()
                )
            ),
            communityPointsParser::parseUnlockedEmote
        )
    }

    /**
     * Optional.Present makes sure the flag is always sent, including false, rather than being
     * dropped as an absent field.
     */
    override fun updatePredictionTOS(hasAcceptedTOS: Boolean): Single<PredictionTOSUpdateResponse> {
        return gqlService.singleForMutation(
            UpdateUserPredictionSettingsMutation(
                UpdateUserPredictionSettingsInput(Optional.Present(hasAcceptedTOS))
            )
        , { data ->
            if (data.updateUserPredictionSettings?.error?.code != null) {
                PredictionTOSUpdateResponse.UNKNOWN
            } else PredictionTOSUpdateResponse.SUCCESS
        })
    }
}
