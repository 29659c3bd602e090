/*
 * Reads one flag, canGuestStarDropIn, from the self connection of the user whose id is given as
 * channelId. Nesting runs from __root through __user to __self.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserSelfConnection

public object CanDropInQuerySelections {
  private val __self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "canGuestStarDropIn",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * self and user are both nullable, so the required flag can only be read when both are present.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "self",
      type = UserSelfConnection.type
    )
    .selections(__self)
    .build()
  )

  /**
   * The schema argument id takes the variable channelId. The variable name differs from the
   * argument name.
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
