/*
 * Turns a TopGamesQuery result into a page of game models plus the paging cursor and the next-page
 * flag.
 */
package tv.twitch.android.shared.games.list.network

import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.CoreGameModelParser
import tv.twitch.android.models.GameModel
import tv.twitch.android.shared.games.list.pub.TopGamesQueryResponse
import tv.twitch.gql.TopGamesQuery

class TopGamesQueryResponseParser @Inject constructor(
    private val gameModelParser: CoreGameModelParser,
) {

    private fun parseGameModel(data: TopGamesQuery.Data): List<GameModel> {
        // Missing games or edges give an empty list; edges for which the game parser returns null
        // are dropped by mapNotNull.
        return data.games?.edges.orEmpty()
            .mapNotNull { edge ->
                val gameModelFragment = edge.node?.onGame?.gameModelFragment

                gameModelParser.parseGameModel(
                    "browse_categories",
                    gameModelFragment,
                    edge.trackingID
                )
            }
    }

    fun parseTopGamesQueryResponse(data: TopGamesQuery.Data): TopGamesQueryResponse {
        val gameModels = parseGameModel(data)

        // The cursor comes from the last raw edge even if its game was dropped; no edges gives a
        // null cursor, and a missing pageInfo means no next page.
        val lastEdge = data.games?.edges?.lastOrNull()

        val newCursor = lastEdge?.cursor
        val hasNextPage = data.games?.pageInfo?.hasNextPage ?: false

        return TopGamesQueryResponse(
            cursor = newCursor,
            games = gameModels,
            hasNextPage = hasNextPage
        )
    }
}
