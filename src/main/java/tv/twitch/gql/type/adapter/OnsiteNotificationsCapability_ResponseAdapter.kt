/*
 * Maps OnsiteNotificationsCapability between the enum and its JSON string, using safeValueOf to
 * read and rawValue to write, with no state kept between calls.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.OnsiteNotificationsCapability

object OnsiteNotificationsCapability_ResponseAdapter : Adapter<OnsiteNotificationsCapability> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnsiteNotificationsCapability {
    // A JSON null makes !! throw NullPointerException.
    val rawValue = reader.nextString()!!
    return OnsiteNotificationsCapability.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OnsiteNotificationsCapability,
  ) {
    // The output is a single scalar string.
    writer.value(value.rawValue)
  }
}
