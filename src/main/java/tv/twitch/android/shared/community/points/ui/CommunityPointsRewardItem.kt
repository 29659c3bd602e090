/*
 * Shows one community points reward as a clickable recycler row, with its title, cost, icon and
 * background. The item only holds the reward and the settings shared by its row, and
 * CommunityPointRewardViewHolder reads them each time it is bound. A tap pushes a Clicked event
 * with the reward through the shared EventDispatcher, and April Fools rewards get their own
 * background and cost text.
 */
package tv.twitch.android.shared.community.points.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import javax.inject.Inject
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.resources.R as ResourcesR
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.CommunityPointsRewardType
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsRewardsViewDelegate
import tv.twitch.android.shared.messageinput.pub.tray.Icon
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.util.api24PlusLocalizedAbbreviation

class CommunityPointsRewardItem @Inject constructor(
    context: Context,
    model: CommunityPointsReward,
    private val icon: Icon,
    private val canRedeemForFree: Boolean,
    private val eventDispatcher: EventDispatcher<CommunityPointsRewardsViewDelegate.ViewEvent>,
    private val communityPointsUtil: CommunityPointsUtil
) : ModelRecyclerAdapterItem<CommunityPointsReward>(context, model) {

    override fun getViewHolderResId(): Int {
        return R.layout.reward_item
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> CommunityPointRewardViewHolder(view) }
    }

    /**
     * As a nested class, it can read the outer item's private icon, canRedeemForFree,
     * eventDispatcher and communityPointsUtil.
     */
    class CommunityPointRewardViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView) {
        private val container: LinearLayout = itemView.findViewById(R.id.reward_container)
        private val innerContainer: RelativeLayout = itemView.findViewById(R.id.reward_inner_container)
        private val costText: TextView = itemView.findViewById(R.id.reward_cost_text)
        private val titleText: TextView = itemView.findViewById(R.id.reward_title)
        private val rewardIcon: NetworkImageWidget = itemView.findViewById(R.id.reward_icon)
        private val pointsIcon: NetworkImageWidget = itemView.findViewById(R.id.community_points_icon)

        init {
            // The listener is set once per holder but looks up the bound item at tap time, so a
            // recycled row reports the reward it is showing now. If no CommunityPointsRewardItem
            // is bound, the tap does nothing.
            container.setOnClickListener {
                val item = getBindingDataItem<CommunityPointsRewardItem>(CommunityPointsRewardItem::class.java)
                item?.let {
                    it.eventDispatcher.pushEvent(CommunityPointsRewardsViewDelegate.ViewEvent.Clicked(it.model))
                }
            }
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            // If the item is not a CommunityPointsRewardItem the cast gives null and the row is
            // left as it was.
            val rewardItem = item.to<CommunityPointsRewardItem>(CommunityPointsRewardItem::class.java)
            rewardItem?.let {
                val reward = it.model
                // Custom rewards carry their own title, while automatic rewards map their type to
                // a string resource.
                val title = when (reward) {
                    is CommunityPointsReward.Custom -> reward.title
                    is CommunityPointsReward.Automatic -> getTitleString(reward.type)
                }
                titleText.setText(title)
                costText.setText(reward.cost.api24PlusLocalizedAbbreviation())

                // The spoken description uses the full cost via toString, not the abbreviated text
                // shown on screen, so a cost of 1500 is read as "1500" rather than an
                // abbreviation.
                val contentDescription = itemView.context.getString(
                    StringsR.string.reward_price_talkback,
                    title,
                    reward.cost.toString()
                )
                itemView.setContentDescription(contentDescription)

                // This check runs after the abbreviated cost is set, so for free April Fools
                // redemptions the infinity-plus-one string overwrites it. Otherwise the
                // abbreviation stays.
                if (reward.type == CommunityPointsRewardType.APRIL_FOOLS) {
                    if (it.canRedeemForFree) {
                        costText.setText(itemView.context.getString(StringsR.string.infinity_sign_plus_one))
                    }
                    innerContainer.setBackground(itemView.context.getDrawable(R.drawable.april_fools_gradient))
                } else {
                    // Non-April-Fools rewards get a background built from their own
                    // backgroundColor by the util.
                    innerContainer.setBackground(
                        it.communityPointsUtil.createBackgroundDrawable(
                            itemView.context,
                            reward.backgroundColor
                        )
                    )
                }
                rewardIcon.setImageURL(reward.imageUrl)
                // The points icon is always drawn with the white color resource, whatever the
                // reward's background.
                it.communityPointsUtil.setPointsIcon(
                    pointsIcon,
                    it.icon,
                    itemView.context,
                    ResourcesR.color.white
                )
            }
        }

        private fun getTitleString(type: CommunityPointsRewardType): String {
            // Any type not listed here falls back to the highlighted-message title, so a new type
            // shows that text until it is given its own entry.
            val titleResId = when (type) {
                CommunityPointsRewardType.SEND_HIGHLIGHTED_MESSAGE -> StringsR.string.reward_highlight_message
                CommunityPointsRewardType.SINGLE_MESSAGE_BYPASS_SUB_MODE -> StringsR.string.reward_sub_only_message
                CommunityPointsRewardType.CHOSEN_SUB_EMOTE_UNLOCK -> StringsR.string.reward_chosen_sub_emote
                CommunityPointsRewardType.RANDOM_SUB_EMOTE_UNLOCK -> StringsR.string.reward_random_sub_emote
                CommunityPointsRewardType.CHOSEN_MODIFIED_SUB_EMOTE_UNLOCK -> StringsR.string.reward_modify_emote
                CommunityPointsRewardType.APRIL_FOOLS -> StringsR.string.april_fools_title
                else -> StringsR.string.reward_highlight_message
            }
            return itemView.context.getString(titleResId)
        }
    }
}
