/*
 * Bundles vertical shelves with an id, optional title and subtitle tokens, and a tracking id.
 */
package tv.twitch.android.shared.verticals.pub

import tv.twitch.android.models.DiscoveryShelfTitleToken

data class VerticalShelfGroup(
    private val id: String,
    val shelves: List<VerticalShelf>,
    private val title: List<DiscoveryShelfTitleToken>?,
    private val subtitle: List<DiscoveryShelfTitleToken>?,
    private val trackingId: String
)
