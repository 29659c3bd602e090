/*
 * Renders one row of the earnings list from an EarnTypeItemModel. Each earn type maps to a
 * headline amount, a description, an icon and, for first cheer and first gift sub, an optional
 * detail line. bindToViewHolder fills the CommunityPointsEarningsViewHolder that the generator
 * builds from the row layout. The description and icon mappings have no else branch, so a new
 * EarnType needs a case in both.
 */
package tv.twitch.android.shared.community.points.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.resources.R as CoreResourcesR
import tv.twitch.android.core.strings.R as CoreR
import tv.twitch.android.models.communitypoints.EarnType
import tv.twitch.android.models.communitypoints.EarnTypeItemModel
import tv.twitch.android.provider.experiments.helpers.CheerIconExperiment
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.util.NumberFormatUtil
import tv.twitch.android.util.toHtmlSpanned

class CommunityPointsEarningsItem @Inject constructor(
    context: Context,
    model: EarnTypeItemModel,
    private val cheerIconExperiment: CheerIconExperiment
) : ModelRecyclerAdapterItem<EarnTypeItemModel>(
    context,
    model
) {
    override fun getViewHolderResId(): Int {
        return R.layout.community_points_earning_item
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // A holder of any other type is skipped, so the row stays unbound.
        val atrwvh = viewHolder as? CommunityPointsEarningsViewHolder
        atrwvh?.let {
            atrwvh.pointsEarned.text = getPointsEarnedText(model)
            atrwvh.description.text = getGainDescription(model.earnType, model.periodUntilAvailable)
            atrwvh.icon.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    getIconDrawable(
                        model.earnType
                    )
                )
            )
            handleDescriptionDetail(model.earnType, model.periodUntilAvailable, atrwvh)
        }
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> CommunityPointsEarningsViewHolder(view) }
    }

    private fun getGainDescription(type: EarnType, period: Int?): String {
        return when (type) {
            EarnType.WATCH_STREAK -> context.getString(CoreR.string.grow_watch_streak)
            EarnType.TIER_1_SUB -> context.getString(CoreR.string.tier_one_sub)
            EarnType.TIER_2_SUB -> context.getString(CoreR.string.tier_two_sub)
            EarnType.TIER_3_SUB -> context.getString(CoreR.string.tier_three_sub)
            EarnType.WATCH -> {
                // A null period falls back to 5 minutes. For example, period 10 selects and fills
                // the plural for 10, and null does the same with 5.
                val minutesWatched = period ?: 5
                context.resources.getQuantityString(
                    CoreR.plurals.watch_for_minutes,
                    minutesWatched,
                    minutesWatched
                )
            }
            EarnType.CLAIM -> context.getString(CoreR.string.claim_your_bonuses)
            EarnType.RAID -> context.getString(CoreR.string.participate_in_raid)
            EarnType.FOLLOW -> context.getString(CoreR.string.follow_this_channel)
            EarnType.FIRST_CHEER -> context.getString(CoreR.string.monthly_first_cheer)
            EarnType.FIRST_GIFT_SUB -> context.getString(CoreR.string.monthly_first_gift_sub)
        }
    }

    private fun handleDescriptionDetail(
        type: EarnType,
        period: Int?,
        holder: CommunityPointsEarningsViewHolder
    ) {
        // The detail is hidden first because holders are recycled; without this, a row reused from
        // a first-cheer entry would keep its old detail text.
        holder.detail.visibility = View.GONE
        when (type) {
            EarnType.FIRST_CHEER, EarnType.FIRST_GIFT_SUB -> {
                // The detail appears only when a period is present. The period picks the plural
                // form and fills its count, and the result is parsed as HTML.
                period?.let { period ->
                    val multiplesPlaural =
                        context.resources.getQuantityString(
                            CoreR.plurals.earn_points_again,
                            period,
                            period
                        )
                    holder.detail.text = multiplesPlaural.toHtmlSpanned()
                    holder.detail.visibility = View.VISIBLE
                }
            }
            else -> {}
        }
    }

    /**
     * Returns a drawable resource id; all three subscription tiers share the empty star icon.
     */
    private fun getIconDrawable(type: EarnType): Int {
        return when (type) {
            EarnType.WATCH_STREAK -> CoreResourcesR.drawable.ic_views
            EarnType.TIER_1_SUB -> CoreResourcesR.drawable.ic_subscribe_button_star_empty
            EarnType.TIER_2_SUB -> CoreResourcesR.drawable.ic_subscribe_button_star_empty
            EarnType.TIER_3_SUB -> CoreResourcesR.drawable.ic_subscribe_button_star_empty
            EarnType.WATCH -> R.drawable.ic_camera
            EarnType.CLAIM -> R.drawable.ic_claim
            EarnType.RAID -> CoreResourcesR.drawable.ic_raid
            EarnType.FOLLOW -> CoreResourcesR.drawable.ic_action_follow_up
            EarnType.FIRST_CHEER -> getCheerIcon()
            EarnType.FIRST_GIFT_SUB -> CoreResourcesR.drawable.ic_gift
        }
    }

    private fun getCheerIcon(): Int {
        // The experiment is checked on every bind, so the icon follows its current answer.
        return if (cheerIconExperiment.isInCheerIconExperiment()) {
            CoreResourcesR.drawable.ic_celebration
        } else {
            CoreResourcesR.drawable.ic_bits
        }
    }

    private fun getPointsEarnedText(model: EarnTypeItemModel): String {
        return when (model.earnType) {
            // A watch streak shows gainAmount as an upper bound, while the other non-sub types
            // fall through to a plain plus amount.
            EarnType.WATCH_STREAK -> context.getString(CoreR.string.up_to_points_earned, model.gainAmount)
            EarnType.TIER_1_SUB, EarnType.TIER_2_SUB, EarnType.TIER_3_SUB -> {
                // The displayed multiplier is the bonus plus one: multiplierAmount 0.2 becomes 1.2
                // before formatting, and null becomes 1.
                val multiplier = NumberFormatUtil.localizedFormatForDouble(
                    (model.multiplierAmount ?: 0.0) + 1, 2)
                context.getString(CoreR.string.tier_multiplier, multiplier)
            }
            else -> context.getString(CoreR.string.points_changed_plus, model.gainAmount.toString())
        }
    }

    /**
     * Looks up the four row views once per holder; each id must exist in the row layout.
     */
    class CommunityPointsEarningsViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.earn_icon)
        val description: TextView = itemView.findViewById(R.id.earn_description)
        val detail: TextView = itemView.findViewById(R.id.earn_description_detail)
        val pointsEarned: TextView = itemView.findViewById(R.id.points_earned)
    }
}
