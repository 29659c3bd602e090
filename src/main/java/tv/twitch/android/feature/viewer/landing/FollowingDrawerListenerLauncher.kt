/*
 * Launches a coroutine that watches the sidebar container's visibility and reports each change to
 * the activity as the sidebar form of the following UI opening or closing.
 */
package tv.twitch.android.feature.viewer.landing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import tv.twitch.android.feature.viewer.landing.followingdrawer.FollowingDrawerViewModel

class FollowingDrawerListenerLauncher(
    private val activity: ViewerLandingActivity
) {

    suspend fun CoroutineScope.launchFollowingDrawerListener() = launch {
        // collectLatest cancels handling of an older visibility value if a newer one arrives
        // first.
        activity.binding.viewerLandingSidebarContainer.visibilityChangeFlow.collectLatest { isVisible ->
            when {
                isVisible -> {
                    // Without a recorded interaction type, the opening is reported as "auto".
                    activity.openFollowingInteractionType = activity.openFollowingInteractionType ?: "auto"
                    activity.onFollowingUiOpened(FollowingDrawerViewModel.UiType.Sidebar)
                }
                // Closing reports the close without touching the recorded interaction type.
                !isVisible -> {
                    activity.onFollowingUiClosed(FollowingDrawerViewModel.UiType.Sidebar)
                }
            }
        }
    }
}
