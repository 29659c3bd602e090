/*
 * Turns the variables of a DiscoveryTabQuery into JSON name/value pairs, and refuses to read them
 * back. The caller must already have opened a JSON object, since only names and values are written
 * here. Required fields are always written in a fixed order, while Optional fields are written
 * only when present, except two booleans that can fall back to an explicit false.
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

import tv.twitch.gql.DiscoveryTabQuery
import tv.twitch.gql.type.Cursor

object DiscoveryTabQuery_VariablesAdapter : Adapter<DiscoveryTabQuery> {
  /**
   * Variables only flow outward, so any attempt to decode this type throws instead of returning a
   * value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryTabQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DiscoveryTabQuery) {
    writer.name("requestId")
    StringAdapter.toJson(writer, customScalarAdapters, value.requestId)
    writer.name("language")
    StringAdapter.toJson(writer, customScalarAdapters, value.language)
    writer.name("langWeightedCCU")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.langWeightedCCU)
    writer.name("includesFreeformTags")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includesFreeformTags)
    writer.name("includeGuestStarSessionDetails")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeGuestStarSessionDetails)
    // A Present value may wrap null, so the nullable adapter is used; when it is absent, the key
    // is left out, or written as false if the adapter context asks for default boolean values.
    if (value.includeClipIsFeatured is Optional.Present) {
      writer.name("includeClipIsFeatured")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeClipIsFeatured)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("includeClipIsFeatured")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
    // Unlike the booleans, an absent cursor has no fallback and its key is simply omitted; the
    // String adapter for the Cursor custom scalar is looked up in customScalarAdapters on each
    // call.
    if (value.shelfCursor is Optional.Present) {
      writer.name("shelfCursor")
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().present().toJson(writer, customScalarAdapters, value.shelfCursor)
    }
    writer.name("includeFeaturedStreams")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeFeaturedStreams)
    writer.name("shelfItemsCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.shelfItemsCount)
    if (value.includeIsParticipatingDJ is Optional.Present) {
      writer.name("includeIsParticipatingDJ")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeIsParticipatingDJ)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("includeIsParticipatingDJ")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
