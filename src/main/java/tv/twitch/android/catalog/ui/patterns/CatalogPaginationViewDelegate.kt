/*
 * Builds a pagination demo from a ViewPager2 fed by the injected adapter and a Pagination tab
 * strip that a mediator keeps in step with it. Back and next buttons move the selected tab by one
 * position and stop at either end.
 */
package tv.twitch.android.catalog.ui.patterns

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.ui.catalog.R
import tv.twitch.android.core.ui.kit.patterns.Pagination
import tv.twitch.android.core.ui.kit.primitives.Button

class CatalogPaginationViewDelegate(context: Context, view: ViewGroup, catalogPaginationPagerAdapter: CatalogPaginationPagerAdapter) : BaseViewDelegate(context, LayoutInflater.from(context).inflate(R.layout.pattern_pagination, view, false)) {
    private val pagination = findView<Pagination>(R.id.pattern_pagination)
    private val viewPager = findView<ViewPager2>(R.id.pattern_pagination_view_pager)
    private val backButton = findView<Button>(R.id.pattern_pagination_back_button)
    private val nextButton = findView<Button>(R.id.pattern_pagination_next_button)

    init {
        viewPager.adapter = catalogPaginationPagerAdapter
        backButton.setOnClickListener {
            // The guard stops at the first tab, so pressing back on tab 0 does nothing instead of
            // asking for tab -1.
            if (pagination.selectedTabPosition > 0) {
                pagination.selectTab(pagination.getTabAt(pagination.selectedTabPosition - 1))
            }
        }
        nextButton.setOnClickListener {
            // The upper bound is tabCount - 1, so with three tabs, next moves from 0 to 1 to 2 and
            // is then ignored.
            if (pagination.selectedTabPosition < pagination.tabCount - 1) {
                pagination.selectTab(pagination.getTabAt(pagination.selectedTabPosition + 1))
            }
        }
        Pagination.Mediator(pagination, viewPager).attach()
    }
}
