/*
 * Holds one page of top games; the defaults describe an empty last page with no cursor.
 */
package tv.twitch.android.shared.games.list.pub

import tv.twitch.android.models.GameModel

data class TopGamesQueryResponse(
    val cursor: String? = null,
    val games: List<GameModel> = emptyList(),
    val hasNextPage: Boolean = false
)
