/*
 * Writes CreateRaidInput's sourceID and targetID as required string fields of an input object that
 * the caller has opened; reading is refused.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CreateRaidInput

object CreateRaidInput_InputAdapter : Adapter<CreateRaidInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRaidInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateRaidInput,
  ) {
    // Both IDs are plain strings with no Optional check, so each call writes both, sourceID first.
    writer.name("sourceID")
    StringAdapter.toJson(writer, customScalarAdapters, value.sourceID)
    writer.name("targetID")
    StringAdapter.toJson(writer, customScalarAdapters, value.targetID)
  }
}
