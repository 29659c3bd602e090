/*
 * Writes the FeedItemsQuery variables into the JSON object the caller has opened, and refuses to
 * decode them. The input object is handed to its own input adapter. The two optional booleans are
 * written when present, or as false when the adapter context asks for default boolean values.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

import tv.twitch.gql.FeedItemsQuery
import tv.twitch.gql.type.adapter.FeedItemsInput_InputAdapter

object FeedItemsQuery_VariablesAdapter : Adapter<FeedItemsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedItemsQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: FeedItemsQuery) {
    writer.name("input")
    // obj() wraps the input adapter so the nested input is written as its own JSON object under
    // the input key.
    FeedItemsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    writer.name("includesFreeformTags")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includesFreeformTags)
    if (value.includeClipIsFeatured is Optional.Present) {
      writer.name("includeClipIsFeatured")
      // Here the Present value goes through the non-nullable boolean adapter, so it is expected to
      // hold true or false, not null.
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeClipIsFeatured)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("includeClipIsFeatured")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
    // Same rule as above: when the value is absent and the context flag is set, false is written
    // explicitly.
    if (value.includeIsParticipatingDJ is Optional.Present) {
      writer.name("includeIsParticipatingDJ")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeIsParticipatingDJ)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("includeIsParticipatingDJ")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
