/*
 * Serializes ClipQuery's variables: "input" is always written as a string, while the optional
 * "includeClipIsFeatured" flag is written only when set, or as false when the adapter context asks
 * for default boolean values.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.ClipQuery

object ClipQuery_VariablesAdapter : Adapter<ClipQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipQuery) {
    writer.name("input")
    StringAdapter.toJson(writer, customScalarAdapters, value.input)
    // Optional.Present means the caller supplied a value. An absent value leaves the name out
    // unless the context flag below is on; for example, absent with the flag off writes only
    // "input".
    if (value.includeClipIsFeatured is Optional.Present) {
      writer.name("includeClipIsFeatured")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeClipIsFeatured)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("includeClipIsFeatured")
      // The default written here is the fixed value false.
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}

