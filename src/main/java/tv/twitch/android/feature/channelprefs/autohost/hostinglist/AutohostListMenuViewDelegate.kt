/*
 * Wraps the edit item of the inflated options menu. A tap becomes an EditHostingListRequested
 * event, and each presenter state sets the item's visibility, enabled flag and icon tint.
 */
package tv.twitch.android.feature.channelprefs.autohost.hostinglist

import android.content.Context
import android.view.Menu
import androidx.core.content.ContextCompat
import tv.twitch.android.core.mvp.viewdelegate.RxMenuDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.feature.channelprefs.R
import tv.twitch.android.core.resources.R as CoreResourcesR

class AutohostListMenuViewDelegate(
    private val context: Context,
    menu: Menu
) : RxMenuDelegate<AutohostListMenuPresenter.State, AutohostListMenuViewDelegate.Event>(menu) {

    /**
     * findItem needs the menu to be already inflated with R.id.edit_host_list.
     */
    private val editHostingListItem = findItem(R.id.edit_host_list)

    init {
        editHostingListItem.setOnMenuItemClickListener {
            pushEvent(Event.EditHostingListRequested)
            // Returning true marks the click as handled.
            true
        }
    }

    override fun render(state: AutohostListMenuPresenter.State) {
        // Only Hidden hides the item; Enabled and Disabled both show it.
        editHostingListItem.isVisible = state !is AutohostListMenuPresenter.State.Hidden
        val isDisabled = state is AutohostListMenuPresenter.State.Disabled
        editHostingListItem.isEnabled = !isDisabled

        val itemColor = if (isDisabled) {
            ContextCompat.getColor(context, CoreResourcesR.color.text_menu_disabled)
        } else {
            ContextCompat.getColor(context, CoreResourcesR.color.text_base)
        }
        // The disabled color is used only for Disabled; if the item has no icon, nothing is
        // tinted.
        editHostingListItem.icon?.setTint(itemColor)
    }

    sealed class Event : ViewDelegateEvent {
        object EditHostingListRequested : Event()
    }
}
