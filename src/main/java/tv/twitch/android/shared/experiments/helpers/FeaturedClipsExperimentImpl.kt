/*
 * Exposes whether featured clips appear on category pages, based on the FC_CATEGORY_PAGE binary
 * experiment.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.helpers.FeaturedClipsExperiment
import tv.twitch.android.shared.experiments.ExperimentHelperImpl

class FeaturedClipsExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelperImpl
) : FeaturedClipsExperiment {

    /**
     * Not cached; each read asks the experiment helper again, so the result follows the group the
     * helper returns at that moment.
     */
    override val isCategoryPageEnabled: Boolean

        get() {
        return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.FC_CATEGORY_PAGE)
    }
}
