package tv.twitch.android.shared.cheering.experiments

import javax.inject.Inject
import tv.twitch.android.provider.experiments.ExperimentHelper

/**
 * Paid pinned cheers in chat. The experiment's treatment picks what is on: the viewer side (paid
 * pinned messages shown in chat and the hype train) or pinned cheers; control leaves both off.
 */
class PogcheerExperiment @Inject constructor(
    private val experimentHelper: ExperimentHelper
) {
    private val treatment: String
        get() = experimentHelper.getTreatmentForExperimentId(EXPERIMENT_ID)

    fun enableViewer(): Boolean = treatment == VIEWER_TREATMENT

    fun enablePinnedCheers(): Boolean = treatment == PINNED_CHEERS_TREATMENT

    companion object {
        private const val EXPERIMENT_ID = "pogcheer"
        private const val VIEWER_TREATMENT = "viewer"
        private const val PINNED_CHEERS_TREATMENT = "pinned_cheers"
    }
}
