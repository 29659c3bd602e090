package tv.twitch.android.shared.bits.billing

import tv.twitch.android.models.bits.BitsBundleModel
import tv.twitch.android.models.bits.IapBundleModel

/**
 * In memory cache of [BitsBundleModel]s, keyed by SKU.
 *
 * Only [IapBundleModel]s are cached.
 */
class BitsBundleCache {
    /**
     * Null means never loaded, while an empty map means loaded with no IAP bundles; isInitialized
     * and hasBundles rely on telling these apart.
     */
    private var cache : Map<String, BitsBundleModel>? = null

    /**
     * Initializes the cache with data from the given bundle list.
     *
     * @param bundles The list of bundles to be cached.
     */
    fun cache(bundles: List<BitsBundleModel>) {
        clear()
        val iapBundles = bundles.filterIsInstance<IapBundleModel>()
        // If two bundles share a SKU, associateBy keeps the last one, so the cache can hold fewer
        // entries than the input list.
        cache = iapBundles.associateBy { it.skuDetails.sku }
    }

    /**
     * Clears the in memory cache.
     */
    fun clear() {
        cache = null
    }

    /**
     * Get all BitBundles contained within the cache.
     *
     * @return The BitsBundles contained within the cache.
     */
    fun getBundleList(): List<BitsBundleModel> {
        return cache?.values?.toList() ?: listOf()
    }

    fun getIapBundleList(): List<IapBundleModel> {
        // Every cached value is already an IapBundleModel, so this filter drops nothing.
        return cache?.values?.filterIsInstance<IapBundleModel>() ?: listOf()
    }

    /**
     * Check if the cache has loaded any bundles.
     *
     * @return Whether the cache contains any [BitsBundleModel]s.
     */
    fun hasBundles(): Boolean {
        // Returns false both before the first load and after an empty load.
        return cache?.isNotEmpty() ?: false
    }

    /**
     * Check if the cache is initialized.
     *
     * @return Whether the cache is initialized.
     */
    fun isInitialized(): Boolean {
        return cache != null
    }
}
