/*
 * Serializes the variables of GetRecommendedRaidableChannelsQuery to JSON, and only in that
 * direction, because fromJson always throws. channelName and includesFreeformTags are written on
 * every call. includeIsParticipatingDJ is written only when it was set, or as false when the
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
import com.apollographql.apollo3.api.present
import tv.twitch.gql.GetRecommendedRaidableChannelsQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
        "RedundantVisibilityModifier", "PrivatePropertyName", "UNCHECKED_CAST", "SpellCheckingInspection",
        "REDUNDANT_PROJECTION", "DEPRECATION")
public object GetRecommendedRaidableChannelsQuery_VariablesAdapter : Adapter<GetRecommendedRaidableChannelsQuery> {
  /**
   * Variables are only ever sent, so any attempt to read this type back fails immediately with
   * IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetRecommendedRaidableChannelsQuery = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetRecommendedRaidableChannelsQuery,
  ) {
    writer.name("channelName")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelName)
    writer.name("includesFreeformTags")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includesFreeformTags)
    // For example, if includeIsParticipatingDJ is absent and
    // serializeVariablesWithDefaultBooleanValues is off, only channelName and includesFreeformTags
    // are written, and the key is left out entirely.
    if (value.includeIsParticipatingDJ is Optional.Present) {
      writer.name("includeIsParticipatingDJ")
      // present() unwraps the Optional.Present, so the Boolean inside it is written rather than
      // the wrapper.
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeIsParticipatingDJ)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      // Absent value: write the default when the context asks for it
      writer.name("includeIsParticipatingDJ")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
