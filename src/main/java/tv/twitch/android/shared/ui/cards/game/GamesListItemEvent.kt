/*
 * Events a game card sends through an event dispatcher. A card click and a tag click each carry
 * the card's model and its adapter position.
 */
package tv.twitch.android.shared.ui.cards.game

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.models.tags.CuratedTag

sealed class GamesListItemEvent : ViewDelegateEvent {
    data class GameClicked(
        val model: GameViewModel,
        val adapterPosition: Int
    ) : GamesListItemEvent()

    data class TagClicked(
        val model: GameViewModel,
        val tag: CuratedTag,
        val adapterPosition: Int
    ) : GamesListItemEvent()
}
