/*
 * Holds a prediction's display text and outcome list, exposing the first two outcomes as the left
 * and right sides.
 */
package tv.twitch.android.shared.community.points.models

data class PredictionDetailsUIModel(
    val title: String,
    val subtitle: String?,
    val winningOutcomeIndex: Int,
    val outcomeDetailsList: List<OutcomeDetails>,
    val detailText: String?,
    val detailSubtext: String?
) {
    val leftOutcomeDetails: OutcomeDetails
        get() = outcomeDetailsList[0]
    /**
     * Throws unless outcomeDetailsList holds at least two entries.
     */
    val rightOutcomeDetails: OutcomeDetails
        get() = outcomeDetailsList[1]
}
