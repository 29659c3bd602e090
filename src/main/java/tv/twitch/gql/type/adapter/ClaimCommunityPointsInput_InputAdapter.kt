/*
 * Writes ClaimCommunityPointsInput as GraphQL input with two required strings, channelID and
 * claimID. fromJson always throws IllegalStateException, since this type is only sent.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ClaimCommunityPointsInput

object ClaimCommunityPointsInput_InputAdapter : Adapter<ClaimCommunityPointsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimCommunityPointsInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClaimCommunityPointsInput,
  ) {
    // Both keys are written unconditionally and in this order, as pairs inside an object that the
    // caller has already opened.
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    writer.name("claimID")
    StringAdapter.toJson(writer, customScalarAdapters, value.claimID)
  }
}
