/*
 * Reports whether the user is in the on group of the binary help pages experiment.
 */
package tv.twitch.android.provider.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

class HelpPagesExperiment @Inject constructor(private val experimentHelper: ExperimentHelper) {
    /**
     * Asks the helper again on every read; nothing is cached.
     */
    val isEnabled: Boolean
        get() = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.HELP_PAGES)
}
