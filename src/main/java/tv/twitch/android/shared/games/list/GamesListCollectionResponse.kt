/*
 * One cached entry holding a page of games, its only case.
 */
package tv.twitch.android.shared.games.list

import tv.twitch.android.models.GameModel

sealed class GamesListCollectionResponse {
    data class GamesList(val games: List<GameModel>): GamesListCollectionResponse()
}
