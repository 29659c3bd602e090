/*
 * Builds the browse-page game card on the live_game_item layout, bound through
 * AbstractLiveGameViewHolder. Binding fills name, viewer count, box art, pill and tags from the
 * item's GameViewModel, and card taps and tag taps are both sent as GamesListItemEvent values on
 * the item's own dispatcher, with the adapter position at tap time.
 */
package tv.twitch.android.shared.ui.cards.game

import android.view.View
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.ui.cards.R

/**
 * gameTitleMaxLines caps the title's line count; with the default of 1 the name stays on a single
 * line.
 */
class BrowseGamesRecyclerItem(
    val model: GameViewModel,
    private val eventDispatcher: EventDispatcher<GamesListItemEvent>,
    val gameTitleMaxLines: Int = 1
) : RecyclerAdapterItem {

    override fun getViewHolderResId(): Int {
        return R.layout.live_game_item
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> BrowseGameViewHolder(view) }
    }

    class BrowseGameViewHolder(view: View) :
        AbstractLiveGameViewHolder<BrowseGamesRecyclerItem>(view) {
        init {
            // Set once per holder, but the item is looked up at click time, so it follows whatever
            // was bound last; when getBindingDataItem returns null, nothing is pushed.
            itemView.setOnClickListener {
                val dataItem = getBindingDataItem(BrowseGamesRecyclerItem::class.java)
                dataItem?.let { item ->
                    item.eventDispatcher.pushEvent(
                        GamesListItemEvent.GameClicked(
                            item.model,
                            bindingAdapterPosition
                        )
                    )
                }
            }
        }

        override val clazz: Class<BrowseGamesRecyclerItem>
            get() = BrowseGamesRecyclerItem::class.java

        override fun onBindGameItem(item: BrowseGamesRecyclerItem) {
            val gameModel = item.model.gameModel
            gameName.setText(gameModel.displayName)
            // Set on every bind because the holder is reused for items that may carry different
            // limits.
            gameName.maxLines = item.gameTitleMaxLines
            viewers.text = gameModel.getFormattedViewerCount(itemView.context)
            icon.setImageURL(gameModel.boxArtUrl)
            newGamePill.visibilityForBoolean(item.model.showNewPill)
            tagsViewDelegate.bind(gameModel.tags, { tagOption ->
                val adapterPosition = bindingAdapterPosition
                item.eventDispatcher.pushEvent(
                    GamesListItemEvent.TagClicked(
                        item.model,
                        tagOption,
                        adapterPosition
                    )
                )
            })
        }
    }
}
