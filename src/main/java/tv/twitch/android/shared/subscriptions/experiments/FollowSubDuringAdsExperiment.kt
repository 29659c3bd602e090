/*
 * Reads once, when the object is built, whether the user is in the on group of
 * FOLLOW_SUB_DURING_ADS_EXPERIMENT, so later group changes are not picked up.
 */
package tv.twitch.android.shared.subscriptions.experiments

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

class FollowSubDuringAdsExperiment @Inject constructor(experimentHelper: ExperimentHelper) {
    val isExperimentEnabled = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.FOLLOW_SUB_DURING_ADS_EXPERIMENT)
}
