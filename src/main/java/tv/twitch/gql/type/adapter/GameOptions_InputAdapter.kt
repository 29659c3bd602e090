/*
 * Serializes a GameOptions into GraphQL input JSON; decoding throws because the type is
 * input-only. Every field is optional and is written only when its Optional is Present. Absent
 * omits the key, and Present(null) writes null.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.GameOptions

object GameOptions_InputAdapter : Adapter<GameOptions> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameOptions
      = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameOptions,
  ) {
    if (value.locale is Optional.Present) {
      writer.name("locale")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.locale)
    }
    if (value.recommendationsContext is Optional.Present) {
      writer.name("recommendationsContext")
      // The nested recommendations context is optional here. FeedItemsInput uses the same adapter
      // without nullable() or present(), so there it is always written.
      RecommendationsContext_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.recommendationsContext)
    }
    // requestID is optional here, whereas FeedItemsInput writes its requestID through the non-null
    // StringAdapter.
    if (value.requestID is Optional.Present) {
      writer.name("requestID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.requestID)
    }
    if (value.sort is Optional.Present) {
      writer.name("sort")
      GameSort_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.sort)
    }
    if (value.tags is Optional.Present) {
      writer.name("tags")
      // tags is a JSON array of non-null strings. For example, Present(listOf("a", "b")) writes
      // "tags":["a","b"], while Present(null) writes "tags":null.
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.tags)
    }
  }
}
