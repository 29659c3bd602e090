/*
 * Turns following-drawer view model actions into navigation. Each channel action first closes the
 * start-side drawer. It then opens a destination tagged with a following-drawer nav tag built from
 * the parent of the current nav path. Live channels open in the theatre, with the item's tracking
 * id in a bundle. Offline channels open the channel profile, and scroll-to-top does nothing here.
 */
package tv.twitch.android.feature.viewer.landing

import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import tv.twitch.android.feature.viewer.landing.followingdrawer.FollowingDrawerViewModel
import tv.twitch.android.models.FollowingDrawer
import tv.twitch.android.models.PartialStreamModel
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.routing.routers.NavTagManager

class FollowingViewEventsCollector(
    private val activity: ViewerLandingActivity
) {

    /**
     * Suspends while the view actions flow emits, handling one action at a time in order.
     */
    suspend fun collectViewActions() {
        activity.drawerViewModel.viewActions.collect { action ->
            when (action) {
                is FollowingDrawerViewModel.Action.NavigateToLiveChannel -> {
                    activity.binding.drawerLayout.closeDrawer(GravityCompat.START)
                    // The live path converts the channel id to Int for the partial stream model;
                    // the offline path passes it unchanged.
                    activity.navigator.navigateTo(
                        activity,
                        NavigationDestination.Theatre(
                            PartialStreamModel.fromChannelId(action.channelId.toInt()),
                            bundleOf("trackingId" to action.itemTrackingId),
                            null,
                            FollowingDrawer(NavTagManager.getCurrentPath()?.parent),
                        )
                    )
                }
                is FollowingDrawerViewModel.Action.NavigateToOfflineChannel -> {
                    activity.binding.drawerLayout.closeDrawer(GravityCompat.START)
                    activity.navigator.navigateTo(
                        activity,
                        NavigationDestination.ChannelProfile(
                            NavigationDestination.ChannelProfile.LaunchOption.ChannelId(action.channelId),
                            navTag = FollowingDrawer(NavTagManager.getCurrentPath()?.parent),
                        )
                    )
                }
                is FollowingDrawerViewModel.Action.ScrollToTop -> {}
            }
        }
    }
}
