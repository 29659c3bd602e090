/*
 * Hosts a two-tab pager of notifications and whispers, reports each tab selection to a view model,
 * and relabels the tabs with counts that the view model emits. The companion object tells the
 * navigation resolver which destination and graph this fragment serves and how to navigate to it.
 * Each tab's title, tracking string and fragment factory live in one list. The pager adapter, the
 * tab listener and the count updater all index that list by tab position, so its order decides
 * which tab is which.
 */
package tv.twitch.android.feature.viewer.landing.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import tv.twitch.android.feature.viewer.landing.R
import tv.twitch.android.feature.viewer.landing.databinding.ViewerActivityTabBinding
import tv.twitch.android.feature.notification.center.NotificationCenterFragment
import tv.twitch.android.feature.social.list.WhispersListFragment
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver

@AndroidEntryPoint
class ViewerActivityFragment : Hilt_ViewerActivityFragment() {

    private lateinit var binding: ViewerActivityTabBinding

    private val viewModel by viewModels<ViewerActivityViewModel>()

    companion object : NavigationResolver.NavGraphFragment<NavigationDestination.ViewerActivity> {

        override val destinationId: Int = R.id.viewer_bottom_nav_activity

        override val navGraphId: Int? = R.navigation.viewer_activity_navigation

        // Single-top launching reuses an instance already on top instead of stacking a copy.
        // Popping up to the home destination with saveState keeps the state of the popped entries
        // so it can be restored later.
        override fun navOptions(destination: NavigationDestination.ViewerActivity): NavOptions {
            return navOptions {
                launchSingleTop = true
                popUpTo(tv.twitch.android.core.resources.R.id.viewer_bottom_nav_home) {
                    saveState = true
                }
            }
        }
    }

    /**
     * Index i here is pager page i and tab i. Each text resource is formatted with that tab's
     * count, as done in the collector below.
     */
    private val tabsList: List<MyActivityTabItem> = listOf(
        MyActivityTabItem(
            text = tv.twitch.android.core.strings.R.string.my_activity_notifications_tab,
            trackingValue = R.string.activity_tab_notifications_page_tracking_value,
        ) {
            NotificationCenterFragment()
        },
        MyActivityTabItem(
            text = tv.twitch.android.core.strings.R.string.my_activity_whispers_tab,
            trackingValue = R.string.activity_tab_whispers_page_tracking_value,
        ) {
            WhispersListFragment()
        },
    )

    /**
     * Listener that tracks tab changes
     */
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // The tab position is used directly as an index, so tabs must be created only by the
            // mediator from this same list.
            onTabSelected(tabsList[tab.position].trackingValue)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // No-op
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            // No-op
        }
    }

    /**
     * Pushes a tap event to the viewModel
     */
    private fun onTabSelected(@StringRes trackingValue: Int) {
        // Needs an attached context, so this is only valid while the fragment is added.
        val tabName = requireContext().getString(trackingValue)
        viewModel.pushEvent(ViewEvent.OnTabSelected(tabName))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ViewerActivityTabBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is bound to the child fragment manager and the view lifecycle.
        // createFragment calls the producer for a fresh fragment each time the pager needs a page.
        val adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount(): Int = tabsList.size

            override fun createFragment(position: Int): Fragment {
                return tabsList[position].fragmentProducer()
            }

        }
        binding.myActivityPager.adapter = adapter

        val myActivityTabLayout = binding.myActivityTabLayout
        // The mediator calls this for every tab it builds. The selection listener is registered
        // only afterwards, so the default selection of the first tab is reported from here
        // instead.
        TabLayoutMediator(myActivityTabLayout, binding.myActivityPager) { _, position ->
            if (position == 0) {
                onTabSelected(tabsList[0].trackingValue)
            }
        }.attach()

        myActivityTabLayout.addOnTabSelectedListener(
            onTabSelectedListener
        )

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED; it is cancelled on stop and
            // restarted on start. tabTitleCounts must hold an entry for every tab index, for
            // example indices 0 and 1 for the two tabs.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.tabTitleCounts.collect { tabTitleCounts ->
                    for (i in 0 until myActivityTabLayout.tabCount) {
                        myActivityTabLayout.getTabAt(i)?.text =
                            resources.getString(tabsList[i].text, tabTitleCounts[i])
                    }
                }
            }
        }
    }

    /**
     * text is a format resource that takes the tab's count, trackingValue resolves to the string
     * sent with the selection event, and fragmentProducer builds that tab's page.
     */
    data class MyActivityTabItem(
        @StringRes val text: Int,
        @StringRes val trackingValue: Int,
        val fragmentProducer: () -> Fragment
    )

    /**
     * Different types of events pushed to the view model
     */
    sealed class ViewEvent {
        /**
         * Triggered when a user taps on a tab
         *
         * @param trackingValue Tracking value of the tab tapped
         */
        data class OnTabSelected(val trackingValue: String) : ViewEvent()
    }
}
