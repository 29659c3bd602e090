/*
 * Exposes the user's subscriber badge variant and treats the experiment as enabled for any
 * non-null variant other than CONTROL.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.SubscriberBadgeExperiment
import tv.twitch.android.provider.experiments.helpers.SubscriberBadgeExperimentVariant

class SubscriberBadgeExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelper
) : SubscriberBadgeExperiment {

    /**
     * Unlike a getter, this initializer runs once at construction, so the variant stays fixed for
     * the instance's lifetime even if the experiment group later changes.
     */
    override val currentExperimentVariant: SubscriberBadgeExperimentVariant? =
            SubscriberBadgeExperimentVariant.fromStr(experimentHelper.getGroupForExperiment(Experiment.SUBSCRIBER_BADGE))

    override val isExperimentEnabled: Boolean

        get() {
        val currentExperimentVariant = currentExperimentVariant
        return currentExperimentVariant != null && currentExperimentVariant != SubscriberBadgeExperimentVariant.CONTROL
    }

}
