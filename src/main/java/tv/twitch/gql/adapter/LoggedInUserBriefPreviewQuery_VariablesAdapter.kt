/*
 * Serializes the variables of LoggedInUserBriefPreviewQuery as named JSON values and supports
 * writing only. Variables set as Optional.Present are written; absent ones are skipped, except
 * that includeClipIsFeatured can fall back to a default of false.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.LoggedInUserBriefPreviewQuery
import tv.twitch.gql.type.adapter.StoryFeatureCapability_ResponseAdapter

object LoggedInUserBriefPreviewQuery_VariablesAdapter : Adapter<LoggedInUserBriefPreviewQuery> {
  /**
   * Variables are only ever sent, so reading them back is rejected with an IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoggedInUserBriefPreviewQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoggedInUserBriefPreviewQuery,
  ) {
    // An absent capabilities is left out entirely, while a Present value is written even when it
    // wraps null, as JSON null or as a list of capability values.
    if (value.capabilities is Optional.Present) {
      writer.name("capabilities")
      StoryFeatureCapability_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.capabilities)
    }
    if (value.includeClipIsFeatured is Optional.Present) {
      writer.name("includeClipIsFeatured")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeClipIsFeatured)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("includeClipIsFeatured")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
