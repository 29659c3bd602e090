/*
 * Wraps the category_view layout and links its tab strip to a view pager so that tabs and pages
 * stay in step. Each page change goes out as an OnPageSelected event that records whether a user
 * drag caused it. Rendering a state jumps the pager to that tab position without animation. The
 * caller supplies the pager's adapter through setAdapter.
 */
package tv.twitch.android.shared.filterable.content

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import tv.twitch.android.core.adapters.PresenterPagerAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate

class FilterableContentViewDelegate : RxViewDelegate<FilterableContentViewDelegateState, FilterableContentViewDelegateEvent> {
    private val tabLayout: TabLayout = findView(tv.twitch.android.shared.ui.elements.R.id.sliding_tabs)
    private val viewPager: ViewPager
    private val onPageChangedListener: ViewPager.SimpleOnPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        // Set when a drag starts and cleared on idle or after a selection is reported, so only
        // selections reached by a drag report true.
        private var isSwiping: Boolean = false

        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                isSwiping = true
            } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                isSwiping = false
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            pushEvent(FilterableContentViewDelegateEvent.OnPageSelected(position, isSwiping))
            // Also reset here, because a selection can fire before the scroll state returns to
            // idle.
            isSwiping = false
        }
    }

    val paddingView: View

    private fun setCurrentItem(position: Int): Unit = viewPager.setCurrentItem(position, false)

    fun setAdapter(adapter: PresenterPagerAdapter): Unit {
        viewPager.adapter = adapter
    }

    override fun render(state: FilterableContentViewDelegateState) = setCurrentItem(state.tabPosition)

    constructor(context: Context, group: ViewGroup?) : this(context, LayoutInflater.from(context).inflate(R.layout.category_view, group, false))

    constructor(context: Context, root: View) : super(context, root) {
        viewPager = root.findViewById(R.id.category_view_pager)
        paddingView = root.findViewById(R.id.filterable_padding_view)
        tabLayout.id = tv.twitch.android.core.resources.R.id.filterable_content_tabs
        tabLayout.visibility = View.VISIBLE
        tabLayout.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(onPageChangedListener)
    }
}
