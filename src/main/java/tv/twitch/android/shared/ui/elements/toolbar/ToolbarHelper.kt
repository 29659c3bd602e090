/*
 * Implements IToolbarHelper on an AppCompat Toolbar. Title, visibility and navigation calls go
 * straight to the toolbar. Action-button calls go to one menu item that is found or created at
 * construction. Because the item is looked up by id first, a menu that already declares
 * toolbar_action_item keeps its own title, visibility and show-as-action settings.
 */
package tv.twitch.android.shared.ui.elements.toolbar

import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import tv.twitch.android.shared.ui.elements.R

/**
 * Drives a Toolbar; the action button is a menu item (toolbar_action_item) shown as text,
 * hidden until it is given a listener or made visible.
 */
class ToolbarHelper(private val toolbar: Toolbar) : IToolbarHelper {

    /**
     * When the item is created here, it starts hidden with an empty title, and only
     * setActionButtonVisibility changes its visibility.
     */
    private val actionItem: MenuItem =
        toolbar.menu.findItem(R.id.toolbar_action_item)
            ?: toolbar.menu.add(Menu.NONE, R.id.toolbar_action_item, Menu.NONE, "").apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                isVisible = false
            }

    override fun setToolbarTitle(titleRes: Int) {
        toolbar.setTitle(titleRes)
    }

    override fun setToolbarTitle(title: CharSequence?) {
        toolbar.title = title
    }

    override fun setToolbarVisibility(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden toolbar also gives up its layout space.
        toolbar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setNavigationIcon(drawable: Drawable?) {
        toolbar.navigationIcon = drawable
    }

    override fun setBackNavigationListener(listener: () -> Unit) {
        // Each call replaces the previous navigation listener.
        toolbar.setNavigationOnClickListener { listener() }
    }

    /**
     * Same as setBackNavigationListener.
     */
    fun setNavigationOnClickListener(listener: () -> Unit) {
        setBackNavigationListener(listener)
    }

    override fun setActionButtonText(textRes: Int) {
        actionItem.setTitle(textRes)
    }

    override fun setActionButtonText(text: CharSequence) {
        actionItem.title = text
    }

    override fun setActionButtonVisibility(isVisible: Boolean) {
        actionItem.isVisible = isVisible
    }

    override fun setActionButtonEnabled(isEnabled: Boolean) {
        actionItem.isEnabled = isEnabled
    }

    override fun setActionButtonListener(listener: () -> Unit) {
        actionItem.setOnMenuItemClickListener {
            listener()
            // Returning true marks the click as handled, so the menu's other click handling does
            // not run for this item.
            true
        }
    }
}
