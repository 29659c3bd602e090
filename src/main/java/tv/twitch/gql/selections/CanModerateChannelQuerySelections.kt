/*
 * Reads isModerator from the self connection of the user whose id comes from channelId. Nesting
 * runs from __root through __user to __self.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserSelfConnection

public object CanModerateChannelQuerySelections {
  /**
   * Unlike the other self flags, isModerator has no notNull, so it can be null even when self is
   * present.
   */
  private val __self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isModerator",
      type = GraphQLBoolean.type
    ).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "self",
      type = UserSelfConnection.type
    )
    .selections(__self)
    .build()
  )

  /**
   * The user is looked up by the id argument, which is filled from the channelId variable.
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
    .selections(__user)
    .build()
  )
}
