/*
 * Shows a popup sort menu anchored to a host view and reports the user's choices as view events.
 * Tapping the host opens the menu. Picking an item maps its menu id to a ClipsSort and pushes
 * SortSelected, and closing the menu pushes PopupDismissed. render works the other way: it shows
 * or hides the trending item and moves the tinted check icon to the item for the current sort,
 * remembering that item between calls.
 */
package tv.twitch.android.shared.creator.clips.list.sortmenu

import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.core.ui.kit.resources.R as UiKitR
import tv.twitch.android.models.clips.ClipsSort
import tv.twitch.android.shared.creator.clips.list.R

class CreatorClipsSortPopupMenuViewDelegate(
    activity: FragmentActivity,
    hostView: View
) : RxViewDelegate<CreatorClipsSortPopupMenuPresenter.State, CreatorClipsSortPopupMenuViewDelegate.ViewEvent>(hostView) {
    sealed class ViewEvent : ViewDelegateEvent
    {
        data class SortSelected(val selectedSort: ClipsSort) : ViewEvent()
        object PopupDismissed : ViewEvent()
    }

    private val popupMenu = PopupMenu(
        ContextThemeWrapper(activity, CoreR.style.PopupMenuItemStyle),
        hostView,
        Gravity.RIGHT,
        0,
        CoreR.style.PopupMenuItemStyle
    )

    /**
     * The selected item's icon is tinted with the base text color and every other icon is made
     * transparent, so the icon acts as a check mark.
     */
    private val selectedCheckColor = ContextCompat.getColor(context, CoreR.color.text_base)
    private val unselectedCheckColor = ContextCompat.getColor(context, UiKitR.color.transparent)

    private var currentlySelectedSortItem: MenuItem? = null

    init {
        popupMenu.setOnMenuItemClickListener { onSortSelected(it) }
        popupMenu.setOnDismissListener { pushEvent(ViewEvent.PopupDismissed) }
        // Without this the check icons would not appear, and selection is shown only through icon
        // tint.
        popupMenu.setForceShowIcon(true)
        popupMenu.menuInflater.inflate(R.menu.creator_clips_sort_popup_menu, popupMenu.menu)

        hostView.setOnClickListener { popupMenu.show() }
    }

    private fun getClipsSort(menuItem: MenuItem): ClipsSort? {
        return when (menuItem.itemId) {
            R.id.trending -> ClipsSort.PublicSort.Trending
            R.id.most_popular -> ClipsSort.PublicSort.MostPopular
            R.id.least_popular -> ClipsSort.LeastPopular
            R.id.most_recent -> ClipsSort.MostRecent
            R.id.oldest -> ClipsSort.Oldest
            else -> null
        }
    }

    /**
     * Inverse of getClipsSort. The when has no else branch, so a new ClipsSort kind needs a branch
     * here before this compiles.
     */
    @IdRes
    private fun getMenuItemRes(clipsSort: ClipsSort): Int {
        return when (clipsSort) {
            ClipsSort.PublicSort.Trending -> R.id.trending
            ClipsSort.PublicSort.MostPopular -> R.id.most_popular
            ClipsSort.LeastPopular -> R.id.least_popular
            ClipsSort.MostRecent -> R.id.most_recent
            ClipsSort.Oldest -> R.id.oldest
        }
    }

    /**
     * Returns true to mark the click as handled; an item with no matching sort returns false and
     * pushes nothing.
     */
    private fun onSortSelected(menuItem: MenuItem): Boolean {
        val selectedSort = getClipsSort(menuItem)
        if (selectedSort != null) {
            pushEvent(ViewEvent.SortSelected(selectedSort))
            return true
        }

        return false
    }

    override fun render(state: CreatorClipsSortPopupMenuPresenter.State) {
        popupMenu.menu.findItem(R.id.trending)?.apply {
            isVisible = state.isTrendingVisible
        }

        // The old check is cleared before the new one is set, so only one item looks selected. If
        // the sort is unchanged, the same item is cleared and then tinted again. For example,
        // going from MostRecent to Oldest makes most_recent transparent and tints oldest.
        currentlySelectedSortItem?.icon?.setTint(unselectedCheckColor)

        popupMenu.menu.findItem(getMenuItemRes(state.currentlySelectedSort))
            .also {
                it.icon?.setTint(selectedCheckColor)
                currentlySelectedSortItem = it
            }
    }
}
