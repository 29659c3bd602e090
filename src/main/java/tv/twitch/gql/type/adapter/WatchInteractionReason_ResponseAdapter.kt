/*
 * Reads a WatchInteractionReason from its JSON string and writes it back as the same string.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.WatchInteractionReason

object WatchInteractionReason_ResponseAdapter : Adapter<WatchInteractionReason> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WatchInteractionReason {
    // The !! throws if the reader returns null, so safeValueOf sees only real text.
    val rawValue = reader.nextString()!!
    return WatchInteractionReason.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WatchInteractionReason,
  ) {
    // rawValue is the written form.
    writer.value(value.rawValue)
  }
}
