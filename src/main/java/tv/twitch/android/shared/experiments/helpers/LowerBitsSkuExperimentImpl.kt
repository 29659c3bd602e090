/*
 * Builds the list of Bits product IDs to hide and decides which product shows a new label, using
 * the 50-Bits binary experiment and a label flag from the helper.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.helpers.LowerBitsSkuExperiment
import tv.twitch.android.shared.experiments.ExperimentHelperImpl

class LowerBitsSkuExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelperImpl
) : LowerBitsSkuExperiment {

    private fun is50BitsProductsEnabled(): Boolean {
        return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.LOWER_BITS_SKU_50)
    }

    override fun getDisabledBitsProductIds(): List<String> {
        val disabledProducts = mutableListOf<String>()

        // The t1 product is hidden only when the 50-Bits experiment is off, so off yields three
        // IDs and on yields two.
        if (!is50BitsProductsEnabled()) {
            disabledProducts.add("tv.twitch.android.iap.bits.everyday.t1")
        }

        disabledProducts.add("tv.twitch.android.iap.bits.everyday.t06")
        disabledProducts.add("tv.twitch.android.iap.bits.everyday.t05")

        return disabledProducts
    }

    /**
     * Only t1 can carry the new label; every other ID returns false.
     */
    override fun isNewLabelEnabled(productId: String): Boolean {
        return when (productId) {
            "tv.twitch.android.iap.bits.everyday.t1" -> experimentHelper.lowerBitsSku50BitsNewLabelEnabled
            else -> false
        }
    }
}
