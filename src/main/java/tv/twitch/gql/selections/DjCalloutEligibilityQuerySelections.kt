/*
 * Describes the selection tree of a query that reads two flags from the current user: the
 * isParticipatingDJ flag from their roles and the isEligible flag from djEligibility.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.DJEligibility
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserRoles

public object DjCalloutEligibilityQuerySelections {
  private val __roles: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "isParticipatingDJ",
        type = GraphQLBoolean.type
      ).build()
  )

  private val __djEligibility: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "isEligible",
        type = GraphQLBoolean.type.notNull()
      ).build()
  )

  /**
   * currentUser, roles and djEligibility are all nullable, so either flag can be missing.
   * isEligible is required once djEligibility is present, while isParticipatingDJ may be null even
   * inside roles.
   */
  private val __currentUser: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "roles",
        type = UserRoles.type
      ).selections(__roles).build(),
      CompiledField.Builder(
        name = "djEligibility",
        type = DJEligibility.type
      ).selections(__djEligibility).build()
  )

  public val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "currentUser",
        type = User.type
      ).selections(__currentUser).build()
  )
}
