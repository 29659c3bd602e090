/*
 * Builds one list row per campaign. Each row shows the campaign name and its localized start and
 * end date-times, with tinted calendar icons beside the start and end labels. Taps are reported by
 * pushing OnCampaignClicked into the dispatcher passed in. The adapter builds a CampaignViewHolder
 * through the generator for this layout and then calls bindToViewHolder. campaignModel is public
 * so other code can read which campaign a row holds.
 */
package tv.twitch.android.feature.drops.campaign.gameCampaigns

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R.color
import tv.twitch.android.feature.drops.R
import tv.twitch.android.shared.drops.pub.models.UserDropCampaignModel
import tv.twitch.android.util.CoreDateUtil

class GameCampaignsRecyclerItem(
    context: Context,
    val campaignModel: UserDropCampaignModel,
    private val availableCategoryCampaignClickEventDispatcher: EventDispatcher<ClickEvent>,
    private val coreDateUtil: CoreDateUtil,
) : ModelRecyclerAdapterItem<UserDropCampaignModel>(context, campaignModel) {
    override fun getViewHolderResId(): Int = R.layout.game_campaign_recycler_item

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> CampaignViewHolder(view) }
    }

    /**
     * The safe cast means a holder of another type gets no text, but its itemView still gets the
     * click listener below.
     */
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? CampaignViewHolder)?.apply {
            title.text = campaignModel.name
            addCalendarDrawable(startText, R.drawable.ic_date_start)
            startTime.text = coreDateUtil.getLocalizedDateAndTimeString(campaignModel.startAt)
            addCalendarDrawable(endText, R.drawable.ic_date_end)
            endTime.text = coreDateUtil.getLocalizedDateAndTimeString(campaignModel.endAt)
        }

        // The listener is set again on every bind, so a recycled view reports the campaign of the
        // item bound last.
        viewHolder.itemView.setOnClickListener {
            availableCategoryCampaignClickEventDispatcher.pushEvent(
                ClickEvent.OnCampaignClicked(
                    campaignModel,
                ),
            )
        }
    }

    /**
     * Tints the icon with the accent color and places it at the left side of the label. If the
     * drawable cannot be loaded, null is passed, which leaves the label without an icon.
     */
    private fun addCalendarDrawable(view: TextView, drawableId: Int) {
        val d = ContextCompat.getDrawable(context, drawableId)?.apply {
            setTint(ContextCompat.getColor(context, color.generic_user_notice_accent))
        }
        view.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null)
    }

    /**
     * All five views are looked up once when the holder is created, so each bind only sets text
     * and icons.
     */
    class CampaignViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.campaign_title)
        val startTime: TextView = itemView.findViewById(R.id.campaign_start_time)
        val endTime: TextView = itemView.findViewById(R.id.campaign_end_time)
        val startText: TextView = itemView.findViewById(R.id.start_text)
        val endText: TextView = itemView.findViewById(R.id.end_text)
    }

    sealed class ClickEvent {
        data class OnCampaignClicked(val campaignModel: UserDropCampaignModel) : ClickEvent()
    }
}
