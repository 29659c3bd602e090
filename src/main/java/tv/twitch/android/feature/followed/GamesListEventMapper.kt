/*
 * Translates game list card events into the followed-list binder's events. A game tap becomes
 * CategoryClicked, and a tag tap becomes CategoryTagClicked with its tag. Each keeps the model and
 * adapter position.
 */
package tv.twitch.android.feature.followed

import tv.twitch.android.feature.followed.FollowedListAdapterBinder.Event
import tv.twitch.android.feature.followed.FollowedListAdapterBinder.Event.CategoryClicked
import tv.twitch.android.feature.followed.FollowedListAdapterBinder.Event.CategoryTagClicked
import tv.twitch.android.shared.ui.cards.game.GamesListItemEvent
import tv.twitch.android.shared.ui.cards.game.GamesListItemEvent.GameClicked
import tv.twitch.android.shared.ui.cards.game.GamesListItemEvent.TagClicked

private object GamesListEventMapper : (GamesListItemEvent) -> Event {
    /**
     * The when has no else branch, so as an expression it must cover every GamesListItemEvent type
     * to compile.
     */
    override fun invoke(gamesListItemEvent: GamesListItemEvent): Event = when (gamesListItemEvent) {
        is GameClicked -> CategoryClicked(gamesListItemEvent.model, gamesListItemEvent.adapterPosition)
        is TagClicked -> CategoryTagClicked(
            gamesListItemEvent.model,
            gamesListItemEvent.tag,
            gamesListItemEvent.adapterPosition
        )
    }
}
