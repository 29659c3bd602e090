/*
 * Declares which fields the sendHighlightedChatMessage mutation reads back: the payload's nullable
 * error object and that error's code. Each private list is built leaf first and handed to the
 * field above it through selections(), and __root is the single public entry, binding the input
 * argument to the operation variable named input.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.SendCopoMessageError
import tv.twitch.gql.type.SendCopoMessageErrorCode
import tv.twitch.gql.type.SendHighlightedChatMessagePayload

object SendHighlightedMessageMutationSelections {
  private val error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = SendCopoMessageErrorCode.type
    ).build()
  )

  private val sendHighlightedChatMessage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = SendCopoMessageError.type
    ).selections(selections = error).build()
  )

  /**
   * Must stay below the lists it nests, because object properties initialize in source order and a
   * reference to a later one would still be null here.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sendHighlightedChatMessage",
      type = SendHighlightedChatMessagePayload.type
    ).arguments(
      listOf(
        CompiledArgument.Builder("input", CompiledVariable("input")).build()
      )
    ).selections(selections = sendHighlightedChatMessage).build()
  )
}
