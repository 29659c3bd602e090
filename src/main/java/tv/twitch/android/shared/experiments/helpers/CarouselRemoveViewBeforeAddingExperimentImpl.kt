/*
 * Reports whether the user is in the on group of the carousel remove-view-before-adding binary
 * experiment, checked afresh on each read.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.CarouselRemoveViewBeforeAddingExperiment

class CarouselRemoveViewBeforeAddingExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelper
) : CarouselRemoveViewBeforeAddingExperiment {

    override val isEnabled: Boolean
        get() = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CAROUSEL_REMOVE_VIEW_BEFORE_ADDING)
}
