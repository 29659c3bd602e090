/*
 * Binds an offline channel model into a compact list row showing the formatted channel name and
 * avatar. When the model reports a positive new-video count, it also shows a plural subtext and an
 * indicator. A tap forwards the model, the adapter position read at bind time, and a flag that is
 * true only for a FollowedUserModel with new videos.
 */
package tv.twitch.android.shared.ui.cards.channel

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.ApplicationContext
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.models.FollowedUserModel
import tv.twitch.android.models.base.OfflineChannelModelBase
import tv.twitch.android.shared.ui.cards.R
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class CompactChannelRecyclerItem(
    activity: FragmentActivity,
    model: OfflineChannelModelBase,
    private val listener: OfflineChannelClickedListener?,
) : ModelRecyclerAdapterItem<OfflineChannelModelBase>(activity, model) {

    override
    fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is CompactChannelItemViewHolder) {
            viewHolder.channelTitle.text =
                DisplayNameFormatter.internationalizedDisplayName(
                    ApplicationContext.getInstance().getContext(),
                    model.displayName,
                    model.name,
                )
            viewHolder.avatar.setImageURL(model.profileImageUrl)
            // A null or non-positive count becomes 0, so 3 stays 3 while null or -2 both hide the
            // new-video views.
            val videoCount: Int =
                model.newVideoCount?.takeIf { it > 0 } ?: 0
            // Both branches set visibility because view holders are recycled, so a reused row
            // would otherwise keep the previous channel's subtext and indicator.
            if (videoCount > 0) {
                viewHolder.subText.visibility = View.VISIBLE
                viewHolder.subText.text =
                    context.resources.getQuantityString(
                        tv.twitch.android.core.strings.R.plurals.new_videos_count,
                        videoCount,
                        videoCount,
                    )
                viewHolder.newVideosIndicator.visibility = View.VISIBLE
            } else {
                viewHolder.subText.visibility = View.GONE
                viewHolder.newVideosIndicator.visibility = View.GONE
            }
            // The position is read once here and captured by the click lambda, so the click
            // reports the position as of this bind.
            val adapterPosition: Int = viewHolder.adapterPosition
            // The listener is replaced on every bind, so a recycled row only calls back with the
            // model it currently shows.
            viewHolder.itemView.setOnClickListener {
                listener?.onChannelClicked(
                    model,
                    adapterPosition,
                    model is FollowedUserModel && videoCount > 0,
                )
            }
        }
    }

    override
    fun getViewHolderResId() = R.layout.compact_followed_channel_item

    override
    fun newViewHolderGenerator() = ViewHolderGenerator { view -> CompactChannelItemViewHolder(view) }

    /**
     * The four child views are looked up once when the holder is created and reused on each bind.
     */
    class CompactChannelItemViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        val channelTitle: TextView = view.findViewById(R.id.channel_title)
        val subText: TextView = view.findViewById(R.id.channel_subtext)
        val avatar: NetworkImageWidget = view.findViewById(R.id.channel_avatar)
        val newVideosIndicator: View = view.findViewById(R.id.new_videos_indicator)
    }
}
