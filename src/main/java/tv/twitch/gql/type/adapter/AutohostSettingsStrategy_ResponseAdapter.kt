/*
 * Converts AutohostSettingsStrategy between its enum form and the bare JSON string used in
 * GraphQL, using safeValueOf when reading and rawValue when writing.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.AutohostSettingsStrategy

object AutohostSettingsStrategy_ResponseAdapter : Adapter<AutohostSettingsStrategy> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutohostSettingsStrategy {
    // The !! turns a null from the reader into a thrown exception.
    val rawValue = reader.nextString()!!
    return AutohostSettingsStrategy.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AutohostSettingsStrategy,
  ) {
    writer.value(value.rawValue)
  }
}
