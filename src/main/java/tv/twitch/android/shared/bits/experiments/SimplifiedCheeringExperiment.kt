/*
 * Reports whether the user is in the enabled group of the simplified cheering experiment by
 * comparing the group name the injected helper returns with that variant's name.
 */
package tv.twitch.android.shared.bits.experiments

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.BitsSimplifiedCheeringAndComposeExperimentVariants

class SimplifiedCheeringExperiment @Inject constructor(private val experimentHelper: ExperimentHelper) {

    /**
     * Checks if the simplified cheering and compose experiment is enabled
     */
    fun isSimplifiedCheeringExperimentEnabled(): Boolean =
        BitsSimplifiedCheeringAndComposeExperimentVariants.SIMPLIFIED_CHEERING_ENABLED.variantName ==
                experimentHelper.getGroupForExperiment(Experiment.BITS_SIMPLIFIED_CHEERING_AND_COMPOSE)
}
