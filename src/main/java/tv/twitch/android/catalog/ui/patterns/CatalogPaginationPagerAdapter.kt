/*
 * Supplies a ViewPager2 with three pages, each a new blank Fragment, and ties the adapter's
 * lifecycle to the injected catalog drawer fragment.
 */
package tv.twitch.android.catalog.ui.patterns

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import javax.inject.Inject
import tv.twitch.android.catalog.ui.CatalogDrawerFragment

class CatalogPaginationPagerAdapter @Inject constructor(fragment: CatalogDrawerFragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return Fragment()
    }

}
