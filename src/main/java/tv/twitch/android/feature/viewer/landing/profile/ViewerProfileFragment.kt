/*
 * Shows the profile tab's account menu as a small event loop. Each row click becomes a view event
 * for the view model, the view state toggles which rows are visible, and returned view actions are
 * passed to the router with the host activity. The companion registers the tab with navigation,
 * the window size flow picks one of two header layouts, and each resume reports a page view.
 */
package tv.twitch.android.feature.viewer.landing.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import androidx.window.core.layout.WindowWidthSizeClass
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import tv.twitch.android.core.activities.WindowSizeClassHolder
import tv.twitch.android.feature.viewer.landing.R
import tv.twitch.android.feature.viewer.landing.databinding.ViewerAccountMenuBinding
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver

/**
 * The profile tab: the signed-in user's account menu. Each entry is reported to the view model,
 * which tracks it and answers with the navigation the router then performs.
 */
@AndroidEntryPoint
class ViewerProfileFragment : Hilt_ViewerProfileFragment() {

    /**
     * Set by the Hilt base class during onAttach, so it is usable from onCreateView onward, but
     * not in a constructor or field initializer.
     */
    @Inject
    internal lateinit var router: ViewerAccountRouter

    @Inject
    lateinit var windowSizeClassHolder: WindowSizeClassHolder

    /**
     * Assigned in onCreateView; the listeners and collectors set up in onViewCreated run only
     * after that assignment.
     */
    private lateinit var binding: ViewerAccountMenuBinding

    /**
     * Created lazily on first access, scoped to this fragment, and built through the injecting
     * factory of the Hilt base class.
     */
    private val viewModel by viewModels<ViewerProfileViewModel>()

    companion object : NavigationResolver.NavGraphFragment<NavigationDestination.ViewerProfile> {

        override val destinationId: Int = R.id.viewer_bottom_nav_profile

        override val navGraphId: Int? = R.navigation.viewer_profile_navigation

        override fun navOptions(destination: NavigationDestination.ViewerProfile): NavOptions {
            // launchSingleTop stops a second copy of the tab from being stacked when it is already
            // on top. popUpTo home with saveState clears the back stack down to home and saves the
            // state of the popped destinations so it can be restored.
            return navOptions {
                launchSingleTop = true
                popUpTo(tv.twitch.android.core.resources.R.id.viewer_bottom_nav_home) {
                    saveState = true
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ViewerAccountMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Each row only reports a click; any navigation comes back later from the view model
            // as a ViewAction. The drops row reports InventoryClicked.
            viewerAccountSelfProfile.setOnClickListener { viewModel.pushEvent(ViewerProfileViewModel.ViewEvent.SelfProfileClicked) }
            viewerAccountRecaps.setOnClickListener { viewModel.pushEvent(ViewerProfileViewModel.ViewEvent.RecapsClicked) }
            viewerAccountManageSchedule.setOnClickListener { viewModel.pushEvent(ViewerProfileViewModel.ViewEvent.ManageScheduleClicked) }
            viewerAccountCreatorDashboard.setOnClickListener { viewModel.pushEvent(ViewerProfileViewModel.ViewEvent.CreatorDashboardClicked) }
            viewerAccountStreamManager.setOnClickListener { viewModel.pushEvent(ViewerProfileViewModel.ViewEvent.StreamManagerClicked) }
            viewerAccountChannelPrefs.setOnClickListener { viewModel.pushEvent(ViewerProfileViewModel.ViewEvent.ChannelPrefsClicked) }
            viewerAccountSubscriptions.setOnClickListener { viewModel.pushEvent(ViewerProfileViewModel.ViewEvent.SubscriptionsClicked) }
            viewerAccountDrops.setOnClickListener { viewModel.pushEvent(ViewerProfileViewModel.ViewEvent.InventoryClicked) }
            viewerAccountTurbo.setOnClickListener { viewModel.pushEvent(ViewerProfileViewModel.ViewEvent.TurboClicked) }
            viewerAccountSettings.setOnClickListener { viewModel.pushEvent(ViewerProfileViewModel.ViewEvent.AccountSettingsClicked) }
            viewerAccountDebugExitFirefly.setOnClickListener { viewModel.pushEvent(ViewerProfileViewModel.ViewEvent.ExitFirefly) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when the view
            // stops, so the collectors do not update views while the fragment is in the
            // background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collect suspends until its flow ends or the scope is cancelled, so each of
                // the three collectors needs its own launch to run side by side.
                launch {
                    viewModel.viewState.collect { state ->
                        binding.viewerAccountRecapsGroup.isVisible = state.recapsEnabled
                        binding.viewerAccountManageSchedule.isVisible = state.scheduleManagementEnabled
                        binding.viewerAccountChannelPrefs.isVisible = state.channelSettingsEnabled
                        binding.viewerAccountTurboUpsell.isVisible = state.showTurboUpsell
                        // TurboShown is pushed for every emitted state that shows the upsell, so a
                        // repeated state, or a fresh collection after the view restarts, can
                        // report it again.
                        if (state.showTurboUpsell) {
                            viewModel.pushEvent(ViewerProfileViewModel.ViewEvent.TurboShown)
                        }
                    }
                }
                launch {
                    // Wide windows show the header beside the menu, compact ones above it.
                    windowSizeClassHolder.windowSizeClassFlow.collect { windowSizeClass ->
                        val isCompact = windowSizeClass.windowWidthSizeClass == WindowWidthSizeClass.COMPACT
                        // The two containers always get opposite visibility: a COMPACT width shows
                        // the single-column header, and MEDIUM or EXPANDED shows the dual-column
                        // one.
                        binding.viewerAccountHeaderContainerSingleColumn.isVisible = isCompact
                        binding.viewerAccountHeaderContainerDualColumn.isVisible = !isCompact
                    }
                }
                launch {
                    viewModel.viewActions.collect { action -> onViewAction(action) }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not only on first display, including a return from a screen the
        // router opened.
        viewModel.pushEvent(ViewerProfileViewModel.ViewEvent.PageView)
    }

    private fun onViewAction(action: ViewerProfileViewModel.ViewAction) {
        // requireActivity throws if the fragment is not attached; actions arrive only through the
        // collector above, which runs while the view is started.
        val activity = requireActivity()
        when (action) {
            ViewerProfileViewModel.ViewAction.NavigateToSelfProfile -> router.navigateToSelfProfile(activity)
            ViewerProfileViewModel.ViewAction.NavigateToRecaps -> router.navigateToRecaps(activity)
            ViewerProfileViewModel.ViewAction.NavigateToScheduleManagement -> router.navigateToScheduleManagement(activity)
            ViewerProfileViewModel.ViewAction.NavigateToStreamManager -> router.navigateToStreamManager(activity)
            ViewerProfileViewModel.ViewAction.NavigateToChannelPrefs -> router.navigateToChannelPrefs(activity)
            ViewerProfileViewModel.ViewAction.NavigateToSubscriptions -> router.navigateToSubscriptions(activity)
            ViewerProfileViewModel.ViewAction.NavigateToInventory -> router.navigateToInventory(activity)
            ViewerProfileViewModel.ViewAction.NavigateToTurbo -> router.navigateToTurbo(activity)
            ViewerProfileViewModel.ViewAction.NavigateToAccountSettings -> router.navigateToAccountSettings(activity)
            ViewerProfileViewModel.ViewAction.NavigateToEditProfile -> router.navigateToEditProfile(activity)
        }
    }
}
