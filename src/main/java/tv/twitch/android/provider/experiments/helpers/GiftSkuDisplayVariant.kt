/*
 * Maps each gift-SKU display group string to three flags: whether the 2-gift SKU shows, whether
 * the 5-gift SKU shows, and whether the order is reversed. Any flag a constant leaves out takes
 * its default, so both SKUs show in normal order; CONTROL keeps all three defaults.
 */
package tv.twitch.android.provider.experiments.helpers

enum class GiftSkuDisplayVariant(
    val value: String,
    val shouldDisplay2GiftsSku: Boolean = true,
    val shouldDisplay5GiftsSku: Boolean = true,
    val shouldDisplayInReverseOrder: Boolean = false
) {
    CONTROL("control"),
    ENABLED_NO_2_SKU("enabled_no_2_sku", shouldDisplay2GiftsSku = false),
    ENABLED_NO_5_SKU("enabled_no_5_sku", shouldDisplay5GiftsSku = false),
    ENABLED_NO_2_AND_5_SKU("enabled_no_2_and_5_sku", shouldDisplay2GiftsSku = false, shouldDisplay5GiftsSku = false),
    ENABLED_REVERSED("enabled_reversed", shouldDisplayInReverseOrder = true);

    companion object {
        /**
         * Recomputed on every read and kept in declaration order.
         */
        val variants: List<String>
            get() = values().map { it.value }
    }
}
