/*
 * Writes the variables of a BriefsForViewersQuery as JSON fields, while reading variables back is
 * refused. channelID is always written. first, after and capabilities are written only when they
 * are Optional.Present, so an Absent value leaves its name out entirely. includeClipIsFeatured
 * follows the same rule, except that an absent value is written as false when the adapter context
 * asks for default boolean values.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.BriefsForViewersQuery
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.StoryFeatureCapability
import tv.twitch.gql.type.adapter.StoryFeatureCapability_ResponseAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object BriefsForViewersQuery_VariablesAdapter: Adapter<BriefsForViewersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BriefsForViewersQuery {
    // Variables are only ever serialized, so any attempt to read them as output throws at once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BriefsForViewersQuery) {
    // Field (channelID)
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    // Field (first)
    if (value.first is Optional.Present) {
      writer.name("first")
      // A Present value that holds null still writes the name, followed by a JSON null, which
      // differs from leaving the field out.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first as Optional.Present<Int?>)
    }
    // Field (after)
    if (value.after is Optional.Present) {
      // The cursor goes through the custom scalar adapter for Cursor. nullable() allows a Present
      // null, and present() unwraps the Optional.
      writer.name("after")
      ((customScalarAdapters.responseAdapterFor<String>(Cursor.type)).nullable()).present().toJson(writer, customScalarAdapters, value.after as Optional.Present<String?>)
    }
    // Field (capabilities)
    if (value.capabilities is Optional.Present) {
      writer.name("capabilities")
      // Each capability is written with the enum's adapter inside a JSON array. A Present null
      // writes null rather than an empty array.
      StoryFeatureCapability_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.capabilities as Optional.Present<List<StoryFeatureCapability>?>)
    }
    // Field (includeClipIsFeatured)
    when {
      // The when has no else branch, so an absent value with the context flag off writes nothing.
      value.includeClipIsFeatured is Optional.Present -> {
        writer.name("includeClipIsFeatured")
        NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeClipIsFeatured as Optional.Present<Boolean?>)
      }
      // With the flag on, an absent includeClipIsFeatured is sent explicitly as false instead of
      // being omitted.
      customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues -> {
        writer.name("includeClipIsFeatured")
        BooleanAdapter.toJson(writer, customScalarAdapters, false)
      }
    }
  }
}
