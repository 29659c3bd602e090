/*
 * Writes the variables of a WhisperMessageQuery as JSON fields named thread, cursor and
 * numMessages, and refuses to read them back. Each field is written only when its Optional is
 * Present, so absent variables produce no key at all.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.WhisperMessageQuery
import tv.twitch.gql.type.Cursor
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object WhisperMessageQuery_VariablesAdapter : Adapter<WhisperMessageQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      WhisperMessageQuery {
    // Variables only travel from client to server, so reading them is rejected with an exception.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WhisperMessageQuery
  ) {
    // A Present value holding null still writes the key with a JSON null, because the wrapped
    // adapter is nullable.
    if (value.thread is Optional.Present) {
      writer.name("thread")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, value.thread)
    }
    if (value.cursor is Optional.Present) {
      // The cursor goes through whatever adapter is registered for the Cursor custom scalar, read
      // as String and made nullable.
      writer.name("cursor")
      ((customScalarAdapters.responseAdapterFor<String>(Cursor.type)).nullable()).present()
          .toJson(writer, customScalarAdapters, value.cursor)
    }
    if (value.numMessages is Optional.Present) {
      writer.name("numMessages")
      NullableIntAdapter.present().toJson(writer,
          customScalarAdapters, value.numMessages)
    }
  }
}
