/*
 * Reports which branch of the expandable ad experiment this device is in. initExperimentBlob maps
 * a boolean to the active or control treatment and passes it, with a fixed id, name and version,
 * to the injected MiniExperimentTracker. Nothing is stored between calls, so each call sends
 * another branch event.
 */
package tv.twitch.android.shared.display.ads.expandable

import javax.inject.Inject
import tv.twitch.android.provider.experiments.ExperimentType
import tv.twitch.android.shared.experiments.ExperimentSource
import tv.twitch.android.shared.experiments.MiniExperimentTracker

/**
 * Mini experiment tracking for expandable ads
 */
class ExpandableAdExperimentTracker @Inject constructor(private val miniExperimentTracker: MiniExperimentTracker) {
    /**
     * For example, true reports the branch active_14.8 and false reports control.
     */
    fun initExperimentBlob(isExpandableAdExperimentEnabled: Boolean) {
        sendExperimentEvent(
            EXPERIMENT_ID,
            EXPERIMENT_NAME,
            if (isExpandableAdExperimentEnabled) EXPERIMENT_ACTIVE_SPLIT else EXPERIMENT_CONTROL_SPLIT,
            EXPERIMENT_VERSION
        )
    }

    /**
     * Every event is sent as a device-id mini experiment with featureFlag false, under the event
     * name mobile_ad_experiment_branch.
     */
    private fun sendExperimentEvent(experimentId: String, experimentName: String, branchName: String, experimentVersion: Int) {
        miniExperimentTracker.experimentBranch(
            experimentUuid = experimentId,
            experimentName = experimentName,
            treatment = branchName,
            experimentSource = ExperimentSource.MINI_EXPERIMENT.trackingString,
            featureFlag = false,
            experimentVersion = experimentVersion,
            experimentType = ExperimentType.DEVICE_ID,
            eventName = "mobile_ad_experiment_branch"
        )
    }

    companion object {
        private const val EXPERIMENT_VERSION = 2
        private const val EXPERIMENT_ID = "b9633cce-6d3a-4538-b359-3276957da077"
        private const val EXPERIMENT_NAME = "PERC_TWITCH_SHOPPABLE_AD"
        private const val EXPERIMENT_CONTROL_SPLIT = "control"
        private const val EXPERIMENT_ACTIVE_SPLIT = "active_14.8"
    }
}
