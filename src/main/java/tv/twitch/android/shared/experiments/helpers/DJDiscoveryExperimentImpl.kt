/*
 * Derives the DJ discovery flags from two binary experiments, with the eligibility check layered
 * on top of the main switch.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.helpers.DJDiscoveryExperiment
import tv.twitch.android.shared.experiments.ExperimentHelperImpl

class DJDiscoveryExperimentImpl @Inject constructor(private val experimentHelper: ExperimentHelperImpl) :
    DJDiscoveryExperiment {
    override fun isEnabled(): Boolean = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.HAMSTER_SWITCH)

    /**
     * True only when HAMSTER_SWITCH and DJ_VIEWER_ELIGIBILITY are both on; while the main switch
     * is off, the second experiment is never queried.
     */
    override fun isEligibilityCheckEnabled(): Boolean = isEnabled() && experimentHelper.isInOnGroupForBinaryExperiment(Experiment.DJ_VIEWER_ELIGIBILITY)
}
