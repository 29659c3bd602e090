/*
 * Describes a one-field query that asks whether a username is available and reads back a nullable
 * boolean.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.GraphQLBoolean

public object UserExistsQuerySelections {
  /**
   * The argument is named username but is filled from the operation variable login, so callers
   * must supply login.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isUsernameAvailable",
      type = GraphQLBoolean.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "username",
        value = CompiledVariable("login")
      ).build()
    ))
    .build()
  )
}
