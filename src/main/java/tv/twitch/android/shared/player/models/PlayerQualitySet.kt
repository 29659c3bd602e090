/*
 * Tells whether stream qualities are still pending, not available, or known as a set of IVS player
 * qualities.
 */
package tv.twitch.android.shared.player.models

import com.amazonaws.ivs.player.Quality

sealed class PlayerQualitySet {
    object Pending : PlayerQualitySet()
    object NotAvailable : PlayerQualitySet()
    data class Available(val qualities: Set<Quality>) : PlayerQualitySet()
}
