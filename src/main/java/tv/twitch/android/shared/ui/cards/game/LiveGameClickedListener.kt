/*
 * Callbacks a game card calls directly on a card or tag click, alongside any dispatched event.
 */
package tv.twitch.android.shared.ui.cards.game

import tv.twitch.android.models.GameModel
import tv.twitch.android.models.tags.CuratedTag

interface LiveGameClickedListener {
    fun onGameClicked(model: GameViewModel, adapterPosition: Int)
    fun onTagClicked(gameModel: GameModel, tag: CuratedTag, adapterPosition: Int)
}
