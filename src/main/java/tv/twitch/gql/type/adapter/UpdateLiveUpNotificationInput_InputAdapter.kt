/*
 * Serializes an UpdateLiveUpNotificationInput as two required string fields, liveUpNotification
 * then userID. It supports writing only, and fromJson always throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UpdateLiveUpNotificationInput

object UpdateLiveUpNotificationInput_InputAdapter : Adapter<UpdateLiveUpNotificationInput> {
  /**
   * Always throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLiveUpNotificationInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateLiveUpNotificationInput,
  ) {
    // Both fields go through StringAdapter in this fixed order, so liveUpNotification "n" and
    // userID "u" give "liveUpNotification":"n","userID":"u" inside the caller's object.
    writer.name("liveUpNotification")
    StringAdapter.toJson(writer, customScalarAdapters, value.liveUpNotification)
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
  }
}
