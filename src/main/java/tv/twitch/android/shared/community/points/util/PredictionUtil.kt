/*
 * Formats prediction figures for display: an outcome's share of all points staked in an event, the
 * return ratio that share implies, a badge image URL, and a payout message naming winners. Shares
 * come from getPredictionEventTotalPoints and calculatePercent. calculatePercent gives a fraction
 * from 0 to 1, or null when either count is zero, and the percentage and ratio methods each turn
 * that null into their own fallback. The payout text gets its points icon from CommunityPointsUtil
 * and is built by AnnotationSpanHelper from string resources.
 */
package tv.twitch.android.shared.community.points.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableString

import androidx.core.content.ContextCompat

import javax.inject.Inject

import tv.twitch.android.core.resources.R.color
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.badges.ChatBadgeProvider
import tv.twitch.android.shared.community.points.pub.models.Badge
import tv.twitch.android.shared.community.points.pub.models.Prediction
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent
import tv.twitch.android.shared.community.points.pub.models.PredictionOutcome
import tv.twitch.android.shared.ui.elements.span.MediaSpan
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.util.NumberFormatUtil

class PredictionUtil @Inject constructor(
    private val context: Context,
    private val communityPointsUtil: CommunityPointsUtil,
    private val chatBadgeProvider: ChatBadgeProvider
) {

    private val annotationSpanHelper = AnnotationSpanHelper(context)

    /**
     * Returns a fraction, not a percent: 100 of 400 points gives 0.25. It returns null when either
     * side is zero, so both an empty event and an outcome with no points reach the caller's
     * fallback.
     */
    private fun calculatePercent(denominator: Int, numerator: Int): Double? {
        return if (denominator == 0 || numerator == 0) null else numerator / denominator.toDouble()
    }

    fun generateReturnRatioString(event: PredictionEvent, outcome: PredictionOutcome): CharSequence {
        // An outcome with 100 of 400 points gives 0.25, so the ratio passed to the string is 1 /
        // 0.25 = 4. When either count is zero, the empty-ratio string is shown instead.
        val percentage = calculatePercent(getPredictionEventTotalPoints(event), outcome.totalPoints)
        return if (percentage == null) {
            context.getString(R.string.prediction_outcome_empty_return_ratio)
        } else {
            context.getString(R.string.prediction_outcome_return_ratio, NumberFormatUtil.localizedFormatForDouble(1 / percentage, 2))
        }
    }

    fun getPayoutText(
        predictors: List<Prediction>,
        communityPointsImageUrl: String?,
        totalPoints: Long,
        predictorCount: Int
    ): Spannable {
        // The text_base tint only applies when the image URL is null or blank, because a remote
        // image takes priority in getCommunityPointsIconSpanArg.
        val pointsImageSpanArg = communityPointsUtil.getCommunityPointsIconSpanArg(
            communityPointsIconUrl = communityPointsImageUrl,
            tintColor = ContextCompat.getColor(context, color.text_base),
            mediaSpanType = MediaSpan.Type.Reward
        )
        val formattedTotalPoints = NumberFormatUtil.api24PlusLocalizedAbbreviation(totalPoints)
        val placeholders = mapOf("points-image" to pointsImageSpanArg)

        // The branch follows predictorCount, not predictors.size. For counts of 1 or more,
        // predictors must not be empty, since first() throws on an empty list.
        return when (predictorCount) {
            0 -> SpannableString(context.getString(R.string.prediction_points_allocation_no_winner))
            1 -> {
                annotationSpanHelper.createAnnotatedSpannable(
                    R.string.prediction_points_allocation_single_winner,
                    placeholders,
                    formattedTotalPoints,
                    predictors.first().userName
                )
            }
            2 -> {
                annotationSpanHelper.createAnnotatedSpannable(
                    R.string.prediction_points_allocation_two_winners,
                    placeholders,
                    formattedTotalPoints,
                    predictors.first().userName,
                    predictors.last().userName
                )
            }
            else -> {
                // The plural form and the "others" figure both use predictorCount minus the one
                // named winner. For example, 10 predictors gives 9.
                annotationSpanHelper.createAnnotatedSpannable(
                    R.plurals.prediction_points_allocation,
                    placeholders,
                    predictorCount - 1,
                    formattedTotalPoints,
                    predictors.first().userName,
                    NumberFormatUtil.api24PlusLocalizedAbbreviation((predictorCount - 1).toLong())
                )
            }
        }
    }

    /**
     * A null badge returns null without calling the badge provider.
     */
    fun getPredictionBadgeUrl(predictorBadge: Badge?, density: Int): String? =
        predictorBadge?.let {
            chatBadgeProvider.getChatBadgeImageUrl(density, it.id, it.version)
        }

    /**
     * Sums outcome points as an Int, and an event with no outcomes gives 0.
     */
    fun getPredictionEventTotalPoints(event: PredictionEvent): Int =
        event.outcomes.fold(0) { totalPoints, outcome ->
            totalPoints + outcome.totalPoints
        }

    fun getPredictionOutcomePercentage(event: PredictionEvent, outcome: PredictionOutcome): Double {
        // Scales the fraction to 0–100, so 100 of 400 points gives 25.0. Where calculatePercent
        // returns null, the result is 0.0.
        return (calculatePercent(getPredictionEventTotalPoints(event), outcome.totalPoints) ?: 0.0) * 100
    }
}
