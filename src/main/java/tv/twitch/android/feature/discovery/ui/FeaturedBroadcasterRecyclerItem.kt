/*
 * Binds a channel to a featured-broadcaster card that shows its logo, localized display name and
 * current game. The generator builds a private view holder from the item layout, which looks up
 * the three views once. bindToViewHolder fills those views from the model. A tap on the logo
 * reports the channel name and the holder's position to the supplied listener.
 */
package tv.twitch.android.feature.discovery.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.feature.discovery.R
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.channel.internationalDisplayName
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class FeaturedBroadcasterRecyclerItem(
    context: Context,
    model: ChannelModel,
    private val broadcasterClickedListener: BroadcasterClickedListener
) : ModelRecyclerAdapterItem<ChannelModel>(context, model) {

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? FeaturedBroadcasterViewHolder)?.run {
            broadcasterLogo.setImageURL(model.logo)
            broadcasterDisplayName.text = model.internationalDisplayName(context)
            broadcasterGameTitle.text = model.game
            // adapterPosition is read when the tap happens, not at bind time, so the listener gets
            // the holder's current position.
            broadcasterLogo.setOnClickListener {
                broadcasterClickedListener.onChannelAvatarClicked(
                    model.name,
                    adapterPosition
                )
            }
        }
    }

    override fun getViewHolderResId(): Int = R.layout.featured_broadcaster_item

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { itemView ->
            FeaturedBroadcasterViewHolder(
                itemView
            )
        }
    }

    private class FeaturedBroadcasterViewHolder(view: View) :
        AbstractTwitchRecyclerViewHolder(view) {
        val broadcasterLogo: NetworkImageWidget = view.findViewById(R.id.broadcaster_icon)
        val broadcasterDisplayName: TextView = view.findViewById(R.id.broadcaster_display_name)
        val broadcasterGameTitle: TextView = view.findViewById(R.id.broadcaster_game_title)
    }

    interface BroadcasterClickedListener {

        /**
         * channelName may be null.
         */
        fun onChannelAvatarClicked(channelName: String?, position: Int)
    }
}
