/*
 * Lists the disabled Bits product ids and tells which ones show a new label.
 */
package tv.twitch.android.provider.experiments.helpers

interface LowerBitsSkuExperiment {
    fun getDisabledBitsProductIds(): List<String>

    fun isNewLabelEnabled(productId: String): Boolean
}
