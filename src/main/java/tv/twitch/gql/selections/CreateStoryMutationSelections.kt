/*
 * Describes the fields read back from the createStory mutation: __root passes the input variable
 * as the input argument and selects, from the payload, whether it succeeded, the new id and an
 * error code. All three payload fields are nullable, so any of them may be absent from a response.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.CreateStoryErrorCode
import tv.twitch.gql.type.CreateStoryPayload
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID

object CreateStoryMutationSelections {
  private val __createStory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isSuccessful",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "error",
      type = CreateStoryErrorCode.type
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createStory",
      type = CreateStoryPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder("input", CompiledVariable("input")).build()
    )).selections(__createStory).build()
  )
}
