/*
 * Reports whether the user is in either variant group of the COLLECT_POSTAL_CODE experiment, and
 * separately whether they are in the lenient group.
 */
package tv.twitch.android.shared.billing.postalcodecapture

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

class CollectPostalCodeExperiment @Inject constructor(
    private val experimentHelper: ExperimentHelper
) {
    fun isFeatureEnabled(): Boolean = experimentHelper
        .getGroupForExperiment(Experiment.COLLECT_POSTAL_CODE) in listOf(
        "strict_variant_11.6",
        "lenient_variant_11.6"
    )

    /**
     * The presenter uses this to decide whether a failed submission lets the user skip the dialog.
     */
    fun isLenientVariant(): Boolean = experimentHelper.isInGroupForMultiVariantExperiment(
        experiment = Experiment.COLLECT_POSTAL_CODE,
        group = "lenient_variant_11.6"
    )
}
