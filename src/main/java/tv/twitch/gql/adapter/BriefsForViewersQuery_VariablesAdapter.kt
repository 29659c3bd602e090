package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.BriefsForViewersQuery
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.StoryFeatureCapability
import tv.twitch.gql.type.adapter.StoryFeatureCapability_ResponseAdapter

object BriefsForViewersQuery_VariablesAdapter: Adapter<BriefsForViewersQuery> {
  /**
   * Variables are only ever written, never parsed, so reading always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BriefsForViewersQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes only the variables that are set. An Optional.Absent field is left out entirely, so the
   * server applies its own default. Optional.Present(null) writes an explicit null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BriefsForViewersQuery) {
    // Field (channelID)
    writer.name("channelID")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    // Field (first)
    if (value.first is Optional.Present) {
      writer.name("first")
      // The cast is checked by the is test above. The inner adapter then writes the present value,
      // which may be null.
      Adapters._present(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, value.first as Optional.Present<Int?>)
    }
    // Field (after)
    if (value.after is Optional.Present) {
      writer.name("after")
      Adapters._present(Adapters._nullable(customScalarAdapters.responseAdapterFor<String>(Cursor.type))).toJson(writer, customScalarAdapters, value.after as Optional.Present<String?>)
    }
    // Field (capabilities)
    if (value.capabilities is Optional.Present) {
      writer.name("capabilities")
      Adapters._present(Adapters._nullable(Adapters._list(StoryFeatureCapability_ResponseAdapter))).toJson(writer, customScalarAdapters, value.capabilities as Optional.Present<List<StoryFeatureCapability>?>)
    }
    // Field (includeClipIsFeatured)
    when {
      value.includeClipIsFeatured is Optional.Present -> {
        writer.name("includeClipIsFeatured")
        Adapters._present(Adapters.NullableBooleanAdapter).toJson(writer, customScalarAdapters, value.includeClipIsFeatured as Optional.Present<Boolean?>)
      }
      customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues -> {
        writer.name("includeClipIsFeatured")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, false)
      }
    }
  }
}
