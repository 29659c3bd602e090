/*
 * Holds the selection tree of the voteInPoll mutation, which passes the whole input variable as
 * its argument and reads back only the code of any error.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.VoteInPollError
import tv.twitch.gql.type.VoteInPollErrorCode
import tv.twitch.gql.type.VoteInPollPayload

object PollsVoteMutationSelections {
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = VoteInPollErrorCode.type.notNull()
    ).build()
  )

  /**
   * error is nullable but its code is non-null, so a response has either no error object or one
   * that carries a code.
   */
  private val __voteInPoll: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = VoteInPollError.type
    ).selections(__error).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "voteInPoll",
      type = VoteInPollPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder("input", CompiledVariable("input")).build()
    )).selections(__voteInPoll).build()
  )
}
