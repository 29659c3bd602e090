/*
 * Holds the pager view, a ViewPager with a TabLayout bound to it. Page changes from the pager
 * become PageSelected events keyed by CreatorClipsPage. The presenter supplies the adapter through
 * setAdapter.
 */
package tv.twitch.android.shared.creator.clips.pager

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.creator.clips.pager.databinding.CreatorClipsPagerLayoutBinding
import tv.twitch.android.shared.creator.clips.pager.models.CreatorClipsPage

class CreatorClipsPagerViewDelegate @Inject constructor(
    binding: CreatorClipsPagerLayoutBinding
) : RxViewDelegate<ViewDelegateState, CreatorClipsPagerViewDelegate.ViewEvent>(
    binding.root
) {

    sealed class ViewEvent : ViewDelegateEvent {
        data class PageSelected(val page: CreatorClipsPage) : ViewEvent()
    }

    private val tabLayout: TabLayout = binding.slidingTabs
    private val viewPager: ViewPager = binding.clipChooserViewPager

    init {
        addPageChangeListener()
    }

    private fun addPageChangeListener() {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // A position that CreatorClipsPage.get cannot resolve pushes no event.
            override fun onPageSelected(position: Int) {
                CreatorClipsPage.get(position)?.also {
                    pushEvent(ViewEvent.PageSelected(it))
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * There is nothing to draw from state; all content comes from the adapter.
     */
    override fun render(state: ViewDelegateState) {
    }

    fun setAdapter(adapter: PagerAdapter) {
        viewPager.adapter = adapter
        // Must run after the adapter is set, because the TabLayout builds its tabs from the
        // pager's adapter and its page titles.
        tabLayout.setupWithViewPager(viewPager)
    }
}
