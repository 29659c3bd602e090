/*
 * Maps the user's group in the MDF_DELAYED_PREROLLS experiment to a variant and exposes that
 * variant's preroll delay in seconds.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.DelayedPrerollExperiment
import tv.twitch.android.provider.experiments.helpers.DelayedPrerollExperimentVariant

class DelayedPrerollExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelper
) : DelayedPrerollExperiment {

    /**
     * Reads the group again on every call and converts it through fromStr; the nullable result is
     * what lets the getter below fall back.
     */
    private fun getExperimentVariants(): DelayedPrerollExperimentVariant? {
        return DelayedPrerollExperimentVariant.fromStr(experimentHelper.getGroupForExperiment(Experiment.MDF_DELAYED_PREROLLS))
    }

    /**
     * Nothing is cached, so each read asks the experiment helper for the group again.
     */
    override val delayedTimeInSeconds: Long
        // No delay when the group has no known variant
        get() = getExperimentVariants()?.seconds ?: 0L

}
