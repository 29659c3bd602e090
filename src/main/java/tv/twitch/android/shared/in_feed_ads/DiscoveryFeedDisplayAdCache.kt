package tv.twitch.android.shared.in_feed_ads

import tv.twitch.android.shared.ads.models.display.DisplayAdInfo

/**
 * Process-wide singleton, so ads and seen flags persist until clear() is called.
 */
object DiscoveryFeedDisplayAdCache {
    data class AdInfo(val ad: CachedDisplayAd, val hasBeenSeen : Boolean)

    interface CachedDisplayAd {
        val itemId: String //feed item id associated with this ad
        val adSessionId: String
        val displayAdInfo: DisplayAdInfo
        val webView: InFeedAdWebView
    }

    // Ads keyed by feed item id, in insertion order
    private val cache = mutableMapOf<String, AdInfo>()

    fun clear() = cache.clear()

    /**
     * An itemId with no cached ad counts as unseen.
     */
    fun isAdSeen(itemId: String) = cache[itemId]?.hasBeenSeen ?: false

    /**
     * Does nothing for an itemId not in the cache, so marking can't create an entry.
     */
    fun setAdAsSeen(itemId: String) {
        cache[itemId]?.let {
            cache[itemId] = it.copy(hasBeenSeen = true)
        }
    }

    //store all new ads as unseen, keeping entries already in the cache
    fun updateAdCache(newAdsList: List<CachedDisplayAd>) {
        // If newAdsList holds two ads with the same itemId, toMap keeps the last one.
        val newCacheItems = newAdsList
            .map { it.itemId to AdInfo(ad = it, hasBeenSeen = false) }
            .toMap()

        // getOrPut leaves existing entries untouched, so an ad already marked seen stays seen and
        // keeps its original ad object.
        newCacheItems.forEach { (key, value) ->
            cache.getOrPut(key) { value }
        }
    }

    fun getAd(itemId: String): CachedDisplayAd? {
        return cache[itemId]?.ad
    }

    fun getAllAds(): List<CachedDisplayAd> {
        return cache.values.map { it.ad }
    }

    fun getAllUnseenAds(): List<CachedDisplayAd> {
        return cache.filter { !it.value.hasBeenSeen }.map { it.value.ad }
    }
}
