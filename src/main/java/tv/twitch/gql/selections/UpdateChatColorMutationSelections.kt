/*
 * Describes for Apollo the response of the updateChatColor mutation, reading back the nullable
 * chatColor string of the returned user. _user is nested in _updateChatColor, which is nested in
 * __root, so the three are declared in that order for top-down initialization.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.UpdateChatColorPayload
import tv.twitch.gql.type.User

public object UpdateChatColorMutationSelections {
  private val _user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "chatColor",
      type = GraphQLString.type
    ).build()
  )

  private val _updateChatColor: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    )
    .selections(_user)
    .build()
  )

  /**
   * The entire input argument is taken from the operation variable input.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateChatColor",
      type = UpdateChatColorPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    ))
    .selections(_updateChatColor)
    .build()
  )
}
