/*
 * Works out the header height for filterable browse content. It takes the collapsible action bar
 * height, subtracts the current support action bar view height and adds the caller's extra height.
 */
package tv.twitch.android.feature.browse

import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.shared.filterable.content.FilterableHeaderDimenProvider

class BrowseHeaderDimenProvider @Inject constructor(
        private val hasCollapsibleActionBar: HasCollapsibleActionBar
) : FilterableHeaderDimenProvider {
    override fun getHeight(appBarLayout: AppBarLayout, extraHeight: Int): Int {

        // With a collapsible height of 112, a bar view of 56 and extra 8, the result is 64. With
        // no bar view, the full 112 + 8 is used.
        val iCollapses = hasCollapsibleActionBar.collapsibleActionBarHeight -
                (hasCollapsibleActionBar.supportActionBarView?.height ?: 0)
        return iCollapses + extraHeight
    }
}
