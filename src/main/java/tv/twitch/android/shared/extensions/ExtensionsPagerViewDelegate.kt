/*
 * Wraps an inflated extensions panel, which holds a tab strip linked to a ViewPager and a close
 * button, and turns user actions into ExtensionPagerEvent values pushed on eventSubject. A
 * page-scroll listener sets the shared userSwiped flag while the pager is being dragged. The
 * tab-selected listener copies that flag into each ExtensionSelected event and then clears it.
 * Call setAdapter before setupTabViews, because the tabs are built from the adapter's pages.
 */
package tv.twitch.android.shared.extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import io.reactivex.subjects.PublishSubject
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.models.extensions.ExtensionModel
import tv.twitch.android.models.extensions.ExtensionViewModel

class ExtensionsPagerViewDelegate(
    layoutInflater: LayoutInflater
) : BaseViewDelegate(layoutInflater.inflate(R.layout.panel_extensions_view, null, false)) {

    private val closeButton = contentView.findViewById<View>(R.id.extensions_close_button)
    private val tabs = contentView.findViewById<TabLayout>(R.id.extensions_tabs)
    private val pager = contentView.findViewById<ViewPager>(R.id.extensions_pager)

    /**
     * A PublishSubject keeps no history, so subscribers see only the events emitted after they
     * subscribe.
     */
    val eventSubject: PublishSubject<ExtensionPagerEvent> = PublishSubject.create<ExtensionPagerEvent>()
    val extensionProductViewDelegate = ExtensionBitsProductViewDelegate.create(context)
    private var userSwiped = false

    companion object {}

    init {
        // Linking keeps the tabs in step with the pager's pages and selection, so the listener
        // below fires on swipes as well as on taps.
        tabs.setupWithViewPager(pager)
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tapping the tab that is already selected is reported as a request for extension
            // details.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                eventSubject.onNext(ExtensionPagerEvent.ExtensionDetailClicked)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                ((tab?.customView) as? ExtensionTabViewHolder)?.setTabSelected(false)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                ((tab?.customView) as? ExtensionTabViewHolder)?.setTabSelected(true)
                tab?.let {
                    eventSubject.onNext(ExtensionPagerEvent.ExtensionSelected(tab.position, userSwiped))
                    // Clearing the flag here means a later programmatic change, such as
                    // setCurrentPage, is reported with userSwiped false.
                    userSwiped = false
                }
            }
        })
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // Dragging marks the next selection as user-driven, and returning to idle clears
                // the flag so a drag that lands back on the same page does not leak into the next
                // event.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    userSwiped = true
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    userSwiped = false
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {}
        })
        closeButton.setOnClickListener {
            eventSubject.onNext(ExtensionPagerEvent.CloseButtonClicked)
        }
    }

    fun setAdapter(adapter: PagerAdapter) {
        pager.adapter = adapter
    }

    fun setCurrentPage(position: Int) {
        pager.currentItem = position
    }

    /**
     * Replaces each tab's default view with a custom one showing the extension name, and only the
     * first tab starts marked as selected. Entries beyond the current tab count are skipped
     * because getTabAt returns null for them.
     */
    fun setupTabViews(data: List<ExtensionViewModel>) {
        data.withIndex().forEach {
            tabs.getTabAt(it.index)?.apply {
                customView = ExtensionTabViewHolder(context).apply {
                    bind(it.value.extension)
                    setTabSelected(it.index == 0)
                    // This gives each tab view a per-index key; for example, the third entry gets
                    // extension_tab_2.
                    tag = "extension_tab_${it.index}"
                }
            }
        }
    }

    /**
     * The overflow icon doubles as the selection marker: bind hides it, and setTabSelected shows
     * it only while the tab is selected.
     */
    private class ExtensionTabViewHolder(context: Context) : FrameLayout(context) {
        private val title: TextView
        private val overflowIcon: ImageView

        init {
            View.inflate(context, R.layout.panel_extension_tab_view, this)
            title = findViewById(R.id.title)
            overflowIcon = findViewById(R.id.extension_overflow_icon)
        }

        fun bind(extension: ExtensionModel) {
            overflowIcon.visibilityForBoolean(false)
            title.text = extension.name
            title.visibilityForBoolean(true)
        }

        fun setTabSelected(isSelected: Boolean) {
            overflowIcon.visibilityForBoolean(isSelected)
        }
    }

    sealed class ExtensionPagerEvent {
        object CloseButtonClicked : ExtensionPagerEvent()
        data class ExtensionSelected(val position: Int, val userSwiped: Boolean) : ExtensionPagerEvent()
        object ExtensionDetailClicked: ExtensionPagerEvent()
    }
}
