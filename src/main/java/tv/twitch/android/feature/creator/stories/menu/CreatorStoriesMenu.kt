/*
 * Provides the creator stories toolbar menu. It inflates the menu into a toolbar, tints the items
 * with the base text color, and turns taps on the create and sort items into events on the shared
 * dispatcher, where subscribers observe them. inflateMenu has to run before any item can be
 * selected.
 */
package tv.twitch.android.feature.creator.stories.menu

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.feature.creator.stories.R
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarMenu

class CreatorStoriesMenu @Inject constructor(
    private val activity: FragmentActivity,
    private val eventDispatcher: CreatorStoriesMenuEventDispatcher
) : CreatorModeToolbarMenu {

    override fun inflateMenu(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.creator_stories_menu)
        ThemeManager.tintMenuItems(activity, toolbar, toolbar.menu, CoreR.color.text_base)
    }

    override fun onItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_create_story -> eventDispatcher.pushEvent(CreatorStoriesMenuEventDispatcher.MenuEvent.CreateBriefClicked)
            R.id.action_sort_stories -> eventDispatcher.pushEvent(CreatorStoriesMenuEventDispatcher.MenuEvent.SortBriefsClicked)
        }
        // Reports every item as handled, even ids that match neither branch, so no other listener
        // gets to process those taps.
        return true
    }
}
