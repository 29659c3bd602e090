/*
 * Writes the single string variable threadID of RemoveWhisperThreadWhitelistMutation as a JSON
 * field. Any attempt to read variables back fails with IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.RemoveWhisperThreadWhitelistMutation

object RemoveWhisperThreadWhitelistMutation_VariablesAdapter : Adapter<RemoveWhisperThreadWhitelistMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveWhisperThreadWhitelistMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveWhisperThreadWhitelistMutation) {
    writer.name("threadID")
    // StringAdapter is the non-null variant, so threadID is always written as a string and never
    // omitted.
    StringAdapter.toJson(writer, customScalarAdapters, value.threadID)
  }
}

