/*
 * Lists banner UI updates, where follow and end updates record whether the banner was expanded.
 */
package tv.twitch.android.shared.shoutouts

sealed class ShoutoutsUIState {
    object CollapseBanner : ShoutoutsUIState()
    data class TargetFollowed(val wasExpanded: Boolean, val followedAtTimeMS: Long?) : ShoutoutsUIState()
    data class ShoutoutEnded(val wasExpanded: Boolean) : ShoutoutsUIState()
    object ExpandBanner : ShoutoutsUIState()
}
