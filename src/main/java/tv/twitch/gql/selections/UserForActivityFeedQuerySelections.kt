/*
 * Describes the response shape for fetching one user by the channelId variable: the user's
 * __typename, the fields of the shared channel model fragment, and, through self.follower, when
 * the viewer followed that user. The nested lists are declared leaf-first because an object's
 * properties initialise top to bottom, so each parent list reads child lists that already exist;
 * __root is the only public entry point.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ChannelModelFragmentSelections
import tv.twitch.gql.type.FollowerEdge
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserSelfConnection

public object UserForActivityFeedQuerySelections {
  private val follower: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "followedAt",
      type = Time.type
    ).build()
  )

  private val self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "follower",
      type = FollowerEdge.type
    )
    .selections(follower)
    .build()
  )

  /**
   * __typename is selected beside the User fragment so that the fragment's fields are applied only
   * when the returned object's typename is in its possible types, here just User.
   */
  private val user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    )
    .selections(ChannelModelFragmentSelections.__root)
    .build(),
    CompiledField.Builder(
      name = "self",
      type = UserSelfConnection.type
    )
    .selections(self)
    .build()
  )

  /**
   * The id argument is bound by name to the operation variable channelId, so the operation must
   * declare a variable with exactly that spelling.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("channelId")
      ).build()
    ))
    .selections(user)
    .build()
  )
}
