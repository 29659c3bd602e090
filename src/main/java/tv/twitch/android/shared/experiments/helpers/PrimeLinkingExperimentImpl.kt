/*
 * Reports Prime linking as enabled when the user is in the on group of any of four activation
 * experiments.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.PrimeLinkingExperiment

class PrimeLinkingExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelper
) : PrimeLinkingExperiment {
    override fun isPrimeLinkingEnabled(): Boolean {
        // The || chain short-circuits, so the remaining experiments are not queried once an
        // earlier one returns true.
        return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.PRIME_GAMING_ACTIVATION) ||
                experimentHelper.isInOnGroupForBinaryExperiment(Experiment.PRIME_GAMING_ACTIVATION_US) ||
                experimentHelper.isInOnGroupForBinaryExperiment(Experiment.PRIME_GAMING_ACTIVATION_BRAZIL) ||
                experimentHelper.isInOnGroupForBinaryExperiment(Experiment.PRIME_GAMING_ACTIVATION_TIER_1_REGIONS)
    }
}
