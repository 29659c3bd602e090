/*
 * Computes the filterable header height as the app bar's height, minus the tab layout's height
 * when that is visible, plus offsetY. For example, 300 - 48 + (-20) = 232.
 */
package tv.twitch.android.feature.category

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.shared.filterable.content.FilterableHeaderDimenProvider

class CategoryHeaderDimenProvider
    @Inject constructor(private val hasCollapsibleActionBar: HasCollapsibleActionBar)
    : FilterableHeaderDimenProvider {

        override fun getHeight(appBarLayout: AppBarLayout, offsetY: Int): Int {
            // A missing app bar counts as zero height, so the result is then just offsetY, less
            // any visible tab height.
            var height = hasCollapsibleActionBar.getAppBarLayout()?.height ?: 0
            val tabLayout = hasCollapsibleActionBar.getTabLayout()
            if (tabLayout?.visibility == View.VISIBLE) {
                height -= tabLayout.height
            }

            return height + offsetY
       }
}
