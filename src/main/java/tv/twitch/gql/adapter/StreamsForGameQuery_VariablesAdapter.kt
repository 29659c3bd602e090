package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.StreamsForGameQuery
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.adapter.Language_ResponseAdapter
import tv.twitch.gql.type.adapter.RecommendationsContext_InputAdapter
import tv.twitch.gql.type.adapter.StreamSort_ResponseAdapter

/**
 * @see StreamsForGameQuery
 */
object StreamsForGameQuery_VariablesAdapter : Adapter<StreamsForGameQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamsForGameQuery {
    // Variables are only ever written, never parsed, so reading them always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamsForGameQuery) {
    // Only Present values are written; an Absent field is left out entirely, which differs from
    // sending an explicit null.
    if (value.name is Optional.Present) {
      writer.name("name")
      Adapters._present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters,
          value.name)
    }
    if (value.first is Optional.Present) {
      writer.name("first")
      Adapters._present(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters,
          value.first)
    }
    if (value.cursor is Optional.Present) {
      writer.name("cursor")
      // The cursor adapter is looked up at run time through customScalarAdapters, so a Cursor
      // adapter must be registered there.
      Adapters._present(Adapters._nullable(customScalarAdapters.responseAdapterFor(Cursor.type))).toJson(writer,
          customScalarAdapters, value.cursor)
    }
    if (value.languages is Optional.Present) {
      writer.name("languages")
      Adapters._present(Adapters._nullable(Adapters._list(Language_ResponseAdapter))).toJson(writer,
          customScalarAdapters, value.languages)
    }
    if (value.tags is Optional.Present) {
      writer.name("tags")
      Adapters._present(Adapters._nullable(Adapters._list(Adapters.StringAdapter))).toJson(writer,
          customScalarAdapters, value.tags)
    }
    if (value.freeformTags is Optional.Present) {
      writer.name("freeformTags")
      Adapters._present(Adapters._nullable(Adapters._list(Adapters.StringAdapter))).toJson(writer,
          customScalarAdapters, value.freeformTags)
    }
    // This flag is not Optional, so it is always written.
    writer.name("includesFreeformTags")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.includesFreeformTags)
    if (value.sort is Optional.Present) {
      writer.name("sort")
      Adapters._present(Adapters._nullable(StreamSort_ResponseAdapter)).toJson(writer,
          customScalarAdapters, value.sort)
    }
    if (value.requestID is Optional.Present) {
      writer.name("requestID")
      Adapters._present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters,
          value.requestID)
    }
    if (value.recommendationsContext is Optional.Present) {
      writer.name("recommendationsContext")
      Adapters._present(Adapters._nullable(Adapters._obj(RecommendationsContext_InputAdapter, false))).toJson(writer,
          customScalarAdapters, value.recommendationsContext)
    }
    // Always written, like includesFreeformTags.
    writer.name("includeGuestStarSessionDetails")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.includeGuestStarSessionDetails)
    if (value.includeIsParticipatingDJ is Optional.Present) {
      writer.name("includeIsParticipatingDJ")
      Adapters._present(Adapters.NullableBooleanAdapter).toJson(writer, customScalarAdapters,
          value.includeIsParticipatingDJ)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("includeIsParticipatingDJ")
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
