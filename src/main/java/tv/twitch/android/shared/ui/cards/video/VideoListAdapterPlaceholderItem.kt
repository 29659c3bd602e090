package tv.twitch.android.shared.ui.cards.video

import android.view.View
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.shared.ui.cards.R

class VideoListAdapterPlaceholderItem(private val isLargeItem: Boolean) : RecyclerAdapterItem {

    /**
     * The holder has no onBindDataItem override, so no data is ever written into the placeholder
     * views.
     */
    class VideoListAdapterPlaceholderItemViewHolder(private val view: View) : AbstractTwitchRecyclerViewHolder(view)

    override fun getViewHolderResId() = if (isLargeItem) {
        R.layout.video_list_large_item_placeholder
    } else {
        R.layout.video_list_row_item_placeholder
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { VideoListAdapterPlaceholderItemViewHolder(it) }
    }

}
