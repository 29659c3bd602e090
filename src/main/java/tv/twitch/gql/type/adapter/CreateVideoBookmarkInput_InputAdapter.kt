/*
 * Serializes a CreateVideoBookmarkInput into a GraphQL request body, and refuses to read one back
 * because input types only travel toward the server. toJson writes bare name/value pairs without
 * opening or closing an object, so the caller must already have begun the enclosing JSON object.
 * The three optional fields are emitted only when they are Optional.Present, while medium and
 * platform are written every time.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.CreateVideoBookmarkInput

object CreateVideoBookmarkInput_InputAdapter : Adapter<CreateVideoBookmarkInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVideoBookmarkInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateVideoBookmarkInput,
  ) {
    // Absent leaves the key out of the JSON entirely, unlike Present(null), which writes
    // "broadcastID": null. The present() wrapper unwraps the Optional, so it must stay behind this
    // check.
    if (value.broadcastID is Optional.Present) {
      writer.name("broadcastID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.broadcastID)
    }
    if (value.channelID is Optional.Present) {
      writer.name("channelID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.channelID)
    }
    if (value.description is Optional.Present) {
      writer.name("description")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.description)
    }
    writer.name("medium")
    StringAdapter.toJson(writer, customScalarAdapters, value.medium)
    writer.name("platform")
    StringAdapter.toJson(writer, customScalarAdapters, value.platform)
  }
}
