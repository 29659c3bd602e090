/*
 * Serializes the variables of BriefPreviewsWithOrderQuery into request JSON; reading variables
 * back is not supported, and fromJson always throws IllegalStateException. limit and offset are
 * always written, while the optional arguments are written only when they hold a value, with
 * includeClipIsFeatured falling back to an explicit false when the adapter context asks for
 * default Boolean values.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.BriefPreviewsWithOrderQuery
import tv.twitch.gql.type.adapter.StoryFeatureCapability_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object BriefPreviewsWithOrderQuery_VariablesAdapter : Adapter<BriefPreviewsWithOrderQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BriefPreviewsWithOrderQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: BriefPreviewsWithOrderQuery) {
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)
    writer.name("offset")
    IntAdapter.toJson(writer, customScalarAdapters, value.offset)
    // When capabilities is absent the key is left out entirely rather than written as null.
    if (value.capabilities is Optional.Present) {
      writer.name("capabilities")
      // present() unwraps the Optional.Present value before the list adapter writes each
      // StoryFeatureCapability.
      StoryFeatureCapability_ResponseAdapter.list().present().toJson(writer, customScalarAdapters, value.capabilities)
    }
    if (value.includeClipIsFeatured is Optional.Present) {
      writer.name("includeClipIsFeatured")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeClipIsFeatured)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("includeClipIsFeatured")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
