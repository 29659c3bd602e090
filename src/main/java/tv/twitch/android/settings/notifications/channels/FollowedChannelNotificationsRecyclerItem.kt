/*
 * Renders one followed channel as a row with avatar, name and notification switch. Switch flips
 * are reported as ChannelToggled events through the shared event dispatcher. The model is changed
 * before the event goes out, so a row bound again shows the new value even if the server update
 * later fails.
 */
package tv.twitch.android.settings.notifications.channels

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.FollowedUserModel
import tv.twitch.android.settings.R
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class FollowedChannelNotificationsRecyclerItem(
    activity: FragmentActivity,
    channel: FollowedUserModel,
    private val eventDispatcher: EventDispatcher<ChannelNotificationSettingsListEvent>
) : ModelRecyclerAdapterItem<FollowedUserModel>(activity, channel) {

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? FollowedChannelViewHolder)?.let { holder ->
            holder.thumbnail.setImageURL(model.profileImageUrl)
            holder.channel.text = model.displayName
            holder.toggle.apply {
                // A recycled holder still carries the previous row's listener, so clearing it
                // first stops the isChecked assignment from firing a toggle event for the wrong
                // channel.
                setOnCheckedChangeListener(null)
                isChecked = model.notificationsEnabled
                // The choice is written into the model so that later binds of this item keep it.
                setOnCheckedChangeListener { _, isChecked ->
                    model.notificationsEnabled = isChecked
                    eventDispatcher.pushEvent(
                        ChannelNotificationSettingsListEvent.ChannelToggled(
                            model,
                            isChecked
                        )
                    )
                }
            }
        }
    }

    override fun getViewHolderResId(): Int = R.layout.followed_channel_notification_item

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator(::FollowedChannelViewHolder)
    }

    /**
     * The three views are looked up once per holder, and their ids must exist in the layout
     * returned by getViewHolderResId.
     */
    class FollowedChannelViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        val thumbnail: NetworkImageWidget = view.findViewById(R.id.thumbnail)
        val channel: TextView = view.findViewById(R.id.channel_name)
        val toggle: SwitchCompat = view.findViewById(R.id.toggle)
    }
}
