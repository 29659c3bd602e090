/*
 * Describes one GraphQL mutation that submits a poll vote and reads back nothing but an optional
 * error code. Apollo writes the single `$input` variable through serializeVariables, sends the
 * text from document(), and parses the reply with adapter() into the nested Data, VoteInPoll and
 * Error classes. That nesting mirrors the `voteInPoll { error { code } }` selection.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.io.IOException

import tv.twitch.gql.adapter.PollsVoteMutation_ResponseAdapter
import tv.twitch.gql.adapter.PollsVoteMutation_VariablesAdapter
import tv.twitch.gql.selections.PollsVoteMutationSelections
import tv.twitch.gql.type.VoteInPollErrorCode
import tv.twitch.gql.type.VoteInPollInput

data class PollsVoteMutation(
  val input: VoteInPollInput,
) : Mutation<PollsVoteMutation.Data> {
  override fun id(): String = "8d52187a7f0e2d53df94ab0bcfc5f50c35db46ee90b62cfd15edd3ee7850c962"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "PollsVoteMutation"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes the `$input` variable through the generated variables adapter; an IOException from
    // the JsonWriter is passed on to the caller.
    PollsVoteMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PollsVoteMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  )
    .selections(PollsVoteMutationSelections.__root)
    .build()

  /**
   * voteInPoll is null when the response holds null for that field.
   */
  data class Data(
    val voteInPoll: VoteInPoll?,
  ) : Mutation.Data

  /**
   * A null error means the response carried no error object for this vote.
   */
  data class VoteInPoll(
    val error: Error?,
  )

  data class Error(
    val code: VoteInPollErrorCode,
  )

  companion object {
    /**
     * The getter rebuilds the string on each read; `${'$'}` puts a literal dollar sign in the text
     * so the Kotlin template does not read `$input` as a property.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation PollsVoteMutation(${'$'}input: VoteInPollInput!) { voteInPoll(input: ${'$'}input) { error { code } } }"
  }
}
