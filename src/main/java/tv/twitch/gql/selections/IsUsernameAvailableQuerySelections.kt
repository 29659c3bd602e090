/*
 * Describes a query with a single nullable Boolean field and no child selections, which asks
 * whether a username is available.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.GraphQLBoolean

public object IsUsernameAvailableQuerySelections {
  /**
   * The schema argument is called username, but its value is read from the operation variable
   * named login.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isUsernameAvailable",
      type = GraphQLBoolean.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "username",
        value = CompiledVariable("login")
      ).build()
    )).build()
  )
}
