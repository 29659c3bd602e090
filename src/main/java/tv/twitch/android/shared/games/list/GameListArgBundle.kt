/*
 * Tags and sort order used as the query parameter for every games page.
 */
package tv.twitch.android.shared.games.list

import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.shared.filterable.content.BrowseSortMethod

data class GameListArgBundle(
    val tags: List<CuratedTag>,
    val sort: BrowseSortMethod
)
