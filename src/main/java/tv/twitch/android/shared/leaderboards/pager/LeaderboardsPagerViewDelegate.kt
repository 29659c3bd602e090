/*
 * Renders the leaderboards pager, a ViewPager with linked tabs, a dismiss button and a
 * contribution button, from presenter state, and emits user events. setAdapter should supply pages
 * before a Displayed state arrives, because setupTabs finds tabs by position and selects the page
 * for the chosen type. Each Displayed render relabels the tabs, selects a page, and replaces the
 * one page-change listener. Each later page change pushes TabChanged and sets up the contribution
 * button again for the new type. Hidden only makes the pager invisible, so the tabs and buttons
 * keep their last setup.
 */
package tv.twitch.android.shared.leaderboards.pager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.leaderboard.LeaderboardType
import tv.twitch.android.shared.leaderboards.databinding.LeaderboardsPagerViewBinding
import tv.twitch.android.shared.leaderboards.repository.eligibility.ChannelPurchaseEligibility

class LeaderboardsPagerViewDelegate (
    viewBinding: LeaderboardsPagerViewBinding
) : RxViewDelegate<LeaderboardsPagerPresenter.State, LeaderboardsPagerViewDelegate.Event>(viewBinding.root) {

    sealed class Event : ViewDelegateEvent {
        /**
         * Both types come from the pageTypes of the latest Displayed state.
         */
        data class TabChanged(val previousTabType: LeaderboardType, val currentTabType: LeaderboardType) : Event()
        data class MakeContributionClicked(
            val type: LeaderboardType,
            val buttonText: StringResource
        ) : Event()

        object DismissClicked : Event()
    }

    constructor(context: Context) : this(
        LeaderboardsPagerViewBinding.inflate(
            LayoutInflater.from(context), null, false
        )
    )

    private val viewPager: ViewPager
    private val tabsLayout: TabLayout
    private val dismissButton: ImageView
    private val makeContributionButton: TextView

    private var currentPageChangeListener: ViewPager.OnPageChangeListener? = null

    init {
        viewPager = viewBinding.leaderboardsPager
        tabsLayout = viewBinding.leaderboardsPagerTabs
        // The tabs are rebuilt from the adapter, and the provider gives no titles, so their text
        // must come from setupTabs.
        tabsLayout.setupWithViewPager(viewPager)
        dismissButton = viewBinding.dismissButton
        makeContributionButton = viewBinding.contributeCtaButton
        dismissButton.setOnClickListener {
            pushEvent(Event.DismissClicked)
        }
    }

    fun setAdapter(pagerAdapter: PagerAdapter) {
        viewPager.adapter = pagerAdapter
    }

    private fun setupTabs(
        type: LeaderboardType,
        pageTypes: List<LeaderboardType>,
        purchaseEligibility: ChannelPurchaseEligibility
    ) {
        // getTabAt returns null for positions without a tab, so labels beyond the adapter's page
        // count are skipped.
        pageTypes.forEachIndexed { position, leaderboardType ->
            val stringId = when (leaderboardType) {
                LeaderboardType.SUB_GIFT -> R.string.leaderboard_top_gifters
                LeaderboardType.CHEER -> R.string.leaderboard_top_cheerers
            }
            tabsLayout.getTabAt(position)?.setText(stringId)
            // The page jumps without animation. If type is not in pageTypes, the current page and
            // the contribution button are left as they were.
            if (type == leaderboardType) {
                viewPager.setCurrentItem(position, false)
                setUpContributionButton(leaderboardType, purchaseEligibility.isEligibleForLeaderboardType(leaderboardType))
            }
        }

        // Removing the previous listener stops repeated renders from piling up listeners that
        // would each push TabChanged.
        currentPageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        currentPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
            // The position is read after the loop's setCurrentItem, so it starts at the selected
            // page.
            var previousPosition = viewPager.currentItem
            override fun onPageSelected(position: Int) {
                val currentTab = pageTypes[position]
                // For example, with pages [SUB_GIFT, CHEER], swiping from 0 to 1 pushes
                // TabChanged(SUB_GIFT, CHEER).
                pushEvent(Event.TabChanged(pageTypes[previousPosition], currentTab))
                previousPosition = position
                setUpContributionButton(currentTab, purchaseEligibility.isEligibleForLeaderboardType(currentTab))
            }
        }
        viewPager.addOnPageChangeListener(currentPageChangeListener!!)
    }

    /**
     * The label follows the type: SUB_GIFT gets the gift-a-subscription text and CHEER gets the
     * send-a-cheer text.
     */
    private fun setUpContributionButton(type: LeaderboardType, enabled: Boolean) {
        val buttonText = when (type) {
            LeaderboardType.SUB_GIFT -> R.string.leaderboard_gift_a_subscription
            LeaderboardType.CHEER -> R.string.leaderboard_send_a_cheer
        }
        // The click listener is replaced on each call, so a click reports the type and label now
        // shown.
        makeContributionButton.setOnClickListener {
            pushEvent(Event.MakeContributionClicked(type, StringResource.fromStringId(buttonText)))
        }
        makeContributionButton.setText(buttonText)
        makeContributionButton.visibility = View.VISIBLE
        // An ineligible channel keeps the button visible but disabled.
        makeContributionButton.isEnabled = enabled
    }

    override fun render(state: LeaderboardsPagerPresenter.State) {
        // Hidden is matched by equality, while Displayed is matched by type because it carries
        // data.
        if (state == LeaderboardsPagerPresenter.State.Hidden) {
            viewPager.visibility = View.INVISIBLE
        } else if (state is LeaderboardsPagerPresenter.State.Displayed) {
            viewPager.visibility = View.VISIBLE
            state.run { setupTabs(selectedType, pageTypes, purchaseEligibility) }
        }
    }
}
