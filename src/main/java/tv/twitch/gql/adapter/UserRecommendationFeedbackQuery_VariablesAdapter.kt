/*
 * Serializes the variables of the recommendation feedback query into JSON. It only writes:
 * fromJson always throws, because variables are never read back. itemType and limit are always
 * written. cursor and includeIsParticipatingDJ are written only when their Optional is Present,
 * with one fallback for the flag.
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
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.UserRecommendationFeedbackQuery
import tv.twitch.gql.type.Cursor

object UserRecommendationFeedbackQuery_VariablesAdapter: Adapter<UserRecommendationFeedbackQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserRecommendationFeedbackQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserRecommendationFeedbackQuery) {
    writer.name("itemType")
    StringAdapter.toJson(writer, customScalarAdapters, value.itemType)

    // When cursor is absent the key is left out. Present(null) writes "cursor": null through the
    // Cursor scalar adapter.
    if (value.cursor is Optional.Present) {
      writer.name("cursor")
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().present().toJson(writer, customScalarAdapters, value.cursor)
    }

    // limit is a non-optional Int and is written on every call.
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)

    // Present(true) writes true and Present(null) writes null, because NullableBooleanAdapter
    // accepts both.
    if (value.includeIsParticipatingDJ is Optional.Present) {
      writer.name("includeIsParticipatingDJ")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeIsParticipatingDJ)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      // An absent flag is written out with its default value when the context asks for it
      writer.name("includeIsParticipatingDJ")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
