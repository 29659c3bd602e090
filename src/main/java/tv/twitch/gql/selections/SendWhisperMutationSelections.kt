/*
 * Lists the fields read back from the sendWhisper mutation: an optional error carrying a required
 * code, and an optional message carrying a required id. Leaf lists feed their parents through
 * selections(), ending at __root, whose input argument comes from the operation variable named
 * input.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.SendWhisperError
import tv.twitch.gql.type.SendWhisperErrorCode
import tv.twitch.gql.type.SendWhisperPayload
import tv.twitch.gql.type.WhisperMessage

object SendWhisperMutationSelections {
  private val error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = SendWhisperErrorCode.type.notNull()
    ).build()
  )

  private val message: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Both children are nullable, so a response may hold either, both or neither; the code and id
   * inside them are marked notNull and must be present whenever their parent object is.
   */
  private val sendWhisper: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = SendWhisperError.type
    ).selections(selections = error).build(),
    CompiledField.Builder(
      name = "message",
      type = WhisperMessage.type
    ).selections(selections = message).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sendWhisper",
      type = SendWhisperPayload.type
    ).arguments(
      listOf(
        CompiledArgument.Builder("input", CompiledVariable("input")).build()
      )
    ).selections(selections = sendWhisper).build()
  )
}
