/*
 * Builds a compact game card whose binding lives in the item itself, while the view holder only
 * holds the looked-up views and a tag row delegate. Each bind fills the name, viewer count, box
 * art and pill, installs fresh click handlers that notify both the optional listener and the
 * optional event dispatcher, and resets the root's top padding by position.
 */
package tv.twitch.android.shared.ui.cards.game

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.ui.kit.primitives.Pill
import tv.twitch.android.shared.tags.TagRowViewDelegate
import tv.twitch.android.shared.ui.cards.R
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

/**
 * Both mListener and eventDispatcher may be null; a tap then reaches only whichever one is
 * present, or nothing.
 */
class CompactGameRecyclerItem(
    context: Context,
    game: GameViewModel,
    private val mListener: LiveGameClickedListener?,
    private val eventDispatcher: EventDispatcher<GamesListItemEvent>? = null
) : ModelRecyclerAdapterItem<GameViewModel>(context, game) {

    override fun getViewHolderResId(): Int {
        return R.layout.compact_game_item
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> GameViewHolder(view) }
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Any other holder type is ignored.
        val holder = viewHolder as? GameViewHolder ?: return
        holder.gameName.text = model.gameModel.displayName
        holder.gameMetadata.visibility = View.VISIBLE

        holder.gameMetadata.text = model.gameModel.getFormattedViewerCount(context)
        holder.icon.setImageURL(model.gameModel.boxArtUrl)
        holder.newGamePill.visibilityForBoolean(model.showNewPill)
        // adapterPosition is read inside the lambdas, so the reported position is the holder's
        // position when tapped, not when bound.
        holder.root.setOnClickListener {
            mListener?.onGameClicked(model, viewHolder.adapterPosition)
            eventDispatcher?.pushEvent(
                GamesListItemEvent.GameClicked(
                    model,
                    viewHolder.adapterPosition
                )
            )
        }
        // The listener receives the bare GameModel while the dispatched event receives the whole
        // GameViewModel.
        holder.tagsViewDelegate.bind(model.gameModel.tags, { tagOption ->
            mListener?.onTagClicked(
                model.gameModel,
                tagOption,
                viewHolder.adapterPosition
            )
            eventDispatcher?.pushEvent(
                GamesListItemEvent.TagClicked(
                    model,
                    tagOption,
                    viewHolder.adapterPosition
                )
            )
        })

        // The first item gets a larger top padding than the rest
        if (holder.adapterPosition == 0) {
            // Position 0 gets default_margin_double as top padding; left, right and bottom keep
            // their current values.
            holder.root.setPadding(
                holder.root.paddingLeft,
                holder.root.resources.getDimensionPixelSize(ResourcesR.dimen.default_margin_double),
                holder.root.paddingRight,
                holder.root.paddingBottom
            )
        } else {
            // Needed because holders are recycled: a holder bound first at position 0 and later at
            // position 5 would otherwise keep the doubled top padding.
            holder.root.setPadding(
                holder.root.paddingLeft,
                holder.root.resources.getDimensionPixelSize(ResourcesR.dimen.default_margin),
                holder.root.paddingRight,
                holder.root.paddingBottom
            )
        }
    }

    /**
     * Only looks up views; all binding is done by CompactGameRecyclerItem.bindToViewHolder.
     */
    class GameViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        val gameMetadata: TextView = view.findViewById(R.id.game_metadata)
        val root: View = view.findViewById(R.id.root)
        val gameName: TextView = view.findViewById(R.id.game_name)
        val icon: NetworkImageWidget = view.findViewById(R.id.game_icon)
        val newGamePill: Pill = view.findViewById(R.id.new_game_pill)
        private val tagsContainer: ViewGroup = view.findViewById(R.id.tags_container)
        val tagsViewDelegate: TagRowViewDelegate

        /**
         * Runs after tagsContainer is set, since Kotlin runs property initializers and init blocks
         * in declaration order.
         */
        init {
            tagsViewDelegate = TagRowViewDelegate(itemView.context, tagsContainer)
        }
    }
}
