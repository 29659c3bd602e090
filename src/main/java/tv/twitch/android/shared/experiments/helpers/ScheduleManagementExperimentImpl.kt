/*
 * Reports the schedule manager feature as active exactly when the user is in the on group of the
 * CREATOR_SCHEDULE_MANAGER binary experiment.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.ScheduleManagementExperiment

class ScheduleManagementExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelper
) : ScheduleManagementExperiment {
    override fun isActive(): Boolean {
        return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CREATOR_SCHEDULE_MANAGER)
    }
}
