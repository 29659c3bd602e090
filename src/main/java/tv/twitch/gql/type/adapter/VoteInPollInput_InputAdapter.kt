/*
 * Writes a VoteInPollInput, which picks a poll choice by ID rather than by index, as GraphQL
 * variable JSON; decoding throws. choiceID, pollID, userID and voteID are required strings and are
 * always written. tokens is the only optional field, and it is emitted as a nested object only
 * when Present. Keys are written alphabetically.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object VoteInPollInput_InputAdapter : Adapter<tv.twitch.gql.type.VoteInPollInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      tv.twitch.gql.type.VoteInPollInput = throw IllegalStateException("Input type used in output position")
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: tv.twitch.gql.type.VoteInPollInput,
  ) {
    writer.name("choiceID")
    StringAdapter.toJson(writer, customScalarAdapters, value.choiceID)
    writer.name("pollID")
    StringAdapter.toJson(writer, customScalarAdapters, value.pollID)
    // An Absent tokens omits the key entirely, which differs from Present(null), where the key is
    // written with a null value.
    if (value.tokens is Optional.Present) {
      writer.name("tokens")
      PollVoteTokensInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.tokens)
    }
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
    writer.name("voteID")
    StringAdapter.toJson(writer, customScalarAdapters, value.voteID)
  }
}
