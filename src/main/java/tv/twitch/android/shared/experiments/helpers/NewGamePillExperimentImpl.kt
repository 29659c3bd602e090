/*
 * Decides whether a game's new pill shows by combining a binary experiment with a day threshold
 * from the Savant provider and a day count from the date utility.
 */
package tv.twitch.android.shared.experiments.helpers

import java.util.Date
import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.SavantValueProvider
import tv.twitch.android.provider.experiments.helpers.NewGamePillExperiment
import tv.twitch.android.util.CoreDateUtil

class NewGamePillExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelper,
    private val savantValueProvider: SavantValueProvider,
    private val dateUtil: CoreDateUtil
) : NewGamePillExperiment {

    private fun isDateWithinSavantRange(date: Date): Boolean {
        val diff = savantValueProvider.getNewGamePillThresholdDays()
        // A null threshold hides the pill; the comparison is strict, so with a threshold of 14, a
        // count of 13 passes and 14 fails.
        return diff != null && dateUtil.daysBetweenTodayAnd(date) < diff
    }

    private fun isNGPExperimentActive(): Boolean {
        return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.NEW_GAMES_PILL)
    }

    override fun shouldShowPillForReleaseDate(date: Date?): Boolean {
        return date != null && isNGPExperimentActive() && isDateWithinSavantRange(date)
    }
}
