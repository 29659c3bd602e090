/*
 * Describes the result of the vote-in-poll-by-choice-index mutation: the root field passes the
 * input variable through and reads back only an optional error with its code.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.VoteInPollByChoiceIndexPayload
import tv.twitch.gql.type.VoteInPollError
import tv.twitch.gql.type.VoteInPollErrorCode

public object AndroidPollsMutationSelections {
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = VoteInPollErrorCode.type.notNull()
    ).build()
  )

  private val __voteInPollByChoiceIndex: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = VoteInPollError.type
    ).selections(
      __error
    ).build()
  )

  /**
   * CompiledVariable names the operation variable input, so the argument takes its value from the
   * variables supplied at execution. Nothing besides error is selected, so the payload yields no
   * data except an error, which is null when none is reported.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "voteInPollByChoiceIndex",
      type = VoteInPollByChoiceIndexPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )
    ).selections(
      __voteInPollByChoiceIndex
    ).build()
  )
}
