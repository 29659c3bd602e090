/*
 * Implements GamesApi on top of GraphQlService. Each lookup wraps its single argument in
 * Optional.Present, builds the matching GraphQL query, and maps the response by passing the game's
 * model fragment to GameModelParser. That fragment may be null when the response has no game. The
 * three methods differ only in the query type and in the trailing flag given to singleForQuery.
 */
package tv.twitch.android.shared.games.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.GameModelParser
import tv.twitch.android.models.GameModel
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.games.pub.GamesApi
import tv.twitch.gql.CategoryQueryByIdQuery
import tv.twitch.gql.CategoryQueryBySlugQuery
import tv.twitch.gql.GameQuery

class GamesApiImpl @Inject constructor(private val graphQlService: GraphQlService,
                                       private val gameModelParser: GameModelParser) : GamesApi {

    override fun getCategoryById(categoryId: String): Single<GameModel> {
        return graphQlService.singleForQuery(CategoryQueryByIdQuery(Optional.Present(categoryId)),
            { gameModelParser.parseGameModel(it.game?.gameModelFragment) }, true)
    }

    /**
     * Unlike the id and name lookups, this one omits the trailing true flag, so singleForQuery
     * uses its default for that parameter.
     */
    override fun getCategoryBySlug(categorySlug: String): Single<GameModel> {
        return graphQlService.singleForQuery(CategoryQueryBySlugQuery(Optional.Present(categorySlug)),
            { gameModelParser.parseGameModel(it.game?.gameModelFragment) })
    }

    override fun getGame(gameName: String): Single<GameModel> {
        return graphQlService.singleForQuery(GameQuery(Optional.Present(gameName)),
            { gameModelParser.parseGameModel(it.game?.gameModelFragment) }, true)
    }
}
