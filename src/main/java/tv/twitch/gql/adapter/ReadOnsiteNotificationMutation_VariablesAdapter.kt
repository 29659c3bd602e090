/*
 * Serializes the variables of ReadOnsiteNotificationMutation. toJson writes the single input field
 * through the read-notifications input adapter, which obj() wraps in its own braces. fromJson
 * throws IllegalStateException on every call, so the adapter can only write.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ReadOnsiteNotificationMutation
import tv.twitch.gql.type.adapter.ReadNotificationsInput_InputAdapter

object ReadOnsiteNotificationMutation_VariablesAdapter : Adapter<ReadOnsiteNotificationMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReadOnsiteNotificationMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReadOnsiteNotificationMutation) {
    // The caller must already have opened the surrounding JSON object, since this writes a bare
    // name.
    writer.name("input")
    ReadNotificationsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

