/*
 * Reads pubsub limits from experiment groups: the maximum number of connections and the maximum
 * number of topics per connection. Each property is re-evaluated on every read.
 */
package tv.twitch.android.core.pubsub.experiment

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.SavantValueProvider

class PubSubApiLimitExperiment @Inject constructor(
    private val experimentHelper: ExperimentHelper,
    private val savantValueProvider: SavantValueProvider
) {

    /**
     * Named groups give fixed values, so max_connection_1 yields 1. The savant group and any
     * unknown or missing group both use the savant value.
     */
    val maxConnectionsCount: Int
        get() = when(experimentHelper.getGroupForExperiment(Experiment.PUB_SUB_CONNECTION_LIMIT)) {
            "max_connection_1" -> 1
            "max_connection_10" -> 10
            "max_connection_savant" -> savantValueProvider.getPubSubMaxConnections()
            else -> savantValueProvider.getPubSubMaxConnections()
        }

    /**
     * max_50 gives 50 and max_100 gives 100; any other group uses the savant topic limit.
     */
    val maxTopicsPerConnection: Int
        get() = when(experimentHelper.getGroupForExperiment(Experiment.PUB_SUB_TOPICS_PER_CONNECTION_LIMIT)) {
            "max_50" -> 50
            "max_100" -> 100
            "max_savant" -> savantValueProvider.getPubSubMaxTopicsPerConnection()
            else -> savantValueProvider.getPubSubMaxTopicsPerConnection()
        }
}
