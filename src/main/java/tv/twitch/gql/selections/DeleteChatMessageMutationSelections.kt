/*
 * Describes the response shape for the deleteChatMessage mutation: the root field takes an input
 * object and yields a payload whose only selected field is a non-null status code.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.DeleteChatMessagePayload
import tv.twitch.gql.type.DeleteChatMessageStatusCode

object DeleteChatMessageMutationSelections {
  private val __deleteChatMessage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "responseCode",
      type = DeleteChatMessageStatusCode.type.notNull()
    ).build()
  )

  /**
   * The input object is assembled from two separate operation variables, channelID and messageID,
   * rather than taken whole from one input variable, so both must be bound when the operation
   * runs.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteChatMessage",
      type = DeleteChatMessagePayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = mapOf("channelID" to CompiledVariable("channelID"),
        "messageID" to CompiledVariable("messageID"))
      ).build()
    ))
    
    .selections(__deleteChatMessage)
    .build()
  )
}
