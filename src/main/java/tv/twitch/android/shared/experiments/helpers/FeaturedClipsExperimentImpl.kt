package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.helpers.FeaturedClipsExperiment
import tv.twitch.android.shared.experiments.ExperimentHelperImpl

class FeaturedClipsExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelperImpl
) : FeaturedClipsExperiment {

    override fun isCategoryPageEnabled(): Boolean {
        return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.FC_CATEGORY_PAGE)
    }
}
