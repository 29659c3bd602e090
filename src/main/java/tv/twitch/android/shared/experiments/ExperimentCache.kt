/*
 * Holds process-wide experiment state in a singleton: each experiment's assigned group, the
 * fetched mini-experiment models keyed by UUID, and the last treatment logged per experiment and
 * screen. While fetchedMiniExperimentsMap is null, every lookup returns null or false.
 */
package tv.twitch.android.shared.experiments

import java.util.concurrent.ConcurrentHashMap
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.MiniExperimentModel
import tv.twitch.android.util.Logger

object ExperimentCache {
    val enabledMiniExperimentGroups: MutableMap<Experiment, String> = ConcurrentHashMap<Experiment, String>()
    private val loggedExperiments = ConcurrentHashMap<String, String>()
    var fetchedMiniExperimentsMap: Map<String, MiniExperimentModel>? = null

    private fun getLoggedExperimentKey(experimentUuid: String, screenId: Int): String {
        // The key joins UUID, screen id and model version, so a new version stops earlier entries
        // from matching; with no fetched model, uuid "abc" and screen 3 give "abc3null".
        return experimentUuid + screenId + getMiniExperimentModel(experimentUuid)?.version.toString()
    }

    fun containsExperiment(experimentUuid: String) =
        fetchedMiniExperimentsMap?.containsKey(experimentUuid) ?: false

    fun getEnabledBucketForExperiment(experiment: Experiment) =
        enabledMiniExperimentGroups[experiment]

    fun getMiniExperimentModel(experimentUuid: String) =
        fetchedMiniExperimentsMap?.get(experimentUuid)

    /**
     * False when nothing was logged under the key, since the non-null treatment never equals a
     * missing entry.
     */
    fun hasLoggedWithTreatment(experimentUuid: String, screenId: Int, treatment: String) =
        treatment == loggedExperiments[getLoggedExperimentKey(experimentUuid, screenId)]

    fun logActiveGroupsToLogcat() {
        if (BuildConfigUtil.isDebugConfigEnabled()) {
            enabledMiniExperimentGroups.forEach {
                val experimentName = it.key.experimentName
                val group = it.value
                Logger.e("logActiveGroupsToLogcat - $experimentName ~> $group")
            }
        }
    }

    fun updateExperimentBucket(experiment: Experiment, group: String) {
        this.enabledMiniExperimentGroups[experiment] = group
    }

    fun updateLatestTreatmentLogged(experimentUuid: String, screenId: Int, treatment: String) {
        loggedExperiments[getLoggedExperimentKey(experimentUuid, screenId)] = treatment
    }
}
