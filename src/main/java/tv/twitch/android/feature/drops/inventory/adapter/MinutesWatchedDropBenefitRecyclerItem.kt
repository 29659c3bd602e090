/*
 * Fills one drop-benefit row in the inventory list. It hides the award date and count, then sets
 * the icon's opacity, the lock icon and the account-connection hint. It then picks either a
 * minutes-watched progress bar or a subscription-count progress bar, based on which requirement
 * the drop carries. Taps become ClickEvent values pushed to the shared eventDispatcher. The
 * adapter inflates the layout from getViewHolderResId and builds the matching holder through
 * newViewHolderGenerator.
 */
package tv.twitch.android.feature.drops.inventory.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.drops.pub.models.DropBenefitModel
import tv.twitch.android.shared.drops.pub.models.TimeBasedDropModel
import tv.twitch.android.shared.drops.pub.models.UserDropCampaignModel

class MinutesWatchedDropBenefitRecyclerItem(
    val campaignModel: UserDropCampaignModel,
    val dropModel: TimeBasedDropModel,
    private val benefitModel: DropBenefitModel,
    private val eventDispatcher: EventDispatcher<InventoryAdapterBinder.ClickEvent>
) : RecyclerAdapterItem {

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // When the holder is some other type, all view setup is skipped and only the row click
        // listener at the end is attached.
        if (viewHolder is MinutesWatchedDropViewHolder) {
            viewHolder.awardDate.visibility = View.GONE
            viewHolder.count.visibility = View.GONE
            // A drop that is not yet claimed is drawn at 20% opacity; a claimed one is fully
            // opaque.
            viewHolder.icon.alpha = if (dropModel.isClaimed) 1.0f else 0.2f
            viewHolder.lock.visibilityForBoolean(dropModel.isLocked)
            viewHolder.connectionRequired.visibilityForBoolean(!campaignModel.isAccountConnected)

            viewHolder.dropName.text = benefitModel.name
            viewHolder.gameName.text = benefitModel.gameName
            viewHolder.icon.setImageURL(benefitModel.imageAssetUrl)

            // show the progress bar for MINUTES_WATCHED drops
            val showMinutesWatchedDropProgress = dropModel.minutesWatched > 0 &&
                    dropModel.minutesRequired > 0 &&
                    dropModel.requiredDropsSubs == 0 &&
                    !dropModel.isClaimed &&
                    !dropModel.isClaimable
            // The minutes bar shows only when some minutes are watched, a minutes target exists,
            // no sub target exists, and the drop is neither claimed nor claimable. For example, 0
            // minutes watched hides it.
            viewHolder.progressBar.visibilityForBoolean(showMinutesWatchedDropProgress)
            viewHolder.progressCaption.visibilityForBoolean(showMinutesWatchedDropProgress)

            // show the progress bar for SUBSCRIPTION_COUNT drops
            val showSubCountDropProgress = dropModel.currentDropsSubs > 0 &&
                    dropModel.requiredDropsSubs > 0 &&
                    dropModel.minutesRequired == 0 &&
                    !dropModel.isClaimed &&
                    !dropModel.isClaimable

            // This is the same rule for subscription-count drops. A drop that sets both a minutes
            // target and a sub target shows neither bar.
            viewHolder.progressSubDropsBar.visibilityForBoolean(showSubCountDropProgress)
            viewHolder.progressSubDropsCaption.visibilityForBoolean(showSubCountDropProgress)

            // Caption and bar values are filled whenever the drop is a pure minutes drop, even
            // while the bar is hidden. The minutesRequired > 0 test also keeps the division below
            // from dividing by zero.
            if (dropModel.minutesRequired > 0 && dropModel.requiredDropsSubs == 0) {
                // Integer division truncates. For example, 45 of 60 minutes gives 4500 / 60 = 75,
                // and 59 of 60 gives 98.
                val currentProgress = dropModel.minutesWatched * 100 / dropModel.minutesRequired // get progress as percentage
                val minutesString = DateUtil.formatTimespanFromTimeUnit(
                    dropModel.minutesRequired.toLong(),
                    TimeUnit.MINUTES,
                    viewHolder.itemView.context
                )
                viewHolder.progressCaption.text = viewHolder.itemView.context.getString(
                    R.string.drop_progress_caption,
                    currentProgress,
                    minutesString
                )

                viewHolder.progressBar.progress = currentProgress
            }

            // The requiredDropsSubs > 0 test guards the division. For example, 2 of 3 subs puts
            // 200 / 3 = 66 on the bar, while the caption shows the raw counts 2 and 3.
            if (dropModel.requiredDropsSubs > 0 && dropModel.minutesRequired == 0) {
                val currentProgress = dropModel.currentDropsSubs * 100 / dropModel.requiredDropsSubs
                viewHolder.progressSubDropsCaption.text =
                    viewHolder.itemView.context.getString(
                        R.string.sub_drop_progress_caption,
                        dropModel.currentDropsSubs,
                        dropModel.requiredDropsSubs
                    )
                viewHolder.progressSubDropsBar.progress = currentProgress
            }

            viewHolder.claimDropContainer.visibilityForBoolean(dropModel.isClaimable)
            // Re-set on every bind, so a recycled holder drops the previous item's listener. A tap
            // while dropInstanceId is null pushes nothing.
            viewHolder.claimDropButton.setOnClickListener {
                dropModel.dropInstanceId?.let { dropInstanceId ->
                    eventDispatcher.pushEvent(
                        InventoryAdapterBinder.ClickEvent.ClaimButtonClicked(
                            dropInstanceId,
                            campaignModel,
                            dropModel
                        )
                    )
                }
            }
        }
        // Runs for any holder type and pushes the campaign, drop and benefit together.
        viewHolder.itemView.setOnClickListener {
            eventDispatcher.pushEvent(
                InventoryAdapterBinder.ClickEvent.CampaignDropClicked(
                    campaignModel,
                    dropModel,
                    benefitModel
                )
            )
        }
    }

    /**
     * Must name the same layout whose ids MinutesWatchedDropViewHolder looks up.
     */
    override fun getViewHolderResId() = MinutesWatchedDropViewHolder.resId

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { root -> MinutesWatchedDropViewHolder(root) }
    }

    companion object
}
