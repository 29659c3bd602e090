/*
 * Turns a PredictionEvent into display models for the prediction details screen: statistics for
 * each outcome plus text that depends on the status. createPredictionDetailsUIModel is the entry
 * point. It takes the three optional strings from createPredictionDetailStrings and builds one
 * OutcomeDetails per outcome with createOutcomeDetails. Large numbers are shortened with
 * NumberFormatUtil, percentages and return ratios come from PredictionUtil, and localized text is
 * read from the activity's resources.
 */
package tv.twitch.android.shared.community.points.ui

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import tv.twitch.android.core.strings.DateUtilWrapper
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.community.points.models.OutcomeDetails
import tv.twitch.android.shared.community.points.models.PredictionDetailsUIModel
import tv.twitch.android.shared.community.points.presenters.PredictionState.PredictionStatusState
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent
import tv.twitch.android.shared.community.points.pub.models.PredictionOutcome
import tv.twitch.android.shared.community.points.util.PredictionUtil
import tv.twitch.android.util.NumberFormatUtil

class PredictionDetailsUIModelFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val numberFormatUtil: NumberFormatUtil,
    private val predictionUtil: PredictionUtil,
    private val dateUtilWrapper: DateUtilWrapper
) {

    /**
     * Holds the subtitle, detail text and detail subtext for one status, and any of the three may
     * be null when that status shows nothing there.
     */
    data class DetailStrings(
        val subtitle: String?,
        val detailText: String?,
        val detailSubtext: String?
    )

    /**
     * The whole event is passed along because PredictionUtil takes it together with the outcome to
     * work out the percentage and the return ratio.
     */
    fun createOutcomeDetails(
        predictionEvent: PredictionEvent,
        predictionOutcome: PredictionOutcome
    ): OutcomeDetails {
        val predictionOutcomePercentage =
            predictionUtil.getPredictionOutcomePercentage(
                predictionEvent,
                predictionOutcome
            )
        /**
         * The top predictor is the one with the most points. With an empty list it is null, and
         * the fields below then fall back to 0 points and the no-user string.
         */
        val topPredictor = predictionOutcome.topPredictors.maxByOrNull { it.points }
        return with(predictionOutcome) {
            OutcomeDetails(
                title = title,
                color = color.colorResId,
                percentage = predictionOutcomePercentage.roundToInt(),
                percentageString = activity.getString(
                    R.string.prediction_percent, if (predictionOutcomePercentage < 1) {
                        numberFormatUtil.localizedFormatForDouble(
                            predictionOutcomePercentage, 2
                        )
                    } else {
                        NumberFormatUtil.api24PlusLocalizedAbbreviation(
                            predictionOutcomePercentage.roundToLong()
                        )
                    }
                ),
                channelPointsAmount = NumberFormatUtil.api24PlusLocalizedAbbreviation(
                    totalPoints
                ),
                returnRatio = predictionUtil.generateReturnRatioString(
                    predictionEvent, predictionOutcome
                ),
                totalVoters = NumberFormatUtil.api24PlusLocalizedAbbreviation(
                    totalUsers
                ),
                highestVote = NumberFormatUtil.api24PlusLocalizedAbbreviation(
                    topPredictor?.points?.toLong() ?: 0
                ),
                highestVoter = topPredictor?.userName
                    ?: activity.getString(R.string.prediction_outcome_no_user)
            )
        }
    }

    fun createPredictionDetailStrings(
        predictionEvent: PredictionEvent,
        predictionStatus: PredictionStatusState
    ): DetailStrings {
        // The when is an expression over the enum, so it must cover every status, and adding a
        // status means adding a branch here.
        return when (predictionStatus) {
            // An active prediction shows no extra text.
            PredictionStatusState.ACTIVE -> DetailStrings(null, null, null)
            // A locked prediction shows a locked label, its start time relative to createdAt, and
            // a fixed explanatory subtext.
            PredictionStatusState.LOCKED ->
                DetailStrings(
                    activity.getString(R.string.prediction_item_locked),
                    activity.getString(
                        R.string.prediction_event_start,
                        dateUtilWrapper.getRelativeTimeDate(predictionEvent.createdAt)
                    ),
                    activity.getString(R.string.prediction_event_locked_subtext))
            // A resolved prediction shows only a subtitle with the relative end time, which stays
            // null when endedAt is null.
            PredictionStatusState.RESOLVED ->
                DetailStrings(predictionEvent.endedAt?.let {
                    activity.getString(
                        R.string.prediction_event_end,
                        dateUtilWrapper.getRelativeTimeDate(it)
                    )
                }, null, null)
        }
    }


    fun createPredictionDetailsUIModel(
        predictionEvent: PredictionEvent,
        predictionStatus: PredictionStatusState
    ): PredictionDetailsUIModel {
        val detailStrings = createPredictionDetailStrings(
                predictionEvent,
                predictionStatus
        )
        return PredictionDetailsUIModel(
            title = predictionEvent.title,
            subtitle = detailStrings.subtitle,
            winningOutcomeIndex = predictionEvent.winningOutcomeIndex,
            outcomeDetailsList = predictionEvent.outcomes.map { outcome ->
                createOutcomeDetails(
                    predictionEvent,
                    outcome
                )
            },
            detailText = detailStrings.detailText,
            detailSubtext = detailStrings.detailSubtext
        )
    }
}
