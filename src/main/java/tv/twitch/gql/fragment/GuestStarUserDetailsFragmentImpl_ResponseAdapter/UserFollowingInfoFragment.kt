/*
 * Holds follow data under a nullable self: a required canFollow flag and an optional follower
 * entry, which has an optional follow time and optional notification settings.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.StoriesChannelNotificationSettingState

data class UserFollowingInfoFragment(
  val self: Self?,
) : Executable.Data {
  data class Self(
    val follower: Follower?,
    val canFollow: Boolean,
  )

  data class Follower(
    val followedAt: String?,
    val notificationSettings: NotificationSettings?,
  )

  data class NotificationSettings(
    val isEnabled: Boolean,
    val storiesSettingState: StoriesChannelNotificationSettingState,
  )
}
