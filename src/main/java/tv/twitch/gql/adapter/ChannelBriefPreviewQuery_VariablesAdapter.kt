/*
 * Writes the variables of ChannelBriefPreviewQuery as JSON name/value pairs and only works in that
 * direction, since reading throws IllegalStateException. channelID is always written and
 * capabilities only when set. includeClipIsFeatured is written when set, or as false when the
 * adapter context asks for default boolean values.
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
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.ChannelBriefPreviewQuery
import tv.twitch.gql.type.adapter.StoryFeatureCapability_ResponseAdapter

object ChannelBriefPreviewQuery_VariablesAdapter : Adapter<ChannelBriefPreviewQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelBriefPreviewQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChannelBriefPreviewQuery,
  ) {
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)

    // An absent Optional leaves the capabilities name out entirely rather than writing null.
    // present() unwraps the value before the list adapter writes each element.
    if (value.capabilities is Optional.Present) {
      writer.name("capabilities")
      StoryFeatureCapability_ResponseAdapter.list().present()
          .toJson(writer, customScalarAdapters, value.capabilities)
    }
    if (value.includeClipIsFeatured is Optional.Present) {
      writer.name("includeClipIsFeatured")
      BooleanAdapter.present()
          .toJson(writer, customScalarAdapters, value.includeClipIsFeatured)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("includeClipIsFeatured")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }

  }
}
