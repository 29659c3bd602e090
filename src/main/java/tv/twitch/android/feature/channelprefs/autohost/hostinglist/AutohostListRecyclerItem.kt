/*
 * Binds one hosting-list row to an AutohostItemViewModel and turns taps into
 * AutohostListItemEvents. The item holds the model and the dispatcher. The ViewHolder finds its
 * views and sets its click listeners once, in init. Those listeners look up the bound item when
 * the tap happens rather than capturing a model, so a recycled row dispatches for whatever it
 * shows now. onBindDataItem uses the model's subtype to choose which of the progress bar, action
 * icon and reorder-close button are visible, and sets the icon and its accessibility text to
 * match.
 */
package tv.twitch.android.feature.channelprefs.autohost.hostinglist

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.feature.channelprefs.R
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.core.resources.R as CoreResourcesR
import tv.twitch.android.core.strings.R as CoreStringsR

class AutohostListRecyclerItem(private val model: AutohostItemViewModel, private val eventDispatcher: EventDispatcher<AutohostListItemEvent>) : RecyclerAdapterItem {
    override fun getViewHolderResId(): Int = R.layout.autohost_list_item

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> AutohostListViewHolder(view) }
    }

    class AutohostListViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        private val profileImage: NetworkImageWidget
        private val userName: TextView
        private val reorderCloseButton: ImageView
        private val actionIcon: ImageView
        private val actionProgressBar: ProgressBar

        /**
         * The when covers all five subtypes. Display-only and pending rows show no action icon. On
         * the others the icon is a drag handle for reorder rows, a check for added rows and a plus
         * for rows to add.
         */
        private fun isActionIconVisible(model: AutohostItemViewModel): Boolean = when (model) {
            is AutohostItemViewModel.AutohostChannelToReorder -> true
            is AutohostItemViewModel.AutohostChannelToDisplay -> false
            is AutohostItemViewModel.AutohostChannelStatePending -> false
            is AutohostItemViewModel.AutohostChannelAdded -> true
            is AutohostItemViewModel.AutohostChannelToAdd -> true
        }

        init {
            profileImage = view.findViewById(R.id.profile_image)
            userName = view.findViewById(R.id.username)
            reorderCloseButton = view.findViewById(R.id.hostlist_reorder_close_button)
            actionIcon = view.findViewById(R.id.hostlist_action_button)
            actionProgressBar = view.findViewById(R.id.hostlist_action_progress_bar)

            // Only a row to add dispatches from here, so tapping the icon on an added or reorder
            // row does nothing.
            actionIcon.setOnClickListener {
                val adapterItem = getBindingDataItem(AutohostListRecyclerItem::class.java)
                if (adapterItem?.model is AutohostItemViewModel.AutohostChannelToAdd) {
                    adapterItem.eventDispatcher.pushEvent(AutohostListItemEvent.HostedChannelAdded(adapterItem.model.channel))
                }
            }
            reorderCloseButton.setOnClickListener {
                // The position is read once and used both to look up the item and in the removal
                // event, so the event names the same row the channel was taken from.
                val position = bindingAdapterPosition
                val adapterItem = getBindingDataItem(AutohostListRecyclerItem::class.java, position)
                if (adapterItem?.model is AutohostItemViewModel.AutohostChannelToReorder) {
                    adapterItem.eventDispatcher.pushEvent(AutohostListItemEvent.HostedChannelRemoved(position, adapterItem.model.channel))
                }
            }
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            // If no AutohostListRecyclerItem comes back, binding stops here and the row's views
            // keep their earlier content.
            val autohostViewModelItem = to(item, AutohostListRecyclerItem::class.java) ?: return

            val model = autohostViewModelItem.model
            val context: Context = itemView.context

            // A null profile image URL clears the image, so a recycled row does not keep showing
            // another channel's picture; the same URL again is left as it is.
            profileImage.setImageURL(model.channel.profileImageUrl)
            userName.text = model.channel.displayName

            // All three views get their visibility from the model on every bind, so a recycled row
            // does not keep its last layout. For example, a pending model leaves the progress bar
            // as the only one of the three shown.
            actionProgressBar.visibilityForBoolean(model is AutohostItemViewModel.AutohostChannelStatePending)
            actionIcon.visibilityForBoolean(isActionIconVisible(model))
            val isReorderButton = model is AutohostItemViewModel.AutohostChannelToReorder
            reorderCloseButton.visibilityForBoolean(isReorderButton)

            // Display and pending models match no branch, so the icon keeps its image and
            // description from the last bind, but it is hidden for them. Only reorder rows set the
            // close button's description.
            when {
                model is AutohostItemViewModel.AutohostChannelAdded -> {
                    actionIcon.setImageResource(CoreResourcesR.drawable.ic_check)
                    actionIcon.contentDescription = context.getString(CoreStringsR.string.hosting_list_added_channel, model.channel.displayName)
                }
                model is AutohostItemViewModel.AutohostChannelToAdd -> {
                    actionIcon.setImageResource(CoreResourcesR.drawable.ic_plus)
                    actionIcon.contentDescription = context.getString(CoreStringsR.string.hosting_list_channel_to_add, model.channel.displayName)
                }
                isReorderButton -> {
                    actionIcon.setImageResource(CoreResourcesR.drawable.ic_drag_handle)
                    actionIcon.contentDescription = context.getString(CoreStringsR.string.hosting_list_channel_to_reorder, model.channel.displayName)
                    reorderCloseButton.contentDescription = context.getString(CoreStringsR.string.hosting_list_channel_to_remove, model.channel.displayName)
                }
            }
        }
    }
}
