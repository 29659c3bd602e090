/*
 * Reports the theatre overlay subscribe button variant, parsed again from the experiment group on
 * each access. The experiment counts as enabled for any non-null variant other than DISABLED.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.TheatreOverlaySubscribeButtonExperiment
import tv.twitch.android.provider.experiments.helpers.TheatreOverlaySubscribeButtonExperimentVariants

class TheatreOverlaySubscribeButtonExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelper
) : TheatreOverlaySubscribeButtonExperiment {
    override val currentExperimentVariant: TheatreOverlaySubscribeButtonExperimentVariants?
        get() = TheatreOverlaySubscribeButtonExperimentVariants.fromStr(
            experimentHelper.getGroupForExperiment(Experiment.THEATRE_OVERLAY_SUBSCRIBE_BUTTON))

    override val isExperimentEnabled: Boolean

        get() {
        val currentExperimentVariant = currentExperimentVariant
        // A null variant and DISABLED both count as not enabled; every other variant counts as
        // enabled.
        return currentExperimentVariant != null && currentExperimentVariant != TheatreOverlaySubscribeButtonExperimentVariants.DISABLED
    }
}
