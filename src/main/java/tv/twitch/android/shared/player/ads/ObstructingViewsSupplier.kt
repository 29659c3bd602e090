/*
 * Collects Obstruction sets from registered providers and merges them on demand.
 */
package tv.twitch.android.shared.player.ads

import javax.inject.Inject
import tv.twitch.android.models.ads.Obstruction

class ObstructingViewsSupplier @Inject constructor() {

    /**
     * A set, so registering an equal provider again keeps only one entry.
     */
    private val obstructingViewsProviders = mutableSetOf<ObstructingViewsProvider>()

    val allObstructingViews: Set<Obstruction>
        get() {
            // Rebuilt on every read from each provider's current views, and toSet drops duplicates
            // across providers.
            return mutableListOf<Obstruction>()
                .apply {
                    obstructingViewsProviders.forEach { provider ->
                        addAll(provider.getObstructingViews())
                    }
                }.toSet()
        }

    fun registerObstructingViews(obstructingViewsProvider: ObstructingViewsProvider) {
        obstructingViewsProviders.add(obstructingViewsProvider)
    }
}
