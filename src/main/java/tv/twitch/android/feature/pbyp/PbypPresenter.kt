package tv.twitch.android.feature.pbyp

import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

/**
 * Whether the client is in the on group of the Pbyp experiment.
 */
fun ExperimentHelper.isPbypEnabled(): Boolean {
    // Reads only the on group; every other group counts as disabled.
    return isInOnGroupForBinaryExperiment(Experiment.ADS_PBYP)
}
