/*
 * Maps a game to its nullable Long id, for use as a key selector.
 */
package tv.twitch.android.feature.followed

import tv.twitch.android.models.GameModel

private object DeDupedSortedGameIdSelector : (GameModel) -> Long? {
    override fun invoke(game: GameModel) = game.id
}
