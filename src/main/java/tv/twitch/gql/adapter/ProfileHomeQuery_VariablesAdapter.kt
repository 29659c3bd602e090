/*
 * Serializes the variables of ProfileHomeQuery as name/value pairs into a JSON object the caller
 * has already opened. fromJson always throws, so the adapter only writes. Five fields are written
 * in a fixed order: user only when present, recommendationsContext and includesFreeformTags
 * always, and two optional flags. Each flag is written as given, or when absent is filled with
 * false if the adapter context asks for default boolean values.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.ProfileHomeQuery
import tv.twitch.gql.type.adapter.RecommendationsContext_InputAdapter

object ProfileHomeQuery_VariablesAdapter : Adapter<ProfileHomeQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileHomeQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileHomeQuery) {
    // user has no default branch, so an absent user never appears in the JSON.
    if (value.user is Optional.Present) {
      writer.name("user")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.user)
    }
    writer.name("recommendationsContext")
    // obj() wraps the input-type adapter so the context is written as a nested JSON object under
    // this key.
    RecommendationsContext_InputAdapter.obj().toJson(writer, customScalarAdapters, value.recommendationsContext)
    writer.name("includesFreeformTags")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includesFreeformTags)
    if (value.includeClipIsFeatured is Optional.Present) {
      writer.name("includeClipIsFeatured")
      // The nullable adapter lets a present-but-null value go out as an explicit JSON null, unlike
      // an absent one.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeClipIsFeatured)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      // absent value: write the default when the context asks for defaults
      writer.name("includeClipIsFeatured")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
    if (value.includeIsParticipatingDJ is Optional.Present) {
      writer.name("includeIsParticipatingDJ")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeIsParticipatingDJ)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      // This follows the same rule as includeClipIsFeatured: Absent with the flag on gives
      // "includeIsParticipatingDJ": false, and with the flag off the key is left out.
      writer.name("includeIsParticipatingDJ")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
