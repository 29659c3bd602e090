/*
 * Serializes the variables of VideoCommentsQuery. vodId is always written; after and
 * contentOffsetSeconds are written only when they hold Optional.Present, so an absent value leaves
 * its key out of the JSON. Reading variables back throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.VideoCommentsQuery
import tv.twitch.gql.type.Cursor

object VideoCommentsQuery_VariablesAdapter : Adapter<VideoCommentsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VideoCommentsQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: VideoCommentsQuery,
  ) {
    writer.name("vodId")
    StringAdapter.toJson(writer, customScalarAdapters, value.vodId)
    if (value.after is Optional.Present) {
      writer.name("after")
      // The Cursor custom scalar adapter is looked up in customScalarAdapters, so its JSON form
      // depends on what is registered there; nullable() allows a present null cursor.
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().present().toJson(writer,
          customScalarAdapters, value.after)
    }
    // Absent leaves the key out with no fallback value, while Present(null) writes an explicit
    // null.
    if (value.contentOffsetSeconds is Optional.Present) {
      writer.name("contentOffsetSeconds")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.contentOffsetSeconds)
    }
  }
}
