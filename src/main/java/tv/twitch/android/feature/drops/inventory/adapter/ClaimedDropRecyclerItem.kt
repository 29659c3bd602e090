/*
 * Turns one claimed drop into a list row: binding fills the row's views from the drop, and a tap
 * pushes an inventory-drop click onto the dispatcher shared with the adapter binder.
 */
package tv.twitch.android.feature.drops.inventory.adapter

import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.shared.drops.pub.models.DropRewardModel

/**
 * A [RecyclerAdapterItem] for a claimed drop in the inventory, including the
 * [DropRewardModel] to render. Also queues up [InventoryAdapterBinder.ClickEvent]s from the
 * adapter/viewholder.
 */
class ClaimedDropRecyclerItem(
    val dropModel: DropRewardModel,
    private val eventDispatcher: EventDispatcher<InventoryAdapterBinder.ClickEvent>,
) : RecyclerAdapterItem {

    /**
     * When the holder is not a ClaimedDropViewHolder, rendering is skipped but the click listener
     * is still attached.
     */
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? ClaimedDropViewHolder)?.render(dropModel)
        // Setting the listener on each bind replaces any listener from an earlier item bound to
        // this recycled holder, so taps report the current drop.
        viewHolder.itemView.setOnClickListener {
            eventDispatcher.pushEvent(InventoryAdapterBinder.ClickEvent.InventoryDropClicked(dropModel))
        }
    }

    override fun getViewHolderResId(): Int = ClaimedDropViewHolder.resId

    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator { ClaimedDropViewHolder(it) }
}

private fun ClaimedDropViewHolder.render(dropModel: DropRewardModel) {
    connectionRequired.visibilityForBoolean(!dropModel.isConnected)
    dropName.text = dropModel.dropName
    gameName.text = dropModel.gameName
    count.text = dropModel.totalCount.toString()
    icon.setImageURL(dropModel.imageUrl)
    // The award date is formatted from the last award's millisecond timestamp, using the row's own
    // context.
    awardDate.text = DateUtil.getFormattedDateString(itemView.context, dropModel.lastAwardedAt.time)
}
