/*
 * Answers whether the updated broadcast quality settings experience applies, by checking whether
 * the helper places the user in the stream-settings binary experiment's on group on each call.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.helpers.MobileBroadcastingExperiment
import tv.twitch.android.shared.experiments.ExperimentHelperImpl

class MobileBroadcastingExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelperImpl
) : MobileBroadcastingExperiment {
    override fun isUpdatedQualitySettingsExperience(): Boolean {
        return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.GAMES_BROADCAST_STREAM_SETTINGS)
    }
}
