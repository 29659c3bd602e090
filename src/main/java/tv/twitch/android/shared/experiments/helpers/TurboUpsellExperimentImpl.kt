/*
 * Enables the Turbo upsell during ads only when the user is in the on group of both
 * COMMERCE_UPSELL_HOLDOUT and TURBO_UPSELL. The property checks both experiments again on every
 * read.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.TurboUpsellExperiment

class TurboUpsellExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelper
) : TurboUpsellExperiment {
    override val isTurboUpsellDuringAdsExperimentEnabled: Boolean
        get() = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.COMMERCE_UPSELL_HOLDOUT) &&
                experimentHelper.isInOnGroupForBinaryExperiment(Experiment.TURBO_UPSELL)

}
