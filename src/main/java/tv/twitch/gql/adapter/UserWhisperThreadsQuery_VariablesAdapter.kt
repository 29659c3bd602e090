/*
 * Writes the whisper-threads query's variables as JSON fields for a request. Reading variables
 * back is not supported, so the adapter only works in the writing direction.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.UserWhisperThreadsQuery
import tv.twitch.gql.type.Cursor

object UserWhisperThreadsQuery_VariablesAdapter : Adapter<UserWhisperThreadsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserWhisperThreadsQuery {
    // Every call throws IllegalStateException, because variables are only ever serialized.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserWhisperThreadsQuery) {
    // limit is required and always written as a plain integer.
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)
    // An Absent cursor leaves the key out entirely. Present(null) still writes "cursor": null
    // through the nullable wrapper.
    if (value.cursor is Optional.Present) {
      writer.name("cursor")
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().present().toJson(writer, customScalarAdapters, value.cursor)
    }
  }
}

