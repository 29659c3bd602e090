/*
 * Loads top mobile games and single categories from the games APIs and keeps the currently
 * selected category in a state observer. maybePreselectCategory seeds that state, either with the
 * category fetched for the injected preselected id or with the empty model, and
 * observeSelectedCategoryModel streams the models pushed through insertSelectedCategoryModel.
 */
package tv.twitch.android.broadcast.onboarding.category

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.shared.games.list.pub.GameSort
import tv.twitch.android.shared.games.list.pub.GamesListApi
import tv.twitch.android.shared.games.pub.GamesApi

class GameBroadcastCategoryRepository @Inject constructor(
    private val gamesApi: GamesApi,
    private val gamesListApi: GamesListApi,
    private val preSelectedGameId: String?
) {
    private val selectedCategoryObserver = StateObserver<GameBroadcastCategoryModel>()

    companion object{
        // Curated tag filter sent with every top games request.
        private const val TOP_MOBILE_GAMES_TAG = "84719fd0-8b81-4c0f-900d-f78860b1194e"
    }
    /**
     * Defaults ask for 25 games sorted by viewer count, and only the games list is kept from the
     * response.
     */
    fun getTopMobileGames(
        limit: Int = 25,
        sortOption: GameSort = GameSort.VIEWER_COUNT
    ): Single<List<GameModel>> =
        gamesListApi.getTopGames(
            limit,
            null,
            listOf(CuratedTag(TOP_MOBILE_GAMES_TAG)),
            sortOption
        )
            .map { it.games }

    private fun GameModel.toGameBroadcastCategoryModel(): GameBroadcastCategoryModel =
        GameBroadcastCategoryModel(
            id = this.id.toString(),
            category = this.name,
            boxArtUrl = this.boxArtUrl,
            gamePackageName = null
        )

    fun fetchGameById(id: String): Single<GameModel> {
        return gamesApi.getCategoryById(id)
    }

    fun insertSelectedCategoryModel(categoryModel: GameBroadcastCategoryModel) {
        selectedCategoryObserver.pushState(categoryModel)
    }

    /**
     * A fetch failure is swallowed by substituting a default GameModel, so the Completable still
     * completes and still pushes a state; a null or blank id skips the network and pushes the
     * empty model instead.
     */
    fun maybePreselectCategory() =
        when {
            (preSelectedGameId.orEmpty().isNotBlank()) -> fetchGameById(preSelectedGameId!!)
                .onErrorReturn { GameModel() }
                .map { it.toGameBroadcastCategoryModel() }
                .doOnSuccess { insertSelectedCategoryModel(it) }
                .ignoreElement()
            else -> Completable.create {
                insertSelectedCategoryModel(GameBroadcastCategoryModel.empty)
                it.onComplete()
            }
        }

    fun observeSelectedCategoryModel(): Flowable<GameBroadcastCategoryModel> =
        selectedCategoryObserver.stateObserver()
}
