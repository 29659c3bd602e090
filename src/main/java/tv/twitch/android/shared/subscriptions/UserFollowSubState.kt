package tv.twitch.android.shared.subscriptions

/**
 * Follow, notification and extended subscribe-button state for a user.
 */
data class UserFollowSubState(
    val following: Boolean,
    val isFollowButtonEnabled: Boolean,
    val liveNotifications: Boolean,
    val extendedSubButtonState: ExtendedSubButtonState
)
