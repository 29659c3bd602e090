/*
 * Binds a ViewPager found in the root to a tab layout that may live outside that root. The tabs
 * are shown on creation, then hidden, emptied and unbound by cleanUpTabLayout.
 */
package tv.twitch.android.feature.drops

import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate

class DropsPagerViewDelegate(
    root: View,
    private val tabLayout: TabLayout
) : BaseViewDelegate(root) {

    private val viewPager: ViewPager = root.findViewById<ViewPager>(R.id.inventory_view_pager)

    init {
        tabLayout.apply {
            setupWithViewPager(viewPager)
            visibility = View.VISIBLE
        }
    }

    fun cleanUpTabLayout() {
        tabLayout.apply {
            visibility = View.GONE
            removeAllTabs()
            // Passing null leaves the tab layout with no pager attached after its tabs are
            // removed.
            setupWithViewPager(null)
        }
    }

    fun setAdapter(pagerAdapter: PagerAdapter) {
        viewPager.adapter = pagerAdapter
    }
}
