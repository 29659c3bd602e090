package tv.twitch.android.shared.ui.elements.toolbar

import android.view.Menu
import android.view.MenuItem
import tv.twitch.android.core.mvp.viewdelegate.RxMenuDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.ui.elements.R

/**
 * Save item (toolbar_action_item) of a toolbar menu, enabled while the edited value differs from
 * the saved one; the progress item (toolbar_progress_bar) replaces it while saving. Items missing
 * from the menu are added.
 */
class SaveMenuDelegate<T>(menu: Menu) : RxMenuDelegate<SaveMenuState<T>, SaveMenuDelegate.Event<T>>(menu) {

    sealed class Event<T> : ViewDelegateEvent {
        data class SaveClicked<T>(val currentValue: T) : Event<T>()
    }

    private val saveItem: MenuItem =
        menu.findItem(R.id.toolbar_action_item)
            ?: menu.add(Menu.NONE, R.id.toolbar_action_item, Menu.NONE, StringsR.string.save).apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }

    private val progressItem: MenuItem =
        menu.findItem(R.id.toolbar_progress_bar)
            ?: menu.add(Menu.NONE, R.id.toolbar_progress_bar, Menu.NONE, "").apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                setActionView(R.layout.settings_progress_bar)
            }

    private var state: SaveMenuState<T> = SaveMenuState.SaveDisabledWithoutCachedValue()

    init {
        // Only an enabled item saves, and it saves the edited value of the last rendered state.
        saveItem.setOnMenuItemClickListener {
            (state as? SaveMenuState.SaveEnabled)?.let { pushEvent(Event.SaveClicked(it.currentValue)) }
            true
        }
    }

    override fun render(state: SaveMenuState<T>) {
        this.state = state
        saveItem.isVisible = state !is SaveMenuState.Saving
        saveItem.isEnabled = state is SaveMenuState.SaveEnabled
        progressItem.isVisible = state is SaveMenuState.Saving
    }
}
