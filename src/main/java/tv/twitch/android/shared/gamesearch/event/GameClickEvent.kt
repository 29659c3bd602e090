package tv.twitch.android.shared.gamesearch.event

import tv.twitch.android.models.GameModel

/**
 * Event for a clicked game.
 *
 * @property game The [GameModel] that has been clicked on.
 */
data class GameClickEvent(val game: GameModel)
