/*
 * Describes, as a tree of compiled field selections, what the publishClip mutation reads back: the
 * payload's error and that error's message. The nested lists are declared innermost first because
 * object properties initialize top to bottom, so each list must exist before the list that embeds
 * it.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PublishClipError
import tv.twitch.gql.type.PublishClipPayload

public object PublishClipMutationSelections {
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type
    ).build()
  )

  /**
   * error is the only field read from the payload, and both error and its message are nullable.
   */
  private val __publishClip: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = PublishClipError.type
    ).selections(__error)
    .build()
  )

  /**
   * The input argument is not a literal; its value comes from the operation variable named input.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "publishClip",
      type = PublishClipPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(__publishClip)
    .build()
  )
}
