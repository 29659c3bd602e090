/*
 * Reports whether the user is in the on group of the binary CHEVRON_PRIME_SUBSCRIPTIONS
 * experiment, delegating entirely to the injected ExperimentHelper.
 */
package tv.twitch.android.provider.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

class ChevronPrimeSubscriptionExperiment @Inject constructor(
    private val experimentHelper: ExperimentHelper
) {
    fun isInChevronPrimeExperiment(): Boolean =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CHEVRON_PRIME_SUBSCRIPTIONS)
}
