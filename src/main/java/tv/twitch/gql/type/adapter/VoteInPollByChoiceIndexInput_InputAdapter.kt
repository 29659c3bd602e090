/*
 * Writes a VoteInPollByChoiceIndexInput as GraphQL variable JSON; decoding throws. channelID,
 * choiceIndex, userID and voteID are non-optional and are always written, so a null in any of them
 * cannot reach this adapter. Only tokens is optional. When tokens is Present it is written as a
 * nested object, and Present(null) writes null. Keys come out alphabetically, so tokens sits
 * between choiceIndex and userID.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object VoteInPollByChoiceIndexInput_InputAdapter : Adapter<tv.twitch.gql.type.VoteInPollByChoiceIndexInput>
    {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      tv.twitch.gql.type.VoteInPollByChoiceIndexInput = throw IllegalStateException("Input type used in output position")
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: tv.twitch.gql.type.VoteInPollByChoiceIndexInput,
  ) {
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    writer.name("choiceIndex")
    IntAdapter.toJson(writer, customScalarAdapters, value.choiceIndex)
    if (value.tokens is Optional.Present) {
      writer.name("tokens")
      // obj() wraps the nested adapter with beginObject/endObject around PollVoteTokensInput's own
      // pairs. nullable() allows Present(null), which writes a JSON null instead.
      PollVoteTokensInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.tokens)
    }
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
    writer.name("voteID")
    StringAdapter.toJson(writer, customScalarAdapters, value.voteID)
  }
}
