/*
 * Selects the signed-in user's residence: a required `countryCode` and an optional `postalCode`,
 * under a nullable `currentUser` and a nullable `residence`.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserResidence

object UserResidenceQuerySelections {
  /**
   * If `residence` is present, `countryCode` must be non-null, while `postalCode` may be null.
   */
  private val __residence: List<CompiledSelection> = listOf(
    CompiledField.Builder("countryCode", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("postalCode", GraphQLString.type).build()
  )

  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder("residence", UserResidence.type).selections(__residence).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("currentUser", User.type).selections(__currentUser).build()
  )
}
