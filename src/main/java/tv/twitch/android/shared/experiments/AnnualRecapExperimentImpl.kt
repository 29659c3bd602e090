/*
 * Decides whether the annual recap deeplink and ingress are on: the deeplink follows one binary
 * experiment alone, while ingress also needs the current time inside a start/end window from the
 * Savant value provider.
 */
package tv.twitch.android.shared.experiments

import javax.inject.Inject
import tv.twitch.android.provider.experiments.AnnualRecapExperiment
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.SavantValueProvider
import tv.twitch.android.util.CoreDateUtil

class AnnualRecapExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelper,
    private val savantValueProvider: SavantValueProvider,
    private val dateUtil: CoreDateUtil
) : AnnualRecapExperiment {
    override fun isDeeplinkEnabled(): Boolean {
        return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.ANNUAL_RECAP_2023_DEEPLINK)
    }

    override fun isIngressEnabled(): Boolean {
        if (!experimentHelper.isInOnGroupForBinaryExperiment(Experiment.ANNUAL_RECAP_2023)) {
            return false
        }

        // start and end of the recap window, in epoch seconds
        val startEnd = savantValueProvider.getRecap23Dates()
        // Fewer than two values means there is no usable window, so ingress stays off.
        if (startEnd.size < 2) return false

        return try {
            val start = startEnd[0]
            val end = startEnd[1]
            // Milliseconds are divided to seconds to match the window, and the range is inclusive,
            // so a time equal to start or end counts.
            val now = dateUtil.getCurrentTimeInMillis() / 1000
            now in start..end
        } catch (e: Exception) {
            false
        }
    }
}
