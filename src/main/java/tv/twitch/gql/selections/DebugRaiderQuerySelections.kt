/*
 * Encodes a query that looks up one user by login, taken from the raiderLogin variable, and reads
 * their display name, id, login and a profile image URL.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

object DebugRaiderQuerySelections {
  /**
   * The image URL is requested at a fixed width of 600. The URL itself is nullable, while the
   * other three fields are not.
   */
  private val user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "profileImageURL",
      type = GraphQLString.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "width",
        value = 600
      ).build()
    ))
    .build()
  )

  /**
   * user is nullable, so a login that matches no account yields null for the whole entry instead
   * of these fields.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "login",
        value = CompiledVariable("raiderLogin")
      ).build()
    ))
    .selections(user)
    .build()
  )
}
