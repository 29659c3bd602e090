/*
 * Requests when a given user was followed, going from user to self, then follower, then
 * followedAt. Every level is nullable, so a missing user, relation or follow all come back as null
 * rather than an error.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.FollowerEdge
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserSelfConnection

public object FollowedUserAtQuerySelections {
  /**
   * followedAt is a Time scalar and the only leaf; nothing else about the follow is fetched.
   */
  private val __follower: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "followedAt",
      type = Time.type
    ).build()
  )

  private val __self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "follower",
      type = FollowerEdge.type
    ).selections(__follower).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "self",
      type = UserSelfConnection.type
    ).selections(__self).build()
  )

  /**
   * The login argument is bound to a variable named user, not login, so callers must put the login
   * under that key.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "login",
          value = CompiledVariable("user")
        ).build()
      )).selections(__user).build()
  )
}
