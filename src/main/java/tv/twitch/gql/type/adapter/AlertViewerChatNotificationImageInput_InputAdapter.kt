/*
 * Serializes AlertViewerChatNotificationImageInput as GraphQL input. toJson writes id and url
 * every time and volume only when it is set. fromJson always throws, because an input object is
 * never read back from a response.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.AlertViewerChatNotificationImageInput

object AlertViewerChatNotificationImageInput_InputAdapter : Adapter<AlertViewerChatNotificationImageInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertViewerChatNotificationImageInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AlertViewerChatNotificationImageInput,
  ) {
    // Only name/value pairs are written here, so the caller must already have begun the enclosing
    // JSON object and must end it afterwards.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
    // An Optional.Absent volume leaves the key out entirely, whereas Optional.Present(null) writes
    // "volume": null, so the two produce different requests.
    if (value.volume is Optional.Present) {
      writer.name("volume")
      // present() unwraps the Optional before NullableIntAdapter writes the inner Int or a JSON
      // null.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.volume)
    }
  }
}
