/*
 * Provides a recycler adapter item that draws one game card with its name, viewer count, box art
 * and an optional new pill, plus either tags or a compact viewer icon. On each click the view
 * holder finds its bound item from the current adapter position. It then notifies the optional
 * listener first and the optional event dispatcher second, so either, both or neither may receive
 * the click. The card's width is computed again on every bind from the item's experience.
 */
package tv.twitch.android.shared.ui.cards.game

import android.view.View
import android.view.ViewGroup
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.ViewUtil
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.ui.cards.R
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.util.NumberFormatUtil
import tv.twitch.android.core.resources.R as CoreR

class LiveGameRecyclerItem(
    val model: GameViewModel,
    private val listener: LiveGameClickedListener?,
    private val experience: Experience,
    private var isCompact: Boolean = false,
    private val eventDispatcher: EventDispatcher<GamesListItemEvent>? = null
) : RecyclerAdapterItem {

    override fun getViewHolderResId(): Int = R.layout.live_game_item

    override fun newViewHolderGenerator(): ViewHolderGenerator =
        ViewHolderGenerator(::LiveGameViewHolder)

    class LiveGameViewHolder(view: View) : AbstractLiveGameViewHolder<LiveGameRecyclerItem>(view) {

        init {
            itemView.setOnClickListener {
                // The position is read at click time rather than bind time, so it reflects any
                // moves since binding. When no LiveGameRecyclerItem is found there, the click is
                // ignored.
                val position = bindingAdapterPosition
                getBindingDataItem(LiveGameRecyclerItem::class.java, position)?.let { item ->
                    item.listener?.onGameClicked(item.model, position)
                    item.eventDispatcher?.pushEvent(
                        GamesListItemEvent.GameClicked(
                            item.model,
                            position
                        )
                    )
                }
            }
        }

        // Sizes the card relative to the screen width for the current experience.
        private fun updateLayoutParams(experience: Experience) {
            val maxWidthPx = ViewUtil.getViewWidthPxByWidthPercent(
                itemView.context,
                experience,
                CoreR.dimen.category_card_width,
                0.34f,
                0.21f,
                itemView.width
            )
            // A non-positive width leaves the current layout params untouched. Only a positive
            // width replaces them, with the height set to wrap content.
            if (maxWidthPx > 0) {
                val params = ViewGroup.LayoutParams(maxWidthPx, ViewGroup.LayoutParams.WRAP_CONTENT)
                itemView.layoutParams = params
            }
        }

        override val clazz: Class<LiveGameRecyclerItem> = LiveGameRecyclerItem::class.java

        override fun onBindGameItem(item: LiveGameRecyclerItem) {
            updateLayoutParams(item.experience)
            val gameModel = item.model.gameModel
            gameName.text = gameModel.displayName
            // Compact cards show an abbreviated count with an icon and hide the tags. Full cards
            // show the model's own formatted count with no icon and bind clickable tags.
            if (item.isCompact) {
                viewerIcon.visibility = View.VISIBLE
                viewers.text =
                    NumberFormatUtil.api24PlusLocalizedAbbreviation(gameModel.viewersCount)
                tagsViewDelegate.hide()
            } else {
                viewerIcon.visibility = View.GONE
                viewers.text = gameModel.getFormattedViewerCount(itemView.context)
                tagsViewDelegate.bind(gameModel.tags) { tag ->
                    val position = bindingAdapterPosition
                    item.listener?.onTagClicked(gameModel, tag, position)
                    item.eventDispatcher?.pushEvent(
                        GamesListItemEvent.TagClicked(
                            item.model,
                            tag,
                            position
                        )
                    )
                }
            }

            icon.setImageURL(gameModel.boxArtUrl)
            // This runs on every bind, so a recycled view always has its pill visibility reset.
            newGamePill.visibilityForBoolean(item.model.showNewPill)
        }

        companion object
    }
}
