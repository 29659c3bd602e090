/*
 * Writes the query's variables as JSON fields and is only used for output, so reading throws. A
 * variable is written only when its Optional is Present, and Absent ones are left out. The one
 * exception is includeClipIsFeatured, which can get a fallback value when it is absent.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.BriefsForCreatorQuery
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.adapter.StoryFeatureCapability_ResponseAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object BriefsForCreatorQuery_VariablesAdapter : Adapter<BriefsForCreatorQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BriefsForCreatorQuery {
    // Variables are only ever serialized, so every call to this method throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BriefsForCreatorQuery) {
    if (value.first is Optional.Present) {
      writer.name("first")
      // present() unwraps the Optional, and a Present(null) still writes the key with a JSON null.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
    }
    if (value.after is Optional.Present) {
      // after uses the Cursor scalar adapter from customScalarAdapters, wrapped so that it allows
      // null.
      writer.name("after")
      ((customScalarAdapters.responseAdapterFor<String>(Cursor.type)).nullable()).present().toJson(writer, customScalarAdapters, value.after)
    }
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
