/*
 * Writes a PollVoteTokensInput as the name/value pairs of a JSON object, and refuses to read one.
 * toJson does not open or close the object itself, so the caller must have begun it first.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.PollVoteTokensInput

object PollVoteTokensInput_InputAdapter : Adapter<PollVoteTokensInput> {
  /**
   * Any call throws IllegalStateException, so this adapter only serializes.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PollVoteTokensInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PollVoteTokensInput,
  ) {
    // An Optional.Absent bits leaves the key out entirely, while Present(null) writes "bits": null
    // through the nullable adapter.
    if (value.bits is Optional.Present) {
      writer.name("bits")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.bits)
    }
    // channelPoints is written on every call, after bits when bits is present.
    writer.name("channelPoints")
    IntAdapter.toJson(writer, customScalarAdapters, value.channelPoints)
  }
}
