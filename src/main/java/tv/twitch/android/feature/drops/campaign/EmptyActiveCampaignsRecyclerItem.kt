/*
 * Shows a single placeholder row saying current drops are unavailable. The adapter builds an
 * EmptyCampaignViewHolder from empty_campaign_recycler_item, and bindToViewHolder fills its text
 * from the stored context.
 */
package tv.twitch.android.feature.drops.campaign

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.feature.drops.R

class EmptyActiveCampaignsRecyclerItem(
    private val context: Context,
) : RecyclerAdapterItem {

    override fun getViewHolderResId(): Int = R.layout.empty_campaign_recycler_item

    /**
     * A holder of any other type is left untouched, because the safe cast yields null and run is
     * skipped.
     */
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? EmptyCampaignViewHolder)?.run {
            errorText.text = context.getString(string.current_drops_unavailable)
        }
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator =
        ViewHolderGenerator { EmptyCampaignViewHolder(it) }

    class EmptyCampaignViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView) {
        val errorText: TextView = itemView.findViewById(R.id.drops_unavailable)
    }
}
