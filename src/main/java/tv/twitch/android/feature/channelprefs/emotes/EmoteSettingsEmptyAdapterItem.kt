/*
 * Draws an empty emote slot; EmotesSettingsAdapterBinder appends these after a section's real
 * items to pad the section up to the slots its tier offers.
 */
package tv.twitch.android.feature.channelprefs.emotes

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.feature.channelprefs.R

class EmoteSettingsEmptyAdapterItem : RecyclerAdapterItem {
    /**
     * There is no model, so nothing is bound: the layout alone draws the placeholder.
     */
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {}

    override fun getViewHolderResId(): Int = R.layout.subscription_emotes_empty_emote

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { root -> EmptyEmoteViewHolder(root) }
    }

    class EmptyEmoteViewHolder(root: View) : AbstractTwitchRecyclerViewHolder(root)
}
