/*
 * Sealed set of four menu actions, three links plus reporting, so a when expression over them can
 * be exhaustive.
 */
package tv.twitch.android.shared.community.points.ui

sealed class PredictionsMenuViewEvents {
    object TermsLink : PredictionsMenuViewEvents()
    object FeedbackLink : PredictionsMenuViewEvents()
    object HowToPlayLink : PredictionsMenuViewEvents()
    object ReportPrediction : PredictionsMenuViewEvents()
}
