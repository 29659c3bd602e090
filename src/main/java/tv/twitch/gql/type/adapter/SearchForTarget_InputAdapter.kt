/*
 * Serializes SearchForTarget for a request. The required index sits between the optional cursor
 * and limit, and is written by the SearchIndex enum adapter as its raw string. fromJson throws,
 * because this type is input only.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.SearchForTarget

object SearchForTarget_InputAdapter : Adapter<SearchForTarget> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForTarget =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchForTarget,
  ) {
    // An Absent cursor leaves the key out entirely, while Present(null) writes "cursor": null.
    if (value.cursor is Optional.Present) {
      writer.name("cursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.cursor)
    }
    writer.name("index")
    // index is always written, as value.index.rawValue through SearchIndex_ResponseAdapter.
    SearchIndex_ResponseAdapter.toJson(writer, customScalarAdapters, value.index)
    if (value.limit is Optional.Present) {
      writer.name("limit")
      // limit is passed through as given, with no bounds check here.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
  }
}
