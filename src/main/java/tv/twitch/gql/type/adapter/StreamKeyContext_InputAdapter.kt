/*
 * Writes a StreamKeyContext whose only field, category, is optional. An unset category therefore
 * yields no keys inside the caller's object. Reading throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.StreamKeyContext

object StreamKeyContext_InputAdapter : Adapter<StreamKeyContext> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamKeyContext =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StreamKeyContext,
  ) {
    // Absent leaves category out of the JSON entirely. Present(null) writes "category": null,
    // which the server can treat differently from leaving it out.
    if (value.category is Optional.Present) {
      writer.name("category")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.category)
    }
  }
}
