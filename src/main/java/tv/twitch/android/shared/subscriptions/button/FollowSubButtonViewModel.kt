/*
 * Pairs the button's position with the style it is drawn in.
 */
package tv.twitch.android.shared.subscriptions.button

data class FollowSubButtonViewModel(val position: FollowSubButtonPosition, val followSubButtonStyle: FollowSubButtonStyle)
