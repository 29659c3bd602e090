/*
 * Supplies the toolbar menu for the content screen. When the user cannot create briefs, it
 * inflates the clips menu, sets a custom action view on the sort item and attaches the sort popup
 * presenter anchored to that view. When they can, nothing is inflated and the toolbar stays empty
 * of these items.
 */
package tv.twitch.android.feature.creator.content.fragment

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.feature.creator.content.R
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.creator.clips.list.sortmenu.CreatorClipsSortPopupMenuPresenter
import tv.twitch.android.shared.creator.clips.list.sortmenu.CreatorClipsSortPopupMenuViewDelegate
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarMenu

class CreatorContentMenu @Inject constructor(
    private val activity: FragmentActivity,
    private val storiesEligibilityProvider: CreatorBriefsEligibilityProvider,
    private val popupMenuPresenter: CreatorClipsSortPopupMenuPresenter
) : CreatorModeToolbarMenu {

    override fun inflateMenu(toolbar: Toolbar) {
        if (!storiesEligibilityProvider.canCreateBriefs()) {
            toolbar.inflateMenu(R.menu.creator_content_clips_menu)
            toolbar.menu.findItem(R.id.sort_menu_item)
                .setActionView(R.layout.creator_content_clips_sort_menu_item_layout)

            // actionView is nullable, so the popup is attached only when the layout produced a
            // view to anchor on.
            toolbar.menu.findItem(R.id.sort_menu_item).actionView?.let { anchorView ->
                popupMenuPresenter.attach(CreatorClipsSortPopupMenuViewDelegate(activity, anchorView))
            }
        }
    }

    /**
     * Returning false leaves every selection unhandled by this menu.
     */
    override fun onItemSelected(menuItem: MenuItem): Boolean = false
}
