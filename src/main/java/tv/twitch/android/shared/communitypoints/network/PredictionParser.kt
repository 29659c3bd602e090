/*
 * Converts GraphQL query and mutation results about channel predictions into the app's community
 * points models. Each public parse method takes one response type. They share
 * parseSinglePrediction, which turns a prediction fragment into a Prediction, and outcome parsing
 * calls that same helper for each outcome's top predictors. Private enum mappers translate server
 * enums into model enums and fall back to UNKNOWN for values they don't list. The only state is
 * the injected CoreDateUtil, which standardizes every date string taken from a fragment.
 */
package tv.twitch.android.shared.communitypoints.network

import javax.inject.Inject
import tv.twitch.android.shared.community.points.pub.models.Badge
import tv.twitch.android.shared.community.points.pub.models.Prediction
import tv.twitch.android.shared.community.points.pub.models.PredictionColor
import tv.twitch.android.shared.community.points.pub.models.PredictionCreator
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent
import tv.twitch.android.shared.community.points.pub.models.PredictionEventRegionRestriction
import tv.twitch.android.shared.community.points.pub.models.PredictionOutcome
import tv.twitch.android.shared.community.points.pub.models.PredictionResultType
import tv.twitch.android.shared.community.points.pub.models.PredictionStatus
import tv.twitch.android.shared.community.points.pub.models.UserPredictionErrorCode
import tv.twitch.android.shared.community.points.pub.models.UserPredictionResult
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.CommunityPointsPredictionQuery
import tv.twitch.gql.GetUserPredictionsForChannelQuery
import tv.twitch.gql.MakeCommunityPointsPredictionMutation
import tv.twitch.gql.PredictionEventRegionRestrictionQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionEventFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionOutcomeFragment
import tv.twitch.gql.type.MakePredictionErrorCode
import tv.twitch.gql.type.PredictionEventStatus
import tv.twitch.gql.type.PredictionOutcomeColor
import tv.twitch.gql.type.PredictionResult
import tv.twitch.gql.type.UserPredictionEventRestriction

/**
 * Holds no mutable fields, so one instance can parse any number of responses in any order.
 */
class PredictionParser @Inject constructor(private val coreDateUtil: CoreDateUtil) {

    /**
     * Each listed server color maps to the model color of the same name, and any other value
     * becomes UNKNOWN.
     */
    private fun mapPredictionColor(color: PredictionOutcomeColor): PredictionColor {
        return when (color) {
            PredictionOutcomeColor.BLUE -> PredictionColor.BLUE
            PredictionOutcomeColor.PINK -> PredictionColor.PINK
            PredictionOutcomeColor.GREEN -> PredictionColor.GREEN
            PredictionOutcomeColor.ORANGE -> PredictionColor.ORANGE
            PredictionOutcomeColor.GREY -> PredictionColor.GREY
            PredictionOutcomeColor.PURPLE -> PredictionColor.PURPLE
            else -> PredictionColor.UNKNOWN
        }
    }

    /**
     * Accepts null, and a null result reaches the else branch, so it maps to UNKNOWN like any
     * unlisted value.
     */
    private fun mapPredictionResultType(result: PredictionResult?): PredictionResultType {
        return when (result) {
            PredictionResult.LOSE -> PredictionResultType.LOSE
            PredictionResult.WIN -> PredictionResultType.WIN
            PredictionResult.REFUND -> PredictionResultType.REFUND
            else -> PredictionResultType.UNKNOWN
        }
    }

    /**
     * The six listed statuses map by name, and anything else becomes UNKNOWN rather than failing.
     */
    private fun mapPredictionStatus(status: PredictionEventStatus): PredictionStatus {
        return when (status) {
            PredictionEventStatus.ACTIVE -> PredictionStatus.ACTIVE
            PredictionEventStatus.LOCKED -> PredictionStatus.LOCKED
            PredictionEventStatus.RESOLVE_PENDING -> PredictionStatus.RESOLVE_PENDING
            PredictionEventStatus.RESOLVED -> PredictionStatus.RESOLVED
            PredictionEventStatus.CANCELED -> PredictionStatus.CANCELED
            PredictionEventStatus.CANCEL_PENDING -> PredictionStatus.CANCEL_PENDING
            else -> PredictionStatus.UNKNOWN
        }
    }

    /**
     * Only the eight listed codes keep their meaning, and every other code collapses to UNKNOWN.
     */
    private fun mapUserPredictionErrorCode(code: MakePredictionErrorCode): UserPredictionErrorCode {
        return when (code) {
            MakePredictionErrorCode.FORBIDDEN -> UserPredictionErrorCode.FORBIDDEN
            MakePredictionErrorCode.NOT_FOUND -> UserPredictionErrorCode.NOT_FOUND
            MakePredictionErrorCode.EVENT_NOT_ACTIVE -> UserPredictionErrorCode.EVENT_NOT_ACTIVE
            MakePredictionErrorCode.DUPLICATE_TRANSACTION -> UserPredictionErrorCode.DUPLICATE_TRANSACTION
            MakePredictionErrorCode.TRANSACTION_IN_PROGRESS -> UserPredictionErrorCode.TRANSACTION_IN_PROGRESS
            MakePredictionErrorCode.NOT_ENOUGH_POINTS -> UserPredictionErrorCode.NOT_ENOUGH_POINTS
            MakePredictionErrorCode.MAX_POINTS_PER_EVENT -> UserPredictionErrorCode.MAX_POINTS_PER_EVENT
            MakePredictionErrorCode.MULTIPLE_OUTCOMES -> UserPredictionErrorCode.MULTIPLE_OUTCOMES
            else -> UserPredictionErrorCode.UNKNOWN
        }
    }

    private fun parsePredictionOutcomes(list: List<CommunityPointsPredictionEventFragment.Outcome>): List<PredictionOutcome> {
        return list.map { parseSinglePredictionOutcome(it.communityPointsPredictionOutcomeFragment) }
    }

    private fun parsePredictions(list: List<CommunityPointsPredictionOutcomeFragment.TopPredictor>): List<Prediction> {
        // Top predictors that parseSinglePrediction rejects are dropped, so the result can be
        // shorter than the input list.
        return list.map { parseSinglePrediction(it.communityPointsPredictionFragment) }.filterNotNull()
    }

    /**
     * Returns null unless the user, the user id, the event and the event's channel id are all
     * present. Other missing values get defaults instead of causing a rejection.
     */
    private fun parseSinglePrediction(communityPointsPredictionFragment: CommunityPointsPredictionFragment): Prediction? {
        val predictionId = communityPointsPredictionFragment.id
        val pointsPredicted = communityPointsPredictionFragment.points
        val pointsPredictedTime = coreDateUtil.getStandardizeDateString(communityPointsPredictionFragment.predictedAt)
        val predictionResult = tv.twitch.android.shared.community.points.pub.models.PredictionResult(
            mapPredictionResultType(communityPointsPredictionFragment.result),
            communityPointsPredictionFragment.pointsWon ?: 0,
            communityPointsPredictionFragment.isResultAcknowledged ?: false
        )
        val user = communityPointsPredictionFragment.user
        val userId = user?.id
        val event = communityPointsPredictionFragment.event
        val channelId = event?.channel?.id

        // A missing outcome yields an empty outcome id and does not drop the prediction.
        val outcomeId = communityPointsPredictionFragment.outcome?.id ?: ""

        // userId being non-null already implies user is non-null, but the separate user check lets
        // the compiler smart-cast user for user.displayName below.
        return if (user != null && userId != null && event != null && channelId != null) {
            Prediction(
                predictionId,
                pointsPredicted,
                pointsPredictedTime,
                predictionResult,
                userId,
                user.displayName,
                channelId,
                outcomeId,
                event.id
            )
        } else {
            null
        }
    }

    /**
     * Top predictors are parsed through parsePredictions and may be filtered. A badge is built
     * from setID and version only when the badge and its user badge fragment are both present.
     */
    private fun parseSinglePredictionOutcome(communityPointsPredictionOutcomeFragment: CommunityPointsPredictionOutcomeFragment): PredictionOutcome {
        return PredictionOutcome(
            color = mapPredictionColor(communityPointsPredictionOutcomeFragment.color),
            id = communityPointsPredictionOutcomeFragment.id,
            title = communityPointsPredictionOutcomeFragment.title,
            totalPoints = communityPointsPredictionOutcomeFragment.totalPoints,
            totalUsers = communityPointsPredictionOutcomeFragment.totalUsers,
            topPredictors = parsePredictions(communityPointsPredictionOutcomeFragment.topPredictors),
            badge = communityPointsPredictionOutcomeFragment.badge?.userBadgeFragment?.let { Badge(it.setID, it.version) })
    }

    /**
     * A server error always takes precedence over any returned prediction. With no error, Success
     * needs a prediction that parseSinglePrediction accepts. Every other path yields null, which
     * becomes an UNKNOWN error below. Example: makePrediction with error null and a prediction
     * whose user is null gives Error(UNKNOWN).
     */
    fun parseMakePredictionResult(data: MakeCommunityPointsPredictionMutation.Data, transactionId: String): UserPredictionResult {
        val result = data.makePrediction?.let { prediction ->
            prediction.error?.let { error ->
                UserPredictionResult.Error(mapUserPredictionErrorCode(error.code))
            } ?: run {
                prediction.prediction?.let { parsedPrediction ->
                    parseSinglePrediction(parsedPrediction.communityPointsPredictionFragment)?.let {
                        // The caller's transactionId is attached unchanged, so the caller can
                        // match this result to its request.
                        UserPredictionResult.Success(it, transactionId)
                    }
                }
            }
        }

        return result ?: UserPredictionResult.Error(UserPredictionErrorCode.UNKNOWN)
    }

    /**
     * Gathers active, then locked, then resolved events, and the output keeps that order. A null
     * list adds nothing, and a missing user or channel gives an empty list.
     */
    fun parsePredictionEvent(data: CommunityPointsPredictionQuery.Data): List<PredictionEvent> {
        val predictionEventFragments = mutableListOf<CommunityPointsPredictionEventFragment>()

        data.user?.channel?.let { channel ->
            predictionEventFragments.addAll(channel.activePredictionEvents?.map { it.communityPointsPredictionEventFragment } ?: listOf())
            predictionEventFragments.addAll(channel.lockedPredictionEvents?.map { it.communityPointsPredictionEventFragment } ?: listOf())
            // Resolved events arrive as a connection, so their fragments are read from each edge's
            // node.
            predictionEventFragments.addAll(channel.resolvedPredictionEvents?.edges?.map { it.node.communityPointsPredictionEventFragment } ?: listOf())
        }

        val results = mutableListOf<PredictionEvent>()
        predictionEventFragments.forEach { predictionEvent ->
            val user = predictionEvent.createdBy?.onUser?.let {
                PredictionCreator(it.displayName, it.id)
            } ?: PredictionCreator(null, null)

            // Only a present endedAt is standardized, and an event that hasn't ended keeps null.
            val endedAt = predictionEvent.endedAt?.let {
                coreDateUtil.getStandardizeDateString(it)
            }

            // Unlike parseSinglePrediction, no event is skipped here. A missing channel id becomes
            // an empty string, and a missing winning outcome gives a null id.
            results.add(
                PredictionEvent(
                    predictionEvent.channel?.id ?: "",
                    coreDateUtil.getStandardizeDateString(predictionEvent.createdAt),
                    user,
                    endedAt,
                    predictionEvent.id,
                    parsePredictionOutcomes(predictionEvent.outcomes),
                    predictionEvent.predictionWindowSeconds,
                    mapPredictionStatus(predictionEvent.status),
                    predictionEvent.title,
                    predictionEvent.winningOutcome?.id
                )
            )
        }

        return results
    }

    fun parsePredictionEventRegionRestriction(data: PredictionEventRegionRestrictionQuery.Data): PredictionEventRegionRestriction {
        // The when covers every enum constant plus null, so it needs no else. Null comes from a
        // missing event, self or restriction, and it maps to NOT_BLOCKED, the same as
        // CAN_MANAGE_PREDICTIONS.
        return when (data.predictionEvent?.self?.restriction) {
            UserPredictionEventRestriction.REGION_LOCKED -> PredictionEventRegionRestriction.REGION_LOCKED
            UserPredictionEventRestriction.CATEGORY_REGION_LOCKED -> PredictionEventRegionRestriction.CATEGORY_REGION_LOCKED
            UserPredictionEventRestriction.UNKNOWN__ -> PredictionEventRegionRestriction.UNKNOWN
            UserPredictionEventRestriction.CAN_MANAGE_PREDICTIONS, null -> PredictionEventRegionRestriction.NOT_BLOCKED
        }
    }

    fun parseUserPredictionsForChannel(data: GetUserPredictionsForChannelQuery.Data): List<Prediction> {
        val result = mutableListOf<Prediction>()

        // Keeps the server's order of recentPredictions and skips entries that
        // parseSinglePrediction rejects. Any null link in the chain returns an empty list.
        data.user?.channel?.self?.recentPredictions?.forEach {
            parseSinglePrediction(it.communityPointsPredictionFragment)?.let { prediction ->
                result.add(prediction)
            }
        }

        return result
    }
}
