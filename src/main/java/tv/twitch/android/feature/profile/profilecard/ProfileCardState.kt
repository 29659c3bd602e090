/*
 * View state for a profile card: another user's profile, with subscribe, follow and notification
 * flags, or the viewer's own profile, holding only the shared model.
 */
package tv.twitch.android.feature.profile.profilecard

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

sealed class ProfileCardState : ViewDelegateState {
    data class UserProfile(
        val model: ProfileCardViewModel,
        val canSubscribe: Boolean,
        val isSubscribed: Boolean,
        val isFollowButtonEnabled: Boolean,
        val isFollowing: Boolean,
        val notificationsEnabled: Boolean
    ) : ProfileCardState()

    data class OwnProfile(
        val model: ProfileCardViewModel
    ) : ProfileCardState()
}
