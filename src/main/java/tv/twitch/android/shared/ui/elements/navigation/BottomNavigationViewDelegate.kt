/*
 * Renders a presenter State onto an AHBottomNavigation bar and turns tab taps into ItemSelected
 * view events. Each render rebuilds the tabs only when the item list has changed. It then moves
 * the highlight without firing the tap listener, applies visibility, and resolves colors from the
 * given or saved theme. currentNavItems holds the last list drawn, and it is the only state kept
 * between renders.
 */
package tv.twitch.android.shared.ui.elements.navigation

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import tv.twitch.android.app.core.AppTheme
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.resources.R

class BottomNavigationViewDelegate(private val navigationView: AHBottomNavigation) :
    RxViewDelegate<BottomNavigationPresenter.State, BottomNavigationPresenter.UpdateEvent.View>(
        navigationView
    ) {

    /**
     * Copy of the list last drawn to the bar. It is compared with equals, so item equality decides
     * whether a rebuild happens.
     */
    private val currentNavItems = mutableListOf<BottomNavigationItem>()

    init {
        navigationView.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)
        // Keeps focus from moving into the individual tab views inside the bar.
        navigationView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        navigationView.setTitleTextSize(
            navigationView.resources.getDimension(
                tv.twitch.android.shared.ui.elements.R.dimen.ttv_bottom_navigation_text_size_active
            ),
            navigationView.resources.getDimension(
                tv.twitch.android.shared.ui.elements.R.dimen.ttv_bottom_navigation_text_size_inactive
            )
        )

        // wasSelected is ignored, so tapping the already selected tab also emits ItemSelected with
        // its index.
        navigationView.setOnTabSelectedListener { index, wasSelected ->
            pushEvent(BottomNavigationPresenter.UpdateEvent.View.ItemSelected(index))
            false
        }
    }

    private fun renderHighlightedItem(
        items: List<BottomNavigationItem>,
        highlightedItem: BottomNavigationItem?
    ) {
        // indexOf gives -1 when highlightedItem is null or not in items, and then the selection is
        // left alone. Example: items [A, B, C], highlight C, current 0 gives setCurrentItem(2,
        // false).
        val highlightedIndex = items.indexOf(highlightedItem)
        if (highlightedIndex != -1 && highlightedIndex != navigationView.currentItem) {
            // Don't trigger the selection callback for simple highlights
            navigationView.setCurrentItem(highlightedIndex, false)
        }
    }

    private fun renderNavigationItems(items: List<BottomNavigationItem>) {
        // We only want to update when there is a difference!
        if (items == currentNavItems) {
            return
        }

        // Every tab and its badge is rebuilt from scratch, so each index gets its badge set again
        // below.
        navigationView.removeAllItems()
        items.forEachIndexed { index, item ->
            navigationView.addItem(item.toAHBottomNavigationItem())
            val badge = item.badge
            if (badge != null) {
                val badgeDrawable = badge.build(context)
                navigationView.setNotification(badgeDrawable, index)
            } else {
                // An item without a badge still gets setNotification at its index, with text
                // instead of a drawable.
                navigationView.setNotification("", index)
            }
        }

        // The list is recorded only after the bar was rebuilt, so the next equality check matches
        // what is on screen.
        currentNavItems.clear()
        currentNavItems.addAll(items)
    }

    private fun setColors(theme: AppTheme?) {
        // A null theme falls back to the app theme saved by ThemeManager.
        val newTheme =
            theme ?: ThemeManager.getSavedAppTheme(context.applicationContext)
        // Colors are read through a context for that theme, so theme-specific color resources
        // resolve.
        val contextWrapper = ThemeManager.getContextWrapperForTheme(context, newTheme)
        navigationView.setDefaultBackgroundColor(
            ContextCompat.getColor(
                contextWrapper,
                R.color.bottom_bar_background
            )
        )
        navigationView.accentColor =
            ContextCompat.getColor(contextWrapper, R.color.bottom_tab_active)
        navigationView.inactiveColor =
            ContextCompat.getColor(contextWrapper, R.color.bottom_tab_inactive)
    }

    override fun render(state: BottomNavigationPresenter.State) {
        // Items must be rendered first, because the highlight index is looked up in the newly
        // drawn list.
        renderNavigationItems(state.items)
        renderHighlightedItem(state.items, state.highlightedItem)
        setVisible(state.isVisible)
        setColors(state.theme)
    }
}
