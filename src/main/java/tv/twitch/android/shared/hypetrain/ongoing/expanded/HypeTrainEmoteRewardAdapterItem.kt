/*
 * Binds one hype train emote reward to a RecyclerView row. The item supplies its layout id and a
 * generator that wraps each inflated row in the view holder. Binding loads the emote image from
 * its id and shows the lock icon only while the emote is not unlocked.
 */
package tv.twitch.android.shared.hypetrain.ongoing.expanded

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.feature.hypetrain.R
import tv.twitch.android.shared.ui.elements.image.SquareNetworkImageWidget
import tv.twitch.android.util.EmoteUrlUtil

class HypeTrainEmoteRewardAdapterItem(
    context: Context,
    private val emote: HypeTrainEmoteViewModel
) : ModelRecyclerAdapterItem<HypeTrainEmoteViewModel>(
    context = context,
    model = emote
) {
    override fun getViewHolderResId(): Int = R.layout.hype_train_emote_reward_item

    override fun newViewHolderGenerator() = ViewHolderGenerator {
        HypeTrainEmoteRewardItemViewHolder(it)
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Holders of any other type are skipped without error, so a mismatched generator leaves
        // the row unbound.
        if (viewHolder is HypeTrainEmoteRewardItemViewHolder) {
            viewHolder.emoteItem.setImageURL(EmoteUrlUtil.getEmoteUrl(context, emote.emoteId))
            viewHolder.lockImageView.visibilityForBoolean(!emote.isUnlocked)
        }
    }

    class HypeTrainEmoteRewardItemViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView) {
        val emoteItem: SquareNetworkImageWidget = itemView.findViewById(R.id.emote_icon)
        val lockImageView: ImageView = itemView.findViewById(R.id.lock_icon)
    }
}
