/*
 * Describes the response shape of a query that looks up a user by the login variable and reads
 * back only the non-null id. The user field itself is nullable, so a response may hold no id at
 * all.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.User

public object UserIdQuerySelections {
  private val user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The lookup argument here is login, not id, and it is filled from the variable of the same
   * name.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "login",
        value = CompiledVariable("login")
      ).build()
    ))
    .selections(user)
    .build()
  )
}
