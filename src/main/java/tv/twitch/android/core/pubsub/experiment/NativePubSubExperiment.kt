/*
 * Decides whether native pubsub is on. Beta builds follow the beta-users experiment, and any build
 * is enabled when it is in the on group of the general experiment.
 */
package tv.twitch.android.core.pubsub.experiment

import javax.inject.Inject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

class NativePubSubExperiment @Inject constructor(private val experimentHelper: ExperimentHelper) {

    private val isEnabledForBetaUsers: Boolean
        get() = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.NATIVE_PUB_SUB_BETA_USERS)

    val isEnabled: Boolean
        get() = (BuildConfigUtil.isBeta() && isEnabledForBetaUsers)
            || experimentHelper.isInOnGroupForBinaryExperiment(Experiment.NATIVE_PUB_SUB)
}
