/*
 * Draws the menu by rebuilding one row per item on every state and reports taps as MenuItemClicked
 * events. Each row is inflated from the item layout and added to the container. It is then wrapped
 * in an InfoMenuViewDelegate that shows the label and icon, and given a click listener bound to
 * its item.
 */
package tv.twitch.android.feature.broadcast.irl.controls

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.feature.broadcast.irl.R.layout
import tv.twitch.android.feature.broadcast.irl.databinding.IrlBroadcastActionOverflowMenuBinding
import tv.twitch.android.shared.ui.menus.infomenu.InfoMenuViewDelegate

class IrlActionOverflowMenuViewDelegate(
    private val layoutInflater: LayoutInflater,
    private val binding: IrlBroadcastActionOverflowMenuBinding = IrlBroadcastActionOverflowMenuBinding.inflate(
        layoutInflater
    ),
) : RxViewDelegate<IrlActionOverflowMenuPresenter.State, IrlActionOverflowMenuViewDelegate.Event>(
    binding.root
) {

    override fun render(state: IrlActionOverflowMenuPresenter.State) {
        setUpMenuItemViews(menuItems = state.menuItems)
    }

    private fun setUpMenuItemViews(menuItems: List<IrlActionOverflowMenuItem>) {
        binding.root.removeAllViews()
        // Inflating with the container as parent but without attaching gives the row the
        // container's layout params, and addView then attaches it exactly once.
        menuItems.forEach { menuItem ->
            layoutInflater
                .inflate(
                    layout.irl_broadcast_action_overflow_menu_item,
                    binding.actionOverflowMenuContainer,
                    false
                )
                .also { binding.actionOverflowMenuContainer.addView(it) }
                .let {
                    InfoMenuViewDelegate(it)
                }
                .also {
                    // The label is resolved against the row's own context at render time, and the
                    // icon is loaded from the item's resource id. The third state field is left
                    // null.
                    it.render(
                        InfoMenuViewDelegate.State(
                            menuItem.stringRes.getString(it.context),
                            ContextCompat.getDrawable(it.context, menuItem.iconResId),
                            null,
                        )
                    )
                }.also {
                    // The listener captures this exact item, so a toggle row keeps reporting the
                    // visibility it was built with until a later state rebuilds the rows.
                    it.contentView.setOnClickListener { pushEvent(Event.MenuItemClicked(menuItem)) }
                }
        }
    }

    sealed class Event : ViewDelegateEvent {
        data class MenuItemClicked(val menuItem: IrlActionOverflowMenuItem) : Event()
    }
}
