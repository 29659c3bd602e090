/*
 * Reports whether leaderboards v4 is on by asking the helper whether the user is in the binary
 * experiment's on group; the getter re-queries on every read.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.helpers.LeaderboardsExperiment
import tv.twitch.android.shared.experiments.ExperimentHelperImpl

class LeaderboardsExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelperImpl
) : LeaderboardsExperiment {

    override val isLeaderboardsV4Enabled: Boolean
        get() {
        return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.LEADERBOARDS_V4)
    }
}
