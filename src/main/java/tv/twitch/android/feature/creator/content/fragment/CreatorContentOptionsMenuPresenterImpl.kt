/*
 * Inflates the clips menu into a toolbar, gives its sort item a custom action view, and attaches
 * the sort popup presenter anchored to that view. Unlike CreatorContentMenu, it inflates without
 * checking eligibility. It also registers the popup presenter as a sub-presenter in init, so the
 * popup follows this presenter's lifecycle events.
 */
package tv.twitch.android.feature.creator.content.fragment

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.feature.creator.content.R
import tv.twitch.android.shared.creator.clips.list.sortmenu.CreatorClipsSortPopupMenuPresenter
import tv.twitch.android.shared.creator.clips.list.sortmenu.CreatorClipsSortPopupMenuViewDelegate

class CreatorContentOptionsMenuPresenterImpl @Inject constructor(
    private val activity: FragmentActivity,
    private val popupMenuPresenter: CreatorClipsSortPopupMenuPresenter
) : BasePresenter(), CreatorContentOptionsMenuPresenter {

    init {
        registerSubPresenterForLifecycleEvents(popupMenuPresenter)
    }

    override fun inflateMenu(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.creator_content_clips_menu)
        // setActionView swaps in the custom layout, and the resulting actionView becomes the
        // popup's anchor. If it is null, no popup is attached.
        toolbar.menu.findItem(R.id.sort_menu_item).apply {
            setActionView(R.layout.creator_content_clips_sort_menu_item_layout)
            actionView?.let { anchorView ->
                popupMenuPresenter.attach(CreatorClipsSortPopupMenuViewDelegate(activity, anchorView))
            }
        }
    }

    /**
     * Returning false leaves every selection unhandled by this presenter.
     */
    override fun onItemSelected(menuItem: MenuItem): Boolean = false
}
