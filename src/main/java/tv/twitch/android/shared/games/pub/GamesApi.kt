package tv.twitch.android.shared.games.pub

import io.reactivex.Single
import tv.twitch.android.models.GameModel

/**
 * Game(Category) API interface
 */
interface GamesApi {
    /**
     * Fetches Game(Category) response from the Graph GraphQl and returns a Single for a GameModel
     * @param categoryId by which a game(Category) is identified
     * @return a Single for a response object representing a GameModel with the provided Id
     */
    fun getCategoryById(categoryId: String): Single<GameModel>

    /**
     * Fetches Game(Category) response from the Graph GraphQl and returns a Single for a GameModel
     * @param categorySlug by which a game(Category) is slugged
     * @return a Single for a response object representing a GameModel with the provided Slug
     */
    fun getCategoryBySlug(categorySlug: String): Single<GameModel>

    /**
     * Fetches Game(Category) response from the Graph GraphQl and returns a Single for a GameModel
     * @param gameName is the name of game(Category) to fetch
     * @return a Single for a response object representing a GameModel with the provided name
     */
    fun getGame(gameName: String): Single<GameModel>
}
