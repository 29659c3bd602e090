/*
 * Builds a FollowModelResponse from a user's following-info fragment, reading almost everything
 * from the viewer's self.follower data.
 */
package tv.twitch.android.core.apollo.schema

import javax.inject.Inject
import tv.twitch.android.models.FollowModelResponse
import tv.twitch.android.models.settings.notifications.StoriesChannelNotificationSetting
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserFollowingInfoFragment

class FollowingInfoParser @Inject constructor() {

    fun parseFollowingInfoFragment(fragment: UserFollowingInfoFragment): FollowModelResponse {
        // Following is inferred from whether isEnabled is present. Null anywhere on this chain
        // means not following with notifications off, while a non-null false means following with
        // notifications off. followedAt is standardized only when present.
        val isGoingLive = fragment.self?.follower?.notificationSettings?.isEnabled
        val currentStoriesSetting =
            fragment.self?.follower?.notificationSettings?.storiesSettingState
        return FollowModelResponse(
            isFollowing = isGoingLive != null,
            notificationsEnabled = isGoingLive ?: false,
            storiesChannelNotificationSetting = StoriesChannelNotificationSetting.from(
                currentStoriesSetting?.rawValue
            ),
            canFollow = fragment.self?.canFollow ?: false,
            followedAt = fragment.self?.follower?.followedAt?.let { CoreDateUtil().getStandardizeDateString(it) })
    }
}
