/*
 * Turns GraphQL query and mutation results for channel points into the app's own models: settings
 * and earnings, goals, automatic and custom rewards, claims, emote unlocks and message sends. Each
 * public method takes one generated Data object and walks its nullable chain from user to channel
 * to settings or self. A missing link yields a fallback instead of an exception, such as an empty
 * list or map, null, default settings or a success status. Mutation parsers share one pattern: if
 * an error code is present, a private when-mapper turns it into an error status, and otherwise the
 * call counts as a success. The only shared state is the injected CoreDateUtil, used to parse and
 * format dates, so the methods can be called in any order.
 */
package tv.twitch.android.shared.communitypoints.network

import javax.inject.Inject
import kotlin.comparisons.compareBy
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.communitychallenges.GoalContributionError
import tv.twitch.android.models.communitychallenges.GoalContributionResponse
import tv.twitch.android.models.communitychallenges.submodel.GoalState
import tv.twitch.android.models.communitypoints.ActiveClaimModel
import tv.twitch.android.models.communitypoints.BasicCommunityPointsSettings
import tv.twitch.android.models.communitypoints.ClaimCommunityPointsStatus
import tv.twitch.android.models.communitypoints.CommunityPointsCustomRedeemStatus
import tv.twitch.android.models.communitypoints.CommunityPointsEarnings
import tv.twitch.android.models.communitypoints.CommunityPointsEmote
import tv.twitch.android.models.communitypoints.CommunityPointsImage
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.CommunityPointsRewardType
import tv.twitch.android.models.communitypoints.CommunityPointsSendMessageStatus
import tv.twitch.android.models.communitypoints.CommunityPointsUnlockedEmoteError
import tv.twitch.android.models.communitypoints.CommunityPointsWatchStreak
import tv.twitch.android.models.communitypoints.EarnType
import tv.twitch.android.models.communitypoints.EarnTypeItemModel
import tv.twitch.android.models.communitypoints.EmoteVariant
import tv.twitch.android.models.communitypoints.EmoteVariantModel
import tv.twitch.android.models.communitypoints.Goal
import tv.twitch.android.models.communitypoints.PointGainMultiplier
import tv.twitch.android.models.communitypoints.PointGainMultiplierReason
import tv.twitch.android.models.communitypoints.UnlockedEmoteResponse
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.NullableUtils
import tv.twitch.gql.ClaimCommunityPointsMutation
import tv.twitch.gql.CommunityGoalMutation
import tv.twitch.gql.CommunityGoalQuery
import tv.twitch.gql.CommunityGoalUserContributionsQuery
import tv.twitch.gql.CommunityPointsAutomaticRewardsQuery
import tv.twitch.gql.CommunityPointsCustomRewardsQuery
import tv.twitch.gql.CommunityPointsSettingsQuery
import tv.twitch.gql.RedeemCommunityPointsCustomRewardMutation
import tv.twitch.gql.SendChatMessageThroughSubscriberModeMutation
import tv.twitch.gql.SendHighlightedMessageMutation
import tv.twitch.gql.UnlockRandomSubscriberEmoteMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsImageFragment
import tv.twitch.gql.type.ClaimCommunityPointsErrorCode
import tv.twitch.gql.type.CommunityPointsAutomaticRewardType
import tv.twitch.gql.type.CommunityPointsCommunityGoalStatus
import tv.twitch.gql.type.CommunityPointsMultiplierReason
import tv.twitch.gql.type.CommunityPointsUnlockEmoteErrorCode
import tv.twitch.gql.type.ContributeCommunityPointsCommunityGoalErrorCode
import tv.twitch.gql.type.RedeemCommunityPointsCustomRewardErrorCode
import tv.twitch.gql.type.SendCopoMessageErrorCode

/**
 * Holds no mutable state, so one instance can serve every caller; coreDateUtil is used only by
 * dateAvailableHelper and parseGoal.
 */
class CommunityPointsParser @Inject constructor(private val coreDateUtil: CoreDateUtil) {

    /**
     * Builds a limited-earning item whose third value is how many days remain until the user can
     * earn it again, or null when no wait is known.
     */
    private fun dateAvailableHelper(type: EarnType, points: Int, available: Boolean?, date: String?): EarnTypeItemModel {
        // A wait is computed only when available is exactly false and a date is present; true,
        // null or a missing date all yield null.
        val nextUserUnlock = if (available != false || date == null) {
            null
        } else {
            val nextSubGiftDate = coreDateUtil.parseStandardizeDate(date)
            // The result is one more than the day count, truncated to Int; for example, if
            // daysBetweenTodayAnd returns 2, nextUserUnlock is 3.
            coreDateUtil.daysBetweenTodayAnd(nextSubGiftDate).toInt() + 1
        }

        return EarnTypeItemModel(type, points, nextUserUnlock)
    }

    /**
     * Picks the streak tier with the most points; an empty list gives null, and on ties
     * maxByOrNull keeps the first entry it meets.
     */
    private fun getLargestWatchStreak(watchStreaks: List<CommunityPointsSettingsQuery.WatchStreakPoint>): CommunityPointsWatchStreak? {
        val largestValue = watchStreaks.maxByOrNull { it.points }
        return largestValue?.let { CommunityPointsWatchStreak(it.points, it.streakLength) }
    }

    /**
     * Both the dark and the light modifier icons use the 4x URL, and the emote itself keeps only
     * its id and token.
     */
    private fun mapEmoteModifications(modification: CommunityPointsSettingsQuery.Modification): EmoteVariantModel {
        val emoteFragment = modification.emote.communityPointsEmoteFragment
        return EmoteVariantModel(
            CommunityPointsEmote(emoteFragment.id, emoteFragment.token),
            modification.modifier.iconDark.communityPointsImageFragment.url4x,
            modification.modifier.iconLight.communityPointsImageFragment.url4x,
            modification.modifier.title
        )
    }

    /**
     * Maps each modification through mapEmoteModifications, keeping the server's order; an empty
     * modifications list gives an empty list.
     */
    private fun mapEmoteVariant(customEmote: CommunityPointsSettingsQuery.EmoteVariant): EmoteVariant {
        val emoteFragment = customEmote.emote.communityPointsEmoteFragment
        return EmoteVariant(
            CommunityPointsEmote(emoteFragment.id, emoteFragment.token),
            customEmote.id,
            customEmote.isUnlockable,
            customEmote.modifications.map(::mapEmoteModifications)
        )
    }

    /**
     * Only the three SUB tiers map to a multiplier; any other reason returns null, and every
     * caller drops those nulls with mapNotNull.
     */
    private fun mapMultiplier(reasonCode: CommunityPointsMultiplierReason, factor: Double): PointGainMultiplier? {
        return when (reasonCode) {
            CommunityPointsMultiplierReason.SUB_T1 -> PointGainMultiplier(factor, PointGainMultiplierReason.SUB_T1)
            CommunityPointsMultiplierReason.SUB_T2 -> PointGainMultiplier(factor, PointGainMultiplierReason.SUB_T2)
            CommunityPointsMultiplierReason.SUB_T3 -> PointGainMultiplier(factor, PointGainMultiplierReason.SUB_T3)
            else -> null
        }
    }

    /**
     * This when has no else branch, so a new constant in the generated enum stops compilation
     * until it is mapped here. Several server types fold into UNKNOWN, which toAutomaticRewards
     * then filters out.
     */
    private fun mapRewardType(rewardType: CommunityPointsAutomaticRewardType): CommunityPointsRewardType {
        return when (rewardType) {
            CommunityPointsAutomaticRewardType.SEND_HIGHLIGHTED_MESSAGE -> CommunityPointsRewardType.SEND_HIGHLIGHTED_MESSAGE
            CommunityPointsAutomaticRewardType.SEND_ANIMATED_MESSAGE,
            CommunityPointsAutomaticRewardType.SEND_GIGANTIFIED_EMOTE,
            CommunityPointsAutomaticRewardType.CELEBRATION,
            CommunityPointsAutomaticRewardType.UNKNOWN__ -> CommunityPointsRewardType.UNKNOWN
            CommunityPointsAutomaticRewardType.SINGLE_MESSAGE_BYPASS_SUB_MODE -> CommunityPointsRewardType.SINGLE_MESSAGE_BYPASS_SUB_MODE
            CommunityPointsAutomaticRewardType.RANDOM_SUB_EMOTE_UNLOCK -> CommunityPointsRewardType.RANDOM_SUB_EMOTE_UNLOCK
            CommunityPointsAutomaticRewardType.CHOSEN_SUB_EMOTE_UNLOCK -> CommunityPointsRewardType.CHOSEN_SUB_EMOTE_UNLOCK
            CommunityPointsAutomaticRewardType.CHOSEN_MODIFIED_SUB_EMOTE_UNLOCK -> CommunityPointsRewardType.CHOSEN_MODIFIED_SUB_EMOTE_UNLOCK
        }
    }

    /**
     * Copies the three resolutions from the fragment; url is the 1x image.
     */
    private fun parseCommunityPointsImage(image: CommunityPointsImageFragment) =
        CommunityPointsImage(image.url, image.url2x, image.url4x)

    /**
     * Returns null when the channel has no earning settings. Otherwise it builds the items in a
     * fixed order: watch, claim, raid, follow, first cheer, first gift sub, then the optional
     * watch streak and the three tier multipliers. Consumers that list the items will show them in
     * this order.
     */
    private fun parseEarningSettings(patch: CommunityPointsSettingsQuery.Earning?, limitedEarnings: CommunityPointsSettingsQuery.LimitedEarnings?): CommunityPointsEarnings? {
        return patch?.let { earning ->
            val items = mutableListOf(
                EarnTypeItemModel(EarnType.WATCH, earning.passiveWatchPoints, earning.passiveWatchPeriodMinutes),
                EarnTypeItemModel(EarnType.CLAIM, earning.claimPoints),
                EarnTypeItemModel(EarnType.RAID, earning.raidPoints),
                EarnTypeItemModel(EarnType.FOLLOW, earning.followPoints),
                dateAvailableHelper(
                    EarnType.FIRST_CHEER,
                    earning.cheerPoints,
                    limitedEarnings?.isCheerAvailable,
                    limitedEarnings?.cheerAvailableAt
                ),
                dateAvailableHelper(
                    EarnType.FIRST_GIFT_SUB,
                    earning.subscriptionGiftPoints,
                    limitedEarnings?.isSubscriptionGiftAvailable,
                    limitedEarnings?.subscriptionGiftAvailableAt
                )
            )

            // The watch streak item is added only when at least one streak tier exists, and it
            // carries the points of the richest tier.
            getLargestWatchStreak(earning.watchStreakPoints)?.let {
                items.add(EarnTypeItemModel(EarnType.WATCH_STREAK, it.points))
            }

            // associate keeps the last factor if the server sends the same reason code twice.
            val multipliers =
                earning.multipliers.associate { Pair(it.reasonCode, it.factor) }

            // A tier missing from the response falls back to a fixed factor. For example, if only
            // SUB_T2 is sent with 0.6, the tiers become 0.25, 0.6 and 1.0.
            items.add(
                EarnTypeItemModel(
                    EarnType.TIER_1_SUB,
                    multiplierAmount = multipliers[CommunityPointsMultiplierReason.SUB_T1] ?: 0.25
                )
            )
            items.add(
                EarnTypeItemModel(
                    EarnType.TIER_2_SUB,
                    multiplierAmount = multipliers[CommunityPointsMultiplierReason.SUB_T2] ?: 0.5
                )
            )
            items.add(
                EarnTypeItemModel(
                    EarnType.TIER_3_SUB,
                    multiplierAmount = multipliers[CommunityPointsMultiplierReason.SUB_T3] ?: 1.0
                )
            )

            CommunityPointsEarnings(items)
        }
    }

    /**
     * The custom image is optional and mapped only when present, while the default image is
     * required. The start and end dates are reformatted through coreDateUtil only when non-null.
     */
    private fun parseGoal(goal: CommunityGoalQuery.Goal): Goal {
        val nodeFragment = goal.communityGoalItemFragment
        return Goal(
            nodeFragment.id,
            nodeFragment.backgroundColor,
            nodeFragment.durationDays,
            nodeFragment.image?.communityPointsImageFragment?.let { parseCommunityPointsImage(it) },
            parseCommunityPointsImage(nodeFragment.defaultImage.communityPointsImageFragment),
            nodeFragment.title,
            nodeFragment.description,
            nodeFragment.amountNeeded,
            nodeFragment.pointsContributed,
            nodeFragment.smallContribution,
            nodeFragment.perStreamUserMaximumContribution,
            nodeFragment.isInStock,
            parseGoalStatus(nodeFragment.status),
            nodeFragment.startedAt?.let { coreDateUtil.getStandardizeDateString(it) },
            nodeFragment.endedAt?.let { coreDateUtil.getStandardizeDateString(it) }
        )
    }

    /**
     * Every code becomes a GoalContributionResponse.Error, so this never yields Success; both
     * UNKNOWN and UNKNOWN__ collapse into GoalContributionError.UNKNOWN.
     */
    private fun parseGoalContributionError(error: ContributeCommunityPointsCommunityGoalErrorCode): GoalContributionResponse {
        return when (error) {
            ContributeCommunityPointsCommunityGoalErrorCode.NOT_CURRENTLY_REDEEMABLE -> GoalContributionResponse.Error(GoalContributionError.NOT_CURRENTLY_REDEEMABLE)
            ContributeCommunityPointsCommunityGoalErrorCode.NOT_ENOUGH_POINTS -> GoalContributionResponse.Error(GoalContributionError.NOT_ENOUGH_POINTS)
            ContributeCommunityPointsCommunityGoalErrorCode.NOT_FOUND -> GoalContributionResponse.Error(GoalContributionError.NOT_FOUND)
            ContributeCommunityPointsCommunityGoalErrorCode.FORBIDDEN -> GoalContributionResponse.Error(GoalContributionError.FORBIDDEN)
            ContributeCommunityPointsCommunityGoalErrorCode.MAX_PER_STREAM -> GoalContributionResponse.Error(GoalContributionError.MAX_PER_STREAM)
            ContributeCommunityPointsCommunityGoalErrorCode.USER_BANNED -> GoalContributionResponse.Error(GoalContributionError.USER_BANNED)
            ContributeCommunityPointsCommunityGoalErrorCode.TRANSACTION_IN_PROGRESS -> GoalContributionResponse.Error(GoalContributionError.TRANSACTION_IN_PROGRESS)
            ContributeCommunityPointsCommunityGoalErrorCode.DUPLICATE_TRANSACTION -> GoalContributionResponse.Error(GoalContributionError.DUPLICATE_TRANSACTION)
            ContributeCommunityPointsCommunityGoalErrorCode.UNKNOWN,
            ContributeCommunityPointsCommunityGoalErrorCode.UNKNOWN__ -> GoalContributionResponse.Error(GoalContributionError.UNKNOWN)
        }
    }

    /**
     * This is exhaustive without an else branch, so a new goal status in the schema must be added
     * here before the code compiles.
     */
    private fun parseGoalStatus(status: CommunityPointsCommunityGoalStatus): GoalState {
        return when (status) {
            CommunityPointsCommunityGoalStatus.UNSTARTED -> GoalState.Unstarted
            CommunityPointsCommunityGoalStatus.STARTED -> GoalState.Started
            CommunityPointsCommunityGoalStatus.ENDED -> GoalState.Ended
            CommunityPointsCommunityGoalStatus.FULFILLED -> GoalState.Fulfilled
            CommunityPointsCommunityGoalStatus.ARCHIVED -> GoalState.Archived
            CommunityPointsCommunityGoalStatus.UNKNOWN__,
            CommunityPointsCommunityGoalStatus.UNKNOWN -> GoalState.Unknown
        }
    }

    /**
     * Codes not listed, including any unknown value, fall through to UNKNOWN, so new server codes
     * never break parsing.
     */
    private fun parseRedeemCustomRewardErrorCode(data: RedeemCommunityPointsCustomRewardErrorCode): CommunityPointsCustomRedeemStatus {
        return when (data) {
            RedeemCommunityPointsCustomRewardErrorCode.NOT_FOUND -> CommunityPointsCustomRedeemStatus.NOT_FOUND
            RedeemCommunityPointsCustomRewardErrorCode.FORBIDDEN -> CommunityPointsCustomRedeemStatus.FORBIDDEN
            RedeemCommunityPointsCustomRewardErrorCode.NOT_ENOUGH_POINTS -> CommunityPointsCustomRedeemStatus.NOT_ENOUGH_POINTS
            RedeemCommunityPointsCustomRewardErrorCode.PROPERTIES_MISMATCH -> CommunityPointsCustomRedeemStatus.PROPERTIES_MISMATCH
            RedeemCommunityPointsCustomRewardErrorCode.DUPLICATE_TRANSACTION -> CommunityPointsCustomRedeemStatus.DUPLICATE_TRANSACTION
            RedeemCommunityPointsCustomRewardErrorCode.TRANSACTION_IN_PROGRESS -> CommunityPointsCustomRedeemStatus.TRANSACTION_IN_PROGRESS
            RedeemCommunityPointsCustomRewardErrorCode.DISABLED -> CommunityPointsCustomRedeemStatus.DISABLED
            RedeemCommunityPointsCustomRewardErrorCode.STREAM_NOT_LIVE -> CommunityPointsCustomRedeemStatus.STREAM_NOT_LIVE
            RedeemCommunityPointsCustomRewardErrorCode.MAX_PER_STREAM -> CommunityPointsCustomRedeemStatus.MAX_PER_STREAM
            RedeemCommunityPointsCustomRewardErrorCode.USER_BANNED -> CommunityPointsCustomRedeemStatus.USER_BANNED
            RedeemCommunityPointsCustomRewardErrorCode.CHANNEL_SETTINGS -> CommunityPointsCustomRedeemStatus.CHANNEL_SETTINGS
            RedeemCommunityPointsCustomRewardErrorCode.MAX_PER_USER_PER_STREAM -> CommunityPointsCustomRedeemStatus.MAX_PER_USER_PER_STREAM
            RedeemCommunityPointsCustomRewardErrorCode.GLOBAL_COOLDOWN -> CommunityPointsCustomRedeemStatus.GLOBAL_COOLDOWN
            else -> CommunityPointsCustomRedeemStatus.UNKNOWN
        }
    }

    /**
     * Shared by both message-send parsers; any code outside this list maps to UNKNOWN.
     */
    private fun parseSendMessageErrorCode(data: SendCopoMessageErrorCode): CommunityPointsSendMessageStatus {
        return when (data) {
            SendCopoMessageErrorCode.AUTOMOD_HELD -> CommunityPointsSendMessageStatus.AUTOMOD_HELD
            SendCopoMessageErrorCode.MESSAGE_REJECTED -> CommunityPointsSendMessageStatus.MESSAGE_REJECTED
            SendCopoMessageErrorCode.INSUFFICIENT_POINTS -> CommunityPointsSendMessageStatus.INSUFFICIENT_POINTS
            SendCopoMessageErrorCode.TRANSACTION_ALREADY_COMMITTED -> CommunityPointsSendMessageStatus.TRANSACTION_ALREADY_COMMITTED
            SendCopoMessageErrorCode.REWARD_COST_MISMATCH -> CommunityPointsSendMessageStatus.REWARD_COST_MISMATCH
            SendCopoMessageErrorCode.SERVER_ERROR -> CommunityPointsSendMessageStatus.SERVER_ERROR
            SendCopoMessageErrorCode.MSG_DUPLICATE -> CommunityPointsSendMessageStatus.MSG_DUPLICATE
            SendCopoMessageErrorCode.USER_SUSPENDED -> CommunityPointsSendMessageStatus.USER_SUSPENDED
            SendCopoMessageErrorCode.USER_BANNED -> CommunityPointsSendMessageStatus.USER_BANNED
            SendCopoMessageErrorCode.USER_TIMED_OUT -> CommunityPointsSendMessageStatus.USER_TIMED_OUT
            SendCopoMessageErrorCode.EMOTE_ONLY -> CommunityPointsSendMessageStatus.EMOTE_ONLY
            SendCopoMessageErrorCode.SLOW_MODE -> CommunityPointsSendMessageStatus.SLOW_MODE
            SendCopoMessageErrorCode.FOLLOWERS_ONLY -> CommunityPointsSendMessageStatus.FOLLOWERS_ONLY
            SendCopoMessageErrorCode.FOLLOWERS_ONLY_ZERO -> CommunityPointsSendMessageStatus.FOLLOWERS_ONLY_ZERO
            SendCopoMessageErrorCode.SUBS_ONLY -> CommunityPointsSendMessageStatus.SUBS_ONLY
            SendCopoMessageErrorCode.R9K_MODE -> CommunityPointsSendMessageStatus.R9K_MODE
            SendCopoMessageErrorCode.VERIFIED_ACCOUNT -> CommunityPointsSendMessageStatus.VERIFIED_ACCOUNT
            SendCopoMessageErrorCode.CHANNEL_SETTINGS -> CommunityPointsSendMessageStatus.CHANNEL_SETTINGS
            else -> CommunityPointsSendMessageStatus.UNKNOWN
        }
    }

    /**
     * Builds a map from goal id to the points the user gave this stream. A missing user, channel
     * or self gives an empty map, and a repeated goal id keeps its last value.
     */
    fun parseCommunityGoalUserContributions(data: CommunityGoalUserContributionsQuery.Data): Map<String, Int> {
        val mapping = mutableMapOf<String, Int>()
        data.user?.channel?.self?.communityPoints?.goalContributions?.forEach {
            mapping[it.goal.id] = it.userPointsContributedThisStream
        }
        return mapping
    }

    /**
     * Returns an empty list rather than null when any link in the chain is missing.
     */
    fun parseCommunityGoals(goal: CommunityGoalQuery.Data): List<Goal> {
        return goal.user?.channel?.communityPointsSettings?.goals?.map { parseGoal(it) }
            ?: emptyList()
    }

    /**
     * Takes a nullable code; null or any unlisted code returns null, which parseUnlockedEmote
     * reads as "no error".
     */
    fun parseEmoteErrorCode(data: CommunityPointsUnlockEmoteErrorCode?): CommunityPointsUnlockedEmoteError? {
        return when (data) {
            CommunityPointsUnlockEmoteErrorCode.INVALID_EMOTE -> CommunityPointsUnlockedEmoteError.INAVLID_EMOTE
            CommunityPointsUnlockEmoteErrorCode.EMOTE_ALREADY_ENTITLED -> CommunityPointsUnlockedEmoteError.EMOTE_ALREADY_ENTITLED
            CommunityPointsUnlockEmoteErrorCode.NO_EMOTES_AVAILABLE -> CommunityPointsUnlockedEmoteError.NO_EMOTES_AVAILABLE
            CommunityPointsUnlockEmoteErrorCode.INSUFFICIENT_POINTS -> CommunityPointsUnlockedEmoteError.INSUFFICIENT_POINTS
            CommunityPointsUnlockEmoteErrorCode.TRANSACTION_ALREADY_COMMITTED -> CommunityPointsUnlockedEmoteError.TRANSACTION_ALREADY_COMMITTED
            CommunityPointsUnlockEmoteErrorCode.REWARD_COST_MISMATCH -> CommunityPointsUnlockedEmoteError.REWARD_COST_MISMATCH
            CommunityPointsUnlockEmoteErrorCode.UNKNOWN -> CommunityPointsUnlockedEmoteError.UNKNOWN
            else -> null
        }
    }

    /**
     * On success the goal is updated locally rather than refetched. For example, with
     * pointsContributed 900, a contribution of 100 and amountNeeded 1000, the new total of 1000
     * meets the target, so the status becomes Ended. With amountNeeded 1200, it stays Started
     * whatever the goal's earlier status was.
     */
    fun parseGoalContributionResponse(
        data: CommunityGoalMutation.Data,
        transactionId: String,
        contributionAmount: Int,
        goal: Goal
    ): GoalContributionResponse {
        // A null mutation result, a null error or a null code all lead to the Success branch.
        return data.contributeCommunityPointsCommunityGoal?.error?.code?.let {
            parseGoalContributionError(it)
        } ?: GoalContributionResponse.Success(
            transactionId,
            goal.copy(
                pointsContributed = goal.pointsContributed + contributionAmount,
                status = if (goal.pointsContributed + contributionAmount >= goal.amountNeeded) {
                    GoalState.Ended
                } else {
                    GoalState.Started
                }
            ),
            contributionAmount
        )
    }

    /**
     * Returns SUCCESS whenever no error code comes back, including when the whole mutation result
     * is null.
     */
    fun parseRedeemCustomRewardResponse(data: RedeemCommunityPointsCustomRewardMutation.Data): CommunityPointsCustomRedeemStatus {
        return data.redeemCommunityPointsCustomReward?.error?.code?.let {
            parseRedeemCustomRewardErrorCode(it)
        } ?: CommunityPointsCustomRedeemStatus.SUCCESS
    }

    /**
     * Same success-unless-coded pattern as parseSendHighlightedMessageResponse, sharing
     * parseSendMessageErrorCode.
     */
    fun parseSendChatMessageThroughSubModeResponse(data: SendChatMessageThroughSubscriberModeMutation.Data): CommunityPointsSendMessageStatus {
        return data.sendChatMessageThroughSubscriberMode?.error?.code?.let {
            parseSendMessageErrorCode(it)
        } ?: CommunityPointsSendMessageStatus.SUCCESS
    }

    /**
     * Reads the sendHighlightedChatMessage field and otherwise mirrors the subscriber-mode parser.
     */
    fun parseSendHighlightedMessageResponse(data: SendHighlightedMessageMutation.Data): CommunityPointsSendMessageStatus {
        return data.sendHighlightedChatMessage?.error?.code?.let {
            parseSendMessageErrorCode(it)
        } ?: CommunityPointsSendMessageStatus.SUCCESS
    }

    /**
     * Tries three steps in order. First, a known error code becomes Error. Next, the emote id,
     * token and balance go through NullableUtils.ifNotNull to build UnlockedEmote. Last, if that
     * yields null, it becomes Error(UNKNOWN).
     */
    fun parseUnlockedEmote(data: UnlockRandomSubscriberEmoteMutation.Data): UnlockedEmoteResponse {
        // The plain let, not ?.let, passes a null code into parseEmoteErrorCode, which returns
        // null for it, so control moves on to the emote fields.
        return data.unlockRandomSubscriberEmote?.error?.code.let {
            parseEmoteErrorCode(it)
        }?.let { errorCode ->
            UnlockedEmoteResponse.Error(errorCode)
        } ?: NullableUtils.ifNotNull(
            data.unlockRandomSubscriberEmote?.emote?.communityPointsEmoteFragment?.id,
            data.unlockRandomSubscriberEmote?.emote?.communityPointsEmoteFragment?.token,
            data.unlockRandomSubscriberEmote?.balance
        ) { id, token, balance ->
            UnlockedEmoteResponse.UnlockedEmote(id, token, balance)
        } ?: UnlockedEmoteResponse.Error(CommunityPointsUnlockedEmoteError.UNKNOWN)
    }

    /**
     * Returns null, not an empty list, when settings are missing, so callers can tell "no data"
     * from "no rewards". Types mapped to UNKNOWN are removed, and the rest are sorted by cost and
     * then by the reward type's enum order.
     */
    fun toAutomaticRewards(data: CommunityPointsAutomaticRewardsQuery.Data): List<CommunityPointsReward.Automatic>? {
        return data.user?.channel?.communityPointsSettings?.automaticRewards?.map {
            CommunityPointsReward.Automatic(
                type = mapRewardType(it.type),
                backgroundColor = it.backgroundColor ?: it.defaultBackgroundColor,
                cost = it.cost ?: it.defaultCost.coerceAtLeast(it.minimumCost),
                isEnabled = it.isEnabled,
                imageUrl = it.image?.communityPointsImageFragment?.url2x
                    ?: it.defaultImage.communityPointsImageFragment.url2x
            )
        }
            ?.filter { it.type != CommunityPointsRewardType.UNKNOWN }
            ?.sortedWith(compareBy(CommunityPointsReward.Automatic::cost, CommunityPointsReward.Automatic::type))
    }

    /**
     * A missing user or channel gives a BasicCommunityPointsSettings built with its default
     * constructor. Otherwise, the user-specific fields fall back to false and 0, while multipliers
     * and emoteVariants stay null rather than empty when absent.
     */
    fun toChannelSettings(
        data: CommunityPointsSettingsQuery.Data,
        channelInfo: ChannelInfo
    ): BasicCommunityPointsSettings {
        return data.user?.channel?.let {
            // Points count as enabled only when both flags are explicitly true; a null settings
            // object or a null flag means disabled.
            val enabled = it.communityPointsSettings?.isEnabled == true &&
                    it.communityPointsSettings?.isAvailable == true

            BasicCommunityPointsSettings(
                enabled = enabled,
                canRedeemRewardsForFree = it.self?.communityPoints?.canRedeemRewardsForFree
                    ?: false,
                balance = it.self?.communityPoints?.balance ?: 0,
                claim = it.self?.communityPoints?.availableClaim?.let { activeClaim ->
                    ActiveClaimModel(
                        id = activeClaim.id,
                        pointsEarned = activeClaim.pointsEarnedTotal,
                        basePoints = activeClaim.pointsEarnedBaseline,
                        multipliers = activeClaim.multipliers.mapNotNull { multiplier ->
                            mapMultiplier(
                                multiplier.reasonCode,
                                multiplier.factor
                            )
                        },
                        channelInfo = channelInfo
                    )
                },
                imageUrl = it.communityPointsSettings?.image?.communityPointsImageFragment?.url2x,
                defaultImageUrl = it.communityPointsSettings?.defaultImage?.communityPointsImageFragment?.url2x,
                name = it.communityPointsSettings?.name,
                multipliers = it.self?.communityPoints?.activeMultipliers?.mapNotNull { action ->
                    mapMultiplier(
                        action.reasonCode,
                        action.factor
                    )
                },
                emoteVariants = it.communityPointsSettings?.emoteVariants?.map { emote ->
                    mapEmoteVariant(emote)
                },
                earnings = parseEarningSettings(
                    it.communityPointsSettings?.earning,
                    it.self?.communityPoints?.limitedEarnings
                )
            )
        } ?: BasicCommunityPointsSettings()
    }

    /**
     * The claim id comes from the caller, not from the response. The model is built even when an
     * error code is returned, with points defaulting to 0 and multipliers to an empty list, and it
     * is paired with the status.
     */
    fun toClaimModel(
        data: ClaimCommunityPointsMutation.Data,
        claimId: String,
        channelInfo: ChannelInfo
    ): Pair<ActiveClaimModel, ClaimCommunityPointsStatus> {
        // The subject is a nullable enum, and the null branch makes this when exhaustive without
        // an else. A missing error means SUCCESS, and a new error constant would not compile until
        // handled here.
        val claimStatus = when (data.claimCommunityPoints?.error?.code) {
            null -> ClaimCommunityPointsStatus.SUCCESS
            ClaimCommunityPointsErrorCode.NOT_FOUND -> ClaimCommunityPointsStatus.NOT_FOUND
            ClaimCommunityPointsErrorCode.FORBIDDEN -> ClaimCommunityPointsStatus.FORBIDDEN
            ClaimCommunityPointsErrorCode.UNKNOWN__ -> ClaimCommunityPointsStatus.UNKNOWN
        }

        return ActiveClaimModel(
            id = claimId,
            channelInfo = channelInfo,
            pointsEarned = data.claimCommunityPoints?.claim?.pointsEarnedTotal ?: 0,
            basePoints = data.claimCommunityPoints?.claim?.pointsEarnedBaseline ?: 0,
            multipliers = data.claimCommunityPoints?.claim?.multipliers?.mapNotNull { multiplier ->
                mapMultiplier(
                    multiplier.reasonCode,
                    multiplier.factor
                )
            } ?: emptyList()
        ) to claimStatus
    }

    /**
     * Every entry gets type CUSTOM_REWARD and a null cooldown expiration. The list is sorted by
     * cost, then by id as a string, and it is null when the settings chain is missing.
     */
    fun toCustomRewards(data: CommunityPointsCustomRewardsQuery.Data): List<CommunityPointsReward.Custom>? {
        return data.user?.channel?.communityPointsSettings?.customRewards?.map {
            CommunityPointsReward.Custom(
                id = it.id,
                type = CommunityPointsRewardType.CUSTOM_REWARD,
                backgroundColor = it.backgroundColor,
                cost = it.cost,
                isEnabled = it.isEnabled,
                title = it.title,
                isInStock = it.isInStock,
                isPaused = it.isPaused,
                isSubOnly = it.isSubOnly,
                isUserInputRequired = it.isUserInputRequired,
                prompt = it.prompt,
                imageUrl = it.image?.communityPointsImageFragment?.url2x
                    ?: it.defaultImage.communityPointsImageFragment.url2x,
                coolDownExpiration = null
            )
        }?.sortedWith(compareBy(CommunityPointsReward.Custom::cost, CommunityPointsReward.Custom::id))
    }
}
