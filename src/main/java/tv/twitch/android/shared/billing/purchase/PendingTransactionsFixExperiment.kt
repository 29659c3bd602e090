/*
 * Wraps the experiment helper so callers can ask whether the user is in the on group of the
 * pending transactions fix binary experiment.
 */
package tv.twitch.android.shared.billing.purchase

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

class PendingTransactionsFixExperiment @Inject constructor(private val experimentHelper: ExperimentHelper) {
    fun isInActiveExperiment(): Boolean {
        return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.PENDING_TRANSACTIONS_FIX)
    }
}
