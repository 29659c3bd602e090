/*
 * Declares the fields read from the addViewerToRTJQueue mutation, which takes the operation
 * variable input and selects only an error object with its code. No other payload field is
 * requested.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.AddViewerToRTJQueueError
import tv.twitch.gql.type.AddViewerToRTJQueueErrorCode
import tv.twitch.gql.type.AddViewerToRTJQueuePayload

public object AddViewerToRequestToJoinQueueMutationSelections {
  /**
   * Unlike the SetGuestStarDropInErrorCode field in the drop-in mutation, code is nullable here,
   * so an error object can arrive without a code.
   */
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = AddViewerToRTJQueueErrorCode.type
    ).build()
  )

  private val __addViewerToRTJQueue: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = AddViewerToRTJQueueError.type
    ).selections(__error).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "addViewerToRTJQueue",
      type = AddViewerToRTJQueuePayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(__addViewerToRTJQueue).build()
  )
}
