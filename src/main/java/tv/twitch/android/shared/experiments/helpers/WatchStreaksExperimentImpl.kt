/*
 * Answers two watch-streaks feature questions by asking the injected ExperimentHelper whether the
 * user is in the on group of the matching binary experiment, and each call asks the helper again.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.WatchStreaksExperiment

class WatchStreaksExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelper
) : WatchStreaksExperiment {
    override fun getBypassTcpExperimentCheck(): Boolean = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.WATCH_STREAKS_IGNORE_TCP)

    override fun getViewerExperienceEnabled(): Boolean = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.WATCH_STREAKS_VIEWER)
}
