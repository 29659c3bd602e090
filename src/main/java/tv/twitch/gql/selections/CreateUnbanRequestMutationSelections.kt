/*
 * Describes the selection tree for the createUnbanRequest mutation. The payload offers an
 * unbanRequest object, from which only its id is read, and an error object, from which only its
 * code is read. The child lists are declared above __createUnbanRequest, which is declared above
 * __root, as Kotlin's top-down initialization requires.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.CreateUnbanRequestError
import tv.twitch.gql.type.CreateUnbanRequestErrorCode
import tv.twitch.gql.type.CreateUnbanRequestPayload
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.UnbanRequest

object CreateUnbanRequestMutationSelections {
  private val __unbanRequest: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = CreateUnbanRequestErrorCode.type.notNull()
    ).build()
  )

  /**
   * unbanRequest and error are both nullable objects. When present, their inner id or code is
   * marked non-null, so a present object lacking that value does not fit this shape.
   */
  private val __createUnbanRequest: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unbanRequest",
      type = UnbanRequest.type
    ).selections(__unbanRequest).build(),
    CompiledField.Builder(
      name = "error",
      type = CreateUnbanRequestError.type
    ).selections(__error).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createUnbanRequest",
      type = CreateUnbanRequestPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder("input", CompiledVariable("input")).build()
    )).selections(__createUnbanRequest).build()
  )
}
