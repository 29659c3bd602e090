/*
 * Navigation requests for the discovery feed: keep the current focus id, or swipe to a tab
 * position.
 */
package tv.twitch.android.shared.viewer.pub

sealed class DiscoveryFeedNavigationInfo {
    object NavigateButMaintainFocusId : DiscoveryFeedNavigationInfo()

    data class SwipeToTabPosition(val position: Int) : DiscoveryFeedNavigationInfo()
}
