/*
 * Serializes WhisperThreadQuery's only variable, thread. No key is written when thread is absent.
 * fromJson always throws because the adapter only writes variables.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.WhisperThreadQuery

object WhisperThreadQuery_VariablesAdapter : Adapter<WhisperThreadQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhisperThreadQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WhisperThreadQuery) {
    // Only Optional.Present is written. present() unwraps the value for StringAdapter, so the
    // wrapped value must be a non-null string.
    if (value.thread is Optional.Present) {
      writer.name("thread")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.thread)
    }
  }
}

