/*
 * Implements the collapsible action bar contract for screens with no app bar: every command method
 * has an empty body, and every query returns null or zero.
 */
package tv.twitch.android.core.fragments

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import tv.twitch.android.core.activities.ToolbarMode

/**
 * No-op HasCollapsibleActionBar for screens without an action bar; only the toolbar title is kept.
 */
class NoCollapsibleActionBar : HasCollapsibleActionBar {
    /**
     * Always null, because this implementation owns no toolbar view.
     */
    override val toolbar: Toolbar? = null

    /**
     * Plain stored property: a title set here is returned on read, but with no toolbar it is shown
     * nowhere.
     */
    override var toolbarTitle: CharSequence? = null

    override fun setToolbarVisibility(visible: Boolean) {}
    override fun collapseActionBar(collapse: Boolean) {}
    override fun expandActionBar() {}
    override fun enableCollapsibleActionBarTitle() {}
    override fun disableCollapsibleActionBarTitle() {}
    override fun setActionBarColor(color: Int) {}
    override fun unsetActionBarColor() {}
    override fun unsetToolbarColor() {}
    override fun unsetActionBarScrollFlags() {}
    override fun setActionBarScrollFlags(scrollFlags: Int) {}
    override fun setAppBarLayoutVisibility(visible: Boolean) {}
    override fun unsetTabLayoutColors() {}
    override fun setToolbarOpaque() {}
    override fun setToolbarMode(toolbarMode: ToolbarMode) {}

    /**
     * Reporting zero means any offset computed from this height comes out as nothing.
     */
    override fun getCollapsibleActionBarHeight(): Int = 0
    override fun getSupportActionBarView(): ActionBar? = null
    override fun getAppBarLayout(): AppBarLayout? = null
    override fun getTabLayout(): TabLayout? = null
}
