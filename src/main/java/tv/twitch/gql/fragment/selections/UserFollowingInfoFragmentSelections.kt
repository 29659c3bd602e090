/*
 * Builds the Apollo compiled selection tree for a user's self connection: whether following is
 * possible, when the follow happened, and the channel notification settings attached to that
 * follow. Data nests as root, then self, then follower, then notificationSettings, and the private
 * lists are declared in the reverse of that order so each exists before its parent uses it.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.ChannelNotificationSettings
import tv.twitch.gql.type.FollowerEdge
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.StoriesChannelNotificationSettingState
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.UserSelfConnection

public object UserFollowingInfoFragmentSelections {
  private val __notificationSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "storiesSettingState",
      type = StoriesChannelNotificationSettingState.type.notNull()
    ).build()
  )

  private val __follower: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "followedAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "notificationSettings",
      type = ChannelNotificationSettings.type
    ).selections(__notificationSettings).build()
  )

  /**
   * follower is nullable, so without it there is no followedAt or notification settings, while
   * canFollow must always be present whenever self is returned.
   */
  private val __self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "follower",
      type = FollowerEdge.type
    ).selections(__follower).build(),
    CompiledField.Builder(
      name = "canFollow",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "self",
      type = UserSelfConnection.type
    ).selections(__self).build()
  )
}
