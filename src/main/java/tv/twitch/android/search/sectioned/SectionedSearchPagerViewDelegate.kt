/*
 * Wraps the inflated search sections layout: a tab strip linked to a view pager that shows one
 * page per search section, plus a content-filtered snackbar rendered over the content view. The
 * presenter supplies the adapter, pages are switched from code with smooth scrolling, and the tab
 * link is removed on detach.
 */
package tv.twitch.android.search.sectioned

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import io.reactivex.Flowable

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.search.R as SearchR
import tv.twitch.android.shared.discovery.preferences.banners.ContentDiscoveryFilteredSnackBarViewDelegate
import tv.twitch.android.shared.ui.elements.R

class SectionedSearchPagerViewDelegate(context: Context, root: View) : BaseViewDelegate(context, root) {

    private val tabLayout: TabLayout = root.findViewById(R.id.sliding_tabs)
    private val viewPager: ViewPager = root.findViewById(SearchR.id.search_section_view_pager)
    private val snackbarViewDelegate = ContentDiscoveryFilteredSnackBarViewDelegate(context, contentView)

    constructor(context: Context, container: ViewGroup? = null) : this(
        context = context,
        root = createView(context = context, container = container)
    )

    private companion object {
        // Inflated without attaching to the container, which is used only for layout parameters.
        fun createView(context: Context, container: ViewGroup?): View = LayoutInflater.from(context).inflate(
            SearchR.layout.search_sections_view,
            container,
            false
        )
    }

    init {
        tabLayout.visibility = View.VISIBLE
        // The tab layout's id is replaced with the search-specific id after it is looked up by
        // sliding_tabs.
        tabLayout.id = CoreR.id.search_sliding_tabs
    }

    fun setAdapter(adapter: PagerAdapter) {
        viewPager.adapter = adapter
        // Linking after the adapter is set lets the tabs be built from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager)
    }

    fun setCurrentPage(position: Int) {
        viewPager.setCurrentItem(position, true)
    }

    fun cleanUpTabLayout() {
        // Passing null unlinks the tabs from the pager.
        tabLayout.setupWithViewPager(null)
    }

    fun showContentFilteredSnackbar() {
        snackbarViewDelegate.render(ContentDiscoveryFilteredSnackBarViewDelegate.State.Visible)
    }

    fun hideContentFilteredSnackbar() {
        snackbarViewDelegate.render(ContentDiscoveryFilteredSnackBarViewDelegate.State.Hidden)
    }

    fun snackbarEventObserver(): Flowable<ContentDiscoveryFilteredSnackBarViewDelegate.Event> {
        return snackbarViewDelegate.eventObserver()
    }
}
