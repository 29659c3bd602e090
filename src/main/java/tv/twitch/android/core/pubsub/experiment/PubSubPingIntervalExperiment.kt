/*
 * Picks the pubsub ping interval in milliseconds from an experiment group, and recomputes it on
 * every read.
 */
package tv.twitch.android.core.pubsub.experiment

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.SavantValueProvider

class PubSubPingIntervalExperiment @Inject constructor(
    private val experimentHelper: ExperimentHelper,
    private val savantValueProvider: SavantValueProvider
) {

    /**
     * For 2.5m, 120000 plus 30000 gives 150000 ms. The savant group and any unrecognised group
     * return the savant heartbeat value unchanged.
     */
    val pingInterval: Long
        get() = when (experimentHelper.getGroupForExperiment(Experiment.PUB_SUB_PING_INTERVAL)) {
            "1m" -> TimeUnit.MINUTES.toMillis(1)
            "2.5m" -> TimeUnit.MINUTES.toMillis(2) + TimeUnit.SECONDS.toMillis(30)
            "5m" -> TimeUnit.MINUTES.toMillis(5)
            "savant" -> savantValueProvider.getPubSubHeartbeatInterval()
            else -> savantValueProvider.getPubSubHeartbeatInterval()
        }
}
