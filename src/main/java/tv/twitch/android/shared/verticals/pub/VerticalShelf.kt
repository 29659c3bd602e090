/*
 * Pairs a shelf's id, type and content with optional title and subtitle tokens.
 */
package tv.twitch.android.shared.verticals.pub

import tv.twitch.android.models.DiscoveryShelfTitleToken

data class VerticalShelf constructor(
    val id: String,
    val content: VerticalShelfContent,
    val title: List<DiscoveryShelfTitleToken>?,
    val subtitle: List<DiscoveryShelfTitleToken>?,
    val shelfType: ShelfType,
)
