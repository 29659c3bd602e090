/*
 * Exposes the group assigned for the creator cluster override experiment, read from
 * ExperimentHelper anew on each access with no caching here.
 */
package tv.twitch.android.shared.creator.home.creatorcluster

import javax.inject.Inject

import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

class CreatorClusterOverride @Inject constructor(
    private val experimentHelper: ExperimentHelper
) {

    internal val overrideVariant: String
        get() = experimentHelper.getGroupForExperiment(Experiment.CREATOR_CLUSTER_OVERRIDE)
}
