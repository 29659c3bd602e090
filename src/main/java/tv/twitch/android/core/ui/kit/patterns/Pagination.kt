/*
 * Shows the selected page of a ViewPager2 as a row of image tabs and ignores all touches on them.
 * The init block clears the selected-tab indicator and makes the ripple transparent. Mediator
 * wraps a TabLayoutMediator that links the tabs to the pager. For each page it first sets an image
 * view from the selector drawable as the tab's custom view, then runs the caller's optional
 * strategy. Tabs appear only after attach() is called.
 */
package tv.twitch.android.core.ui.kit.patterns

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import tv.twitch.android.core.ui.kit.R.drawable
import tv.twitch.android.core.ui.kit.resources.R.color

/**
 * A pattern that looks like a tab view and shows the current selection of a [ViewPager2].
 * Touch events are intercepted by the layout itself, so the tabs cannot be clicked directly.
 */

class Pagination : TabLayout {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    /**
     * Returning true for every event, down events included, sends the whole gesture to this
     * layout's own onTouchEvent, so no child tab view ever receives it.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    /**
     * Resource id 0 sets no indicator drawable, so the custom tab images alone show which tab is
     * selected.
     */
    init {
        // Clear style
        setSelectedTabIndicator(0)
        tabRippleColor = ContextCompat.getColorStateList(context, color.transparent)
    }

    class Mediator(
        private val pagination: Pagination,
        viewPager: ViewPager2,
        private val configurationStrategy: TabLayoutMediator.TabConfigurationStrategy? = null
    ) {

        /**
         * The pagination style is applied before the caller's strategy, so the strategy can still
         * replace the custom view or padding set here.
         */
        private val internalMediator = TabLayoutMediator(pagination, viewPager) { tab, position ->
            applyTabPaginationStyle(tab)
            configurationStrategy?.onConfigureTab(tab, position)
        }

        private fun applyTabPaginationStyle(tab: Tab) {
            tab.view.setPadding(0, 0, 0, 0)
            val button = AppCompatImageView(pagination.context)
            button.layoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            button.setImageResource(drawable.pagination_selector)
            tab.customView = button
        }

        /**
         * Call once, after the pager has an adapter: TabLayoutMediator throws
         * IllegalStateException when it is attached twice or when the pager has no adapter.
         */
        fun attach() {
            internalMediator.attach()
        }
    }
}
