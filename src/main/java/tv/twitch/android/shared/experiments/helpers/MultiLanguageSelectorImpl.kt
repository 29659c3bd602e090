/*
 * Exposes whether the multi-language selector is on; the getter asks the helper for the binary
 * experiment's on group on every read rather than caching the answer.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.helpers.MultiLanguageSelectorExperiment
import tv.twitch.android.shared.experiments.ExperimentHelperImpl

class MultiLanguageSelectorImpl @Inject constructor(
    private val experimentHelper: ExperimentHelperImpl
) : MultiLanguageSelectorExperiment {

    override val isMultiLanguageSelectorEnabled: Boolean
        get() {
        return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.MULTI_LANGUAGE_SELECTOR)
    }
}
