/*
 * Shows one cell in an emote grid. It loads the emote variant's image from its emote id and, on
 * tap, sends SelectEmoteEvent with the variant, the reward and the transcationId given at
 * construction, so each cell carries its own context for the selection.
 */
package tv.twitch.android.shared.community.points.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.EmoteVariant
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsEmoteGridViewDelegate
import tv.twitch.android.shared.ui.elements.image.SquareNetworkImageWidget
import tv.twitch.android.util.EmoteUrlUtil

class CommunityPointsEmoteItem @Inject constructor(
    context: Context,
    model: EmoteVariant,
    private val reward: CommunityPointsReward,
    private val transcationId: String,
    private val eventDispatcher: EventDispatcher<CommunityPointsEmoteGridViewDelegate.ViewEvent>
) : ModelRecyclerAdapterItem<EmoteVariant>(context, model) {

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? CommunityPointEmoteGridViewHolder)?.apply {
            // The image URL comes from EmoteUrlUtil, built from the context and the variant's
            // emote id.
            emoteItem.setImageURL(
                EmoteUrlUtil.getEmoteUrl(context, model.emote.id)
            )
            // Setting the listener on every bind means a recycled cell reports the variant it
            // currently shows.
            viewHolder.itemView.setOnClickListener {
                eventDispatcher.pushEvent(CommunityPointsEmoteGridViewDelegate.ViewEvent.SelectEmoteEvent(model, reward, transcationId))
            }
        }
    }

    class CommunityPointEmoteGridViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView) {
        val emoteItem = itemView.findViewById<SquareNetworkImageWidget>(R.id.emote_icon)
    }

    override fun getViewHolderResId(): Int {
        return R.layout.emote_item
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { CommunityPointEmoteGridViewHolder(it) }
    }
}
