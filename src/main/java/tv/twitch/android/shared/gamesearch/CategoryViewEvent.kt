/*
 * Events for removing a category or selecting one, which carries its GameModel.
 */
package tv.twitch.android.shared.gamesearch

import tv.twitch.android.models.GameModel

sealed class CategoryViewEvent {
    object CategoryRemoved : CategoryViewEvent()
    data class CategorySelected(val category: GameModel) : CategoryViewEvent()
}
