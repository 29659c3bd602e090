/*
 * Folds one category-screen event into the presenter's immutable State and returns a new copy;
 * every field the event does not touch stays as it was. Fetched games and search results become
 * category models through the injected mapper. The mapper also receives the installed-game package
 * names already held in state. So event order matters: anything mapped before
 * InstalledGamesFetched sees only the installed games stored at that moment, and a later
 * InstalledGamesFetched does not remap it.
 */
package tv.twitch.android.broadcast.onboarding.category

import javax.inject.Inject

import tv.twitch.android.broadcast.onboarding.category.GameBroadcastCategoryUpdateEvent.CategoryFromListSelected
import tv.twitch.android.broadcast.onboarding.category.GameBroadcastCategoryUpdateEvent.InstalledGamesFetched
import tv.twitch.android.broadcast.onboarding.category.GameBroadcastCategoryUpdateEvent.LastBroadcastedGameFetched
import tv.twitch.android.broadcast.onboarding.category.GameBroadcastCategoryUpdateEvent.NextStepClicked
import tv.twitch.android.broadcast.onboarding.category.GameBroadcastCategoryUpdateEvent.SearchResultSelected
import tv.twitch.android.broadcast.onboarding.category.GameBroadcastCategoryUpdateEvent.TopMobileGamesFetched
import tv.twitch.android.broadcast.onboarding.category.GameBroadcastCategoryUpdateEvent.ViewDestroyed

class GameBroadcastCategoryStateUpdater @Inject constructor(
        private val categoryMapper: GameBroadcastCategoryMapper
) {

    fun updateCategoryState(
            currentState: GameBroadcastCategoryPresenter.State,
            updateEvent: GameBroadcastCategoryUpdateEvent
    ): GameBroadcastCategoryPresenter.State {
        // The when is exhaustive over the sealed event type, so adding an event subclass forces a
        // new branch here; the two object events are matched by equality rather than with is.
        return when (updateEvent) {
            is InstalledGamesFetched -> {
                currentState.copy(
                        installedGames = updateEvent.installedGames.mapNotNull {
                            categoryMapper
                                    .installedGameToCategoryModel(it)
                        }
                )
            }
            is CategoryFromListSelected -> {
                currentState.copy(
                        selectedCategory = updateEvent.category
                )
            }
            is SearchResultSelected -> {
                // List picks, search picks and a fetched last-broadcasted game each overwrite
                // selectedCategory, so whichever arrives last is what the next button submits;
                // installed games with a null gamePackageName add no name to the list given to the
                // mapper.
                val category = categoryMapper.categorySearchResultToCategoryModel(
                        updateEvent.category,
                        currentState.installedGames.mapNotNull { it.gamePackageName }
                )
                currentState.copy(
                        categorySearchResult = category,
                        selectedCategory = category
                )
            }
            is LastBroadcastedGameFetched -> {
                val category = categoryMapper.categorySearchResultToCategoryModel(
                        updateEvent.category,
                        currentState.installedGames.mapNotNull { it.gamePackageName }
                )
                currentState.copy(
                        lastBroadcastedGame = category,
                        selectedCategory = category
                )
            }
            is TopMobileGamesFetched -> {
                // Built once before the map so every top game is checked against the same
                // package-name list instead of rebuilding it per game.
                val installedGamePackageNames = currentState.installedGames.mapNotNull { it.gamePackageName }
                currentState.copy(
                        topMobileGames = updateEvent.games
                                .map { categoryMapper.categorySearchResultToCategoryModel(it, installedGamePackageNames) }
                )
            }
            // Only sets the flag; ViewDestroyed is what clears it again.
            NextStepClicked -> {
                currentState.copy(
                        isAdvancingToTheNextStep = true
                )
            }
            ViewDestroyed -> {
                currentState.copy(
                        isAdvancingToTheNextStep = false
                )
            }
        }
    }
}
