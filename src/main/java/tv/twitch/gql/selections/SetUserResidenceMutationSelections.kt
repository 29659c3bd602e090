/*
 * Describes the reply of the setUserResidence mutation as a chain from the payload down through
 * user and residence to postalCode, each level nullable. Every private list is handed to its
 * parent through selections(), so the lists are declared innermost first and __root, which binds
 * input to the operation variable, comes last.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.SetUserResidencePayload
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserResidence

object SetUserResidenceMutationSelections {
  /**
   * postalCode is the only residence field selected, so it is the only part of the residence this
   * mutation reads back.
   */
  private val residence: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "postalCode",
      type = GraphQLString.type
    ).build()
  )

  private val user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "residence",
      type = UserResidence.type
    ).selections(selections = residence).build()
  )

  private val setUserResidence: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(selections = user).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "setUserResidence",
      type = SetUserResidencePayload.type
    ).arguments(
      listOf(
        CompiledArgument.Builder("input", CompiledVariable("input")).build()
      )
    ).selections(selections = setUserResidence).build()
  )
}
