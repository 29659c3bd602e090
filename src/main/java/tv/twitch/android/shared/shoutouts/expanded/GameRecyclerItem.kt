/*
 * Shows one game as a list row: the adapter inflates game_item and builds a GameListRowViewHolder
 * through the generator returned by newViewHolderGenerator. On bind, the holder takes the
 * GameModel and Experience back from the item. It sizes the row first, then fills in the name and
 * box art.
 */
package tv.twitch.android.shared.shoutouts.expanded

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.ViewUtil
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.resources.R as CoreResourcesR
import tv.twitch.android.models.GameModel
import tv.twitch.android.shared.shoutouts.R
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

/**
 * Holds the game to display and the Experience that the view holder uses to size the row.
 */
class GameRecyclerItem(val model: GameModel, val experience: Experience) : RecyclerAdapterItem {
    private class GameListRowViewHolder(itemView: View) :
        AbstractTwitchRecyclerViewHolder(itemView) {

        private val gameNameTextView: TextView = itemView.findViewById(R.id.game_name)
        private val gameIcon: NetworkImageWidget = itemView.findViewById(R.id.game_icon)
        /**
         * An item that is not a GameRecyclerItem is ignored, and the row keeps whatever it showed
         * before.
         */
        override fun onBindDataItem(item: RecyclerAdapterItem) {
            (item as? GameRecyclerItem)?.let {
                // Sizing runs on every bind, so a recycled row is re-measured for the current
                // experience before its content changes.
                updateLayoutParams(it.experience)
                gameNameTextView.text = it.model.displayName
                gameIcon.setImageURL(it.model.boxArtUrl)
            }
        }

        private fun updateLayoutParams(experience: Experience) {
            // ViewUtil works out the pixel width from the context, the experience, the core
            // category_card_width dimension, the two fractions 0.34 and 0.21, and the row's
            // current width.
            val width = ViewUtil.getViewWidthPxByWidthPercent(
                itemView.context,
                experience,
                CoreResourcesR.dimen.category_card_width,
                0.34f,
                0.21f,
                itemView.width
            )
            // The layout params are replaced only when the width is positive; otherwise the row
            // keeps its existing params. The height always wraps the content.
            if (width > 0) {
                val layoutParams = ViewGroup.LayoutParams(
                    width,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                itemView.layoutParams = layoutParams
            }
        }
    }

    override fun getViewHolderResId(): Int = R.layout.game_item
    override fun newViewHolderGenerator(): ViewHolderGenerator =
        ViewHolderGenerator(::GameListRowViewHolder)
}
