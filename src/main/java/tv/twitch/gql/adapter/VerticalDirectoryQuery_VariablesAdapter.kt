/*
 * Serializes the variables of VerticalDirectoryQuery into name/value pairs of a JSON object;
 * reading variables back is not supported. The six required variables are always written. The two
 * Optional booleans are written only when present, or as false when the adapter context asks for
 * default boolean values.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.VerticalDirectoryQuery
import tv.twitch.gql.type.adapter.RecommendationsContext_InputAdapter

object VerticalDirectoryQuery_VariablesAdapter : Adapter<VerticalDirectoryQuery> {
  /**
   * Variables only go from client to server, so the reading direction throws instead of building a
   * query.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VerticalDirectoryQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: VerticalDirectoryQuery,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("recommendationsContext")
    // The recommendations context input object is written by its own input adapter, and obj()
    // supplies its braces.
    RecommendationsContext_InputAdapter.obj().toJson(writer, customScalarAdapters, value.recommendationsContext)
    writer.name("contentMin")
    IntAdapter.toJson(writer, customScalarAdapters, value.contentMin)
    writer.name("contentMax")
    IntAdapter.toJson(writer, customScalarAdapters, value.contentMax)
    writer.name("includesFreeformTags")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includesFreeformTags)
    writer.name("includeGuestStarSessionDetails")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeGuestStarSessionDetails)
    // There are three cases. Present writes the held value, which may be null. Absent with
    // serializeVariablesWithDefaultBooleanValues set writes false. Absent otherwise leaves the key
    // out entirely. For example, Absent plus the flag yields includeClipIsFeatured: false.
    if (value.includeClipIsFeatured is Optional.Present) {
      writer.name("includeClipIsFeatured")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.includeClipIsFeatured)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("includeClipIsFeatured")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
    // This follows the same three-way rule as includeClipIsFeatured.
    if (value.includeIsParticipatingDJ is Optional.Present) {
      writer.name("includeIsParticipatingDJ")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.includeIsParticipatingDJ)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("includeIsParticipatingDJ")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
