/*
 * Writes AlertViewerChatNotificationSoundInput as GraphQL input fields. fromJson throws because
 * this shape is only sent, never received.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.AlertViewerChatNotificationSoundInput

object AlertViewerChatNotificationSoundInput_InputAdapter : Adapter<AlertViewerChatNotificationSoundInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertViewerChatNotificationSoundInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AlertViewerChatNotificationSoundInput,
  ) {
    // The three keys are written unconditionally and in this fixed order, inside an object the
    // caller has already opened.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
    // Here volume is a plain Int rather than an Optional as in the image input, so it is always
    // sent and is never null.
    writer.name("volume")
    IntAdapter.toJson(writer, customScalarAdapters, value.volume)
  }
}
