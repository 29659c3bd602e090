/*
 * Decides whether the new raid settings are shown, from the CREATOR_RAID_SETTINGS binary
 * experiment.
 */
package tv.twitch.android.feature.creator.raid.settings

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

class CreatorRaidSettingsVisibilityController @Inject constructor(
    private val experimentHelper: ExperimentHelper
) {
    /**
     * This is a getter rather than a stored value, so each read asks ExperimentHelper again.
     */
    val shouldShowNewRaidSettings: Boolean
        get() = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CREATOR_RAID_SETTINGS)
}
