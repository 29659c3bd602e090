/*
 * Shows one selectable badge cell in a grid and turns a tap on it into a chat identity event. The
 * item holds the badge, whether it is selected, an optional channel id and the dispatcher. The
 * view holder sets its click listener once and reads the currently bound item at tap time, so
 * reused holders always report their latest data. A null channel id sends a global pick and any
 * other value sends a channel pick. A null badge draws a tinted "none" icon in place of a badge
 * image.
 */
package tv.twitch.android.shared.chat.settings.identity

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R
import tv.twitch.android.models.chat.BadgeModel
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class BadgeGridRecyclerAdapterItem(
    val badgeModel: BadgeModel?,
    val isSelected: Boolean,
    val channelId: String?,
    val eventDispatcher: EventDispatcher<ChatIdentityUpdateEvent>
) : RecyclerAdapterItem {

    override fun bindToViewHolder(holder: RecyclerView.ViewHolder) {
        super.bindToViewHolder(holder)
    }

    override fun getViewHolderResId(): Int {
        return tv.twitch.android.shared.chat.settings.R.layout.badge_grid_item
    }

    override fun nestedItem(): RecyclerAdapterItem {
        return super.nestedItem()
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        // The cast needs the layout's root view to be a NetworkImageWidget; any other root throws
        // ClassCastException when the holder is created.
        return ViewHolderGenerator { BadgeGridViewHolder(it as NetworkImageWidget) }
    }

    class BadgeGridViewHolder(private val view: NetworkImageWidget) :
        AbstractTwitchRecyclerViewHolder(view) {
        init {
            view.setOnClickListener {
                // Returns null when no BadgeGridRecyclerAdapterItem is bound, and the tap is then
                // ignored.
                getBindingDataItem(BadgeGridRecyclerAdapterItem::class.java)?.apply {
                    eventDispatcher.pushEvent(
                        when (channelId) {
                            null -> {
                                ChatIdentityUpdateEvent.GlobalBadgeSelected(badgeModel)
                            }
                            else -> {
                                ChatIdentityUpdateEvent.ChannelBadgeSelected(badgeModel, channelId)
                            }
                        }
                    )
                }
            }
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            to(item, BadgeGridRecyclerAdapterItem::class.java)?.apply {
                // Runs for a null badge too, with a null URL; the drawable set below then replaces
                // the image.
                view.setImageURL(this.badgeModel?.imageUrl)
                // The activated state is what marks the selected cell for the view's styling.
                view.isActivated = isSelected
                // No badge: show the "none" icon instead
                if (this.badgeModel == null) {
                    // The icon is tinted with the secondary text color, and the tint is skipped if
                    // the drawable is not found.
                    val drawable = ResourcesCompat.getDrawable(
                        view.resources,
                        R.drawable.ic_no_prohibit_cancel,
                        null
                    )
                    drawable?.setTint(
                        ResourcesCompat.getColor(
                            view.resources,
                            tv.twitch.android.core.resources.R.color.text_alt_2,
                            null
                        )
                    )
                    view.setImageDrawable(drawable)
                }
            }
        }
    }
}
