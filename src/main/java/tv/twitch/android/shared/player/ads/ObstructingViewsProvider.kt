package tv.twitch.android.shared.player.ads

import tv.twitch.android.models.ads.Obstruction

/**
 * Something drawn over the player while an ad plays; the ad's viewability measurement is told of
 * these views through ObstructingViewsSupplier.
 */
interface ObstructingViewsProvider {
    fun getObstructingViews(): Set<Obstruction>
}
