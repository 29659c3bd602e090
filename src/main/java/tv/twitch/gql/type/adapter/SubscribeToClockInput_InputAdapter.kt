/*
 * Writes a SubscribeToClockInput as one required websocketSessionID string inside an object the
 * caller has begun. Reading throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SubscribeToClockInput

object SubscribeToClockInput_InputAdapter : Adapter<SubscribeToClockInput> {
  /**
   * Any use in a response position throws, since inputs are only sent.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscribeToClockInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubscribeToClockInput,
  ) {
    // Required, so it is always written, and an empty id is sent as "".
    writer.name("websocketSessionID")
    StringAdapter.toJson(writer, customScalarAdapters, value.websocketSessionID)
  }
}
