/*
 * Binds one content classification category into a compact row and reports taps through the event
 * dispatcher shared by all rows. The adapter inflates the layout named by getViewHolderResId, and
 * the generator wraps that view in CategoryViewHolder. bindToViewHolder then fills the holder from
 * the category's game model.
 */
package tv.twitch.android.shared.gamesearch.ccl

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.contentclassification.ContentClassificationCategoryModel
import tv.twitch.android.shared.gamesearch.R
import tv.twitch.android.shared.ui.cards.game.getFormattedViewerCount
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

/**
 * One category row of the content classification search: box art, name and viewer count; a tap
 * reports the row's category.
 */
class CclCompactCategoryRecyclerItem(
    private val category: ContentClassificationCategoryModel,
    private val eventDispatcher: EventDispatcher<ContentClassificationCategoryModel>
) : RecyclerAdapterItem {

    class CategoryViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        val boxArt: NetworkImageWidget = view.findViewById(R.id.category_box_art)
        val name: TextView = view.findViewById(R.id.game_name)
        val metadata: TextView = view.findViewById(R.id.game_metadata)
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? CategoryViewHolder)?.apply {
            name.text = category.gameModel.displayName
            // The viewer count text is formatted from the game model using the row's own context.
            metadata.text = category.gameModel.getFormattedViewerCount(itemView.context)
            boxArt.setImageURL(category.gameModel.boxArtUrl)
            // The click listener is replaced on each bind, so a recycled row reports the category
            // it was last bound to. The whole category model is pushed, not only its game.
            itemView.setOnClickListener { eventDispatcher.pushEvent(category) }
        }
    }

    override fun getViewHolderResId(): Int = R.layout.ccl_compact_category_layout

    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator { view -> CategoryViewHolder(view) }
}
