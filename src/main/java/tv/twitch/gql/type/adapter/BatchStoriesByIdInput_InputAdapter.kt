/*
 * Writes BatchStoriesByIdInput as GraphQL input: anchorType, channelID and id are always sent, and
 * capabilities only when set. fromJson throws because inputs are never read back.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.BatchStoriesByIdInput

object BatchStoriesByIdInput_InputAdapter : Adapter<BatchStoriesByIdInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BatchStoriesByIdInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BatchStoriesByIdInput,
  ) {
    writer.name("anchorType")
    // The anchor enum is written through its response adapter, which emits its raw string.
    StoryAnchorType_ResponseAdapter.toJson(writer, customScalarAdapters, value.anchorType)
    // Absent capabilities omit the key, Present(null) writes null, and Present(listOf(a, b))
    // writes a two-element array.
    if (value.capabilities is Optional.Present) {
      writer.name("capabilities")
      // The wrappers apply from the outside in: present() unwraps the Optional, nullable() lets
      // null through, and list() writes the array, with each element going through
      // StoryFeatureCapability_ResponseAdapter.
      StoryFeatureCapability_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.capabilities)
    }
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
