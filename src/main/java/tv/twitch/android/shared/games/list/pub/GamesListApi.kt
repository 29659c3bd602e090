/*
 * Declares the contract for fetching one page of top games, sized by limit and positioned by an
 * optional cursor.
 */
package tv.twitch.android.shared.games.list.pub

import io.reactivex.Single
import java.util.UUID
import tv.twitch.android.models.tags.CuratedTag

interface GamesListApi {
    /**
     * Unless the caller passes one, requestId is a new random UUID string on each call.
     */
    fun getTopGames(
        limit: Int,
        cursor: String?,
        tags: List<CuratedTag> = emptyList(),
        sort: GameSort? = null,
        requestId: String? = UUID.randomUUID().toString()
    ): Single<TopGamesQueryResponse>
}
