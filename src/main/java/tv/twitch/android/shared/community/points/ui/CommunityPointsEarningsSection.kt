/*
 * Binds the single how-to-earn row of the rewards list. It sets the channel's points icon and
 * builds a prompt from the channel's points name. A tap becomes an EarnDescriptionClicked event
 * carrying the whole model, which the rewards view delegate's dispatcher receives.
 */
package tv.twitch.android.shared.community.points.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterSection
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R as CoreR
import tv.twitch.android.models.communitypoints.CommunityPointsModel
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsRewardsViewDelegate
import tv.twitch.android.shared.messageinput.pub.tray.Icon
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

// Section of Rewards list that describes how to earn points.
class CommunityPointsEarningsSection(
    private val context: Context,
    private val model: CommunityPointsModel,
    private val icon: Icon,
    private val eventDispatcher: EventDispatcher<CommunityPointsRewardsViewDelegate.ViewEvent>,
    private val communityPointsUtil: CommunityPointsUtil
) : RecyclerAdapterSection() {

    override fun getViewHolderResId(): Int {
        return R.layout.community_points_earning_action
    }

    override fun bindToViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as? CommunityPointsEarningsSectionViewHolder)?.also {
            communityPointsUtil.setPointsIcon(it.iconView, icon, context)
            // Without a channel-specific name, the prompt uses the generic channel points string.
            val pointsName = model.pointsName ?: context.getString(CoreR.string.channel_points)
            it.earnText.text = context.getString(CoreR.string.how_to_earn_points, pointsName)
            // The listener is replaced on each bind. Earnings are checked when the row is tapped,
            // not when it is bound, and with no earnings a tap does nothing.
            it.earnButton.setOnClickListener {
                if (model.earnings != null) {
                    eventDispatcher.pushEvent(CommunityPointsRewardsViewDelegate.ViewEvent.EarnDescriptionClicked(model))
                }
            }
        }
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { CommunityPointsEarningsSectionViewHolder(it) }
    }

    /**
     * Holds the button container, the points icon and the prompt text found in the action layout.
     */
    class CommunityPointsEarningsSectionViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView) {
        val earnButton = itemView.findViewById<ViewGroup>(R.id.earn_button)
        val iconView = itemView.findViewById<NetworkImageWidget>(R.id.community_points_icon)
        val earnText = itemView.findViewById<TextView>(R.id.earn_text)
    }
}
