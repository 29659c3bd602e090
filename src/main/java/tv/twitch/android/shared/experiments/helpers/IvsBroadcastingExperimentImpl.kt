/*
 * Supplies broadcast experiment settings by mixing Android API level checks with experiment helper
 * lookups. getBroadcastExperimentsData chooses which experiments apply for a broadcast type. It
 * then turns each one into a BroadcastExperimentData from the helper's model and treatment for
 * that id. The remaining properties are fixed API level gates, single binary experiments, or a
 * value passed straight from the helper.
 */
package tv.twitch.android.shared.experiments.helpers

import android.os.Build
import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.helpers.BroadcastExperimentData
import tv.twitch.android.provider.experiments.helpers.BroadcastType
import tv.twitch.android.provider.experiments.helpers.IvsBroadcastingExperiment
import tv.twitch.android.shared.experiments.ExperimentHelperImpl

class IvsBroadcastingExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelperImpl
) : IvsBroadcastingExperiment {

    /**
     * Returns null when the helper has no model for the id, which lets the caller drop that
     * experiment; otherwise combines the model's id, version and type value with the user's
     * treatment.
     */
    private fun getBroadcastExperimentDataForId(experimentId: String): BroadcastExperimentData? {
        val experimentModel = experimentHelper.getModelForExperimentId(experimentId)
        if (experimentModel != null) {
            return BroadcastExperimentData(
                experimentModel.id,
                experimentHelper.getTreatmentForExperimentId(experimentId),
                experimentModel.version,
                experimentModel.experimentType().value
            )
        }
        return null
    }

    override fun getBroadcastExperimentsData(type: BroadcastType): List<BroadcastExperimentData> {
        // The experiments whose data is reported for the broadcast
        val broadcastExperimentEnumList = mutableListOf<Experiment>()
        // Game broadcasts below API 24 also report the STREAMLINED_PIPELINE_OLD_VERSIONS experiment
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && type == BroadcastType.GAME_BROADCAST) {
            broadcastExperimentEnumList.add(Experiment.STREAMLINED_PIPELINE_OLD_VERSIONS)
        }

        // IVS RTMP Stack Experiment
        broadcastExperimentEnumList.add(Experiment.IVS_BROADCAST_RTMP_STACK)

        // IVS RTMP Write Scaling Experiment
        broadcastExperimentEnumList.add(Experiment.IVS_BROADCAST_RTMP_WRITE_SCALING)

        // Experiments without a model are skipped, so the result keeps the order above but may be
        // shorter. Example: a game broadcast on API 23 with all three models present yields three
        // entries, and on API 24 or later it yields two.
        val broadcastExperiments = mutableListOf<BroadcastExperimentData>()
        broadcastExperimentEnumList.forEach {
            getBroadcastExperimentDataForId(it.id)?.let { experiment ->
                broadcastExperiments.add(experiment)
            }
        }
        return broadcastExperiments
    }

    /**
     * Depends only on running API 29 or later; no experiment is consulted.
     */
    override val isSystemAudioCaptureEnabled: Boolean
        get() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        }

    /**
     * A nullable value passed through unchanged from the helper.
     */
    override val microphoneGain: Float?
        get() {
            return experimentHelper.ivsBroadcastingMicrophoneGain
        }

    /**
     * Enabled on API 24 or later only, with no experiment involved.
     */
    override val isGameBroadcastScenesEnabled: Boolean
        get() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        }

    override val isDynamicResolutionEnabled: Boolean
        get() {
            return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.MGST_CAST_TO_NATIVE_RESOLUTION)
        }

    /**
     * Needs both API 24 or later and the IRL_BRB_SCENE on group; below API 24 the experiment is
     * not queried.
     */
    override val isIrlBrbSceneEnabled: Boolean
        get() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && experimentHelper.isInOnGroupForBinaryExperiment(
                Experiment.IRL_BRB_SCENE
            )
        }
}
