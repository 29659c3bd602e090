/*
 * Lists each input that can change the category screen's state; GameBroadcastCategoryStateUpdater
 * consumes every subclass, mapping GameModel and InstalledGameModel payloads into category models
 * and storing list selections as given.
 */
package tv.twitch.android.broadcast.onboarding.category

import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.models.GameModel
import tv.twitch.android.shared.broadcast.installedgames.InstalledGameModel

sealed class GameBroadcastCategoryUpdateEvent : StateUpdateEvent {
    data class InstalledGamesFetched(val installedGames: List<InstalledGameModel>) : GameBroadcastCategoryUpdateEvent()
    data class CategoryFromListSelected(val category: GameBroadcastCategoryModel) : GameBroadcastCategoryUpdateEvent()
    data class SearchResultSelected(val category: GameModel) : GameBroadcastCategoryUpdateEvent()
    data class TopMobileGamesFetched(val games: List<GameModel>) : GameBroadcastCategoryUpdateEvent()
    data class LastBroadcastedGameFetched(val category: GameModel) : GameBroadcastCategoryUpdateEvent()
    /**
     * These carry no data, so they are singletons compared by identity.
     */
    object NextStepClicked : GameBroadcastCategoryUpdateEvent()
    object ViewDestroyed : GameBroadcastCategoryUpdateEvent()
}
