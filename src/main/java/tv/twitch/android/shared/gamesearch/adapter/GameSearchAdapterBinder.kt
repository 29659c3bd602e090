package tv.twitch.android.shared.gamesearch.adapter

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.shared.gamesearch.event.GameClickEvent
import tv.twitch.android.shared.ui.cards.game.CompactGameRecyclerItem
import tv.twitch.android.shared.ui.cards.game.GameViewModel
import tv.twitch.android.shared.ui.cards.game.LiveGameClickedListener

/**
 * Fills the search result list with compact game rows; a tap on a row is reported as a
 * [GameClickEvent] (tags in a row are not selectable here).
 */
class GameSearchAdapterBinder @Inject constructor(
    private val activity: FragmentActivity,
    val adapter: TwitchAdapter,
    private val eventDispatcher: EventDispatcher<GameClickEvent>
) {
    private val clickListener = object : LiveGameClickedListener {
        override fun onGameClicked(model: GameViewModel, adapterPosition: Int) {
            eventDispatcher.pushEvent(GameClickEvent(model.gameModel))
        }

        override fun onTagClicked(gameModel: GameModel, tag: CuratedTag, adapterPosition: Int) = Unit
    }

    /**
     * Replaces the rows with the given games; returns false when there are none (the list is then
     * empty).
     */
    fun maybeBindGameList(games: List<GameModel>): Boolean {
        adapter.setAdapterItems(games.map { CompactGameRecyclerItem(activity, GameViewModel(it), clickListener) })
        return games.isNotEmpty()
    }

    fun eventObserver(): Flowable<GameClickEvent> = eventDispatcher.eventObserver()
}
