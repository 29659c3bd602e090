/*
 * Maps the user's group for GIFTSUB_MODAL_SKU_OPTIMIZATION to the GiftSkuDisplayVariant whose
 * value matches it, and falls back to CONTROL when none matches.
 */
package tv.twitch.android.shared.subscriptions.experiments

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.GiftSkuDisplayVariant

class GiftSubModalSkuOptimizationExperiment @Inject constructor(
    private val experimentHelper: ExperimentHelper
) {
    fun getEnabledVariant(): GiftSkuDisplayVariant {
        // The group is looked up again for each variant tried and on every call, so nothing is
        // cached.
        return GiftSkuDisplayVariant.values().firstOrNull { variant ->
            variant.value == experimentHelper.getGroupForExperiment(Experiment.GIFTSUB_MODAL_SKU_OPTIMIZATION)
        } ?: GiftSkuDisplayVariant.CONTROL
    }
}
