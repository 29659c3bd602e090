package tv.twitch.android.feature.discovery.feed.follow

import tv.twitch.android.core.resources.R

/**
 * Maps presenter state to what the follow overlay draws; Init and any hidden or incomplete Loaded
 * state collapse to Hidden.
 */
internal fun DiscoveryFeedFollowButtonPresenter.State.mapToViewDelegateState(): DiscoveryFeedFollowButtonViewDelegate.State {
    return when (this) {
        is DiscoveryFeedFollowButtonPresenter.State.Init -> DiscoveryFeedFollowButtonViewDelegate.State.Hidden
        is DiscoveryFeedFollowButtonPresenter.State.Loaded -> {
            val followAndNotificationStatus = this.followAndNotificationStatus
            // A missing status, a disabled follow button or the isHidden flag each hide the whole
            // overlay, so nothing renders until a status arrives.
            if (followAndNotificationStatus == null || !followAndNotificationStatus.isEnableFollowButton || isHidden) {
                DiscoveryFeedFollowButtonViewDelegate.State.Hidden
            } else {
                // Following users get the notification toggle instead of the follow button; its
                // icon reflects the current notification setting.
                if (followAndNotificationStatus.following) {
                    DiscoveryFeedFollowButtonViewDelegate.State.Visible(
                        showFollowButton = false,
                        showNotificationButton = true,
                        notificationIconRes = if (followAndNotificationStatus.notificationsOn) {
                            R.drawable.ic_notification_enabled
                        } else {
                            R.drawable.ic_notification_disabled
                        }
                    )
                } else {
                    // Not following: only the follow button, with no notification icon to load.
                    DiscoveryFeedFollowButtonViewDelegate.State.Visible(
                        showFollowButton = true,
                        showNotificationButton = false,
                        notificationIconRes = null
                    )
                }
            }
        }
    }
}
