/*
 * Builds the JSON variables for ClipsByUserQuery and refuses to parse them. An Optional.Absent
 * variable is skipped entirely, whereas Optional.Present(null) produces the key with a null value.
 * For example, limit = Present(null) with everything else absent writes only "limit": null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

import tv.twitch.gql.ClipsByUserQuery
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.adapter.UserClipsInput_InputAdapter

object ClipsByUserQuery_VariablesAdapter : Adapter<ClipsByUserQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipsByUserQuery {
    // Parsing variables is never expected, so this always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipsByUserQuery) {
    if (value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name)
    }
    if (value.input is Optional.Present) {
      writer.name("input")
      // The nested input object goes through UserClipsInput_InputAdapter; obj() supplies its
      // braces, and nullable() lets a present null through.
      UserClipsInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.input)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
    if (value.cursor is Optional.Present) {
      writer.name("cursor")
      // The cursor adapter is whatever was registered for the Cursor custom scalar, typed as
      // String.
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().present().toJson(writer, customScalarAdapters, value.cursor)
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
