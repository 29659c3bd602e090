/*
 * Reports whether the user is in an active group of the DETERMINISTIC_LOADING experiment, and ties
 * the placeholder flag to that same answer.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.DeterministicLoadingExperiment

class DeterministicLoadingExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelper
) : DeterministicLoadingExperiment {

    override val isExperimentEnabled: Boolean
        get() {
        // True when the group is either "active_20.5" or "active_preload_chat_20.5"; any other
        // group yields false.
        return (experimentHelper.isInGroupForMultiVariantExperiment(
            Experiment.DETERMINISTIC_LOADING,
            "active_20.5"
        )
                || experimentHelper.isInGroupForMultiVariantExperiment(
            Experiment.DETERMINISTIC_LOADING,
            "active_preload_chat_20.5"
        ))
    }

    /**
     * Has no experiment of its own, so placeholders are on exactly when deterministic loading is
     * on.
     */
    override val isPlaceholderEnabled: Boolean
        get() {
        return isExperimentEnabled
    }
}
