/*
 * Writes an UpdateWhisperThreadInput as name/value pairs into a JSON object begun by the caller,
 * for sending as a GraphQL mutation argument. Four boolean flags and lastReadMessageID are
 * optional and emitted only when Present. threadID is the required identifier and is always
 * written at the end.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.UpdateWhisperThreadInput

object UpdateWhisperThreadInput_InputAdapter : Adapter<UpdateWhisperThreadInput> {
  /**
   * Always throws, because an input type is serialized only and has no JSON reading path.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateWhisperThreadInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateWhisperThreadInput) {
    if (value.isArchived is Optional.Present) {
      writer.name("isArchived")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isArchived)
    }

    if (value.isMuted is Optional.Present) {
      writer.name("isMuted")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isMuted)
    }

    if (value.isSpam is Optional.Present) {
      writer.name("isSpam")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isSpam)
    }

    // Present(null) here sends an explicit lastReadMessageID: null, which differs from leaving the
    // field Absent and omitting the key.
    if (value.lastReadMessageID is Optional.Present) {
      writer.name("lastReadMessageID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.lastReadMessageID)
    }

    if (value.removeWhitelist is Optional.Present) {
      writer.name("removeWhitelist")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.removeWhitelist)
    }

    // Written unconditionally, so an input with every optional field Absent produces threadID
    // alone.
    writer.name("threadID")
    StringAdapter.toJson(writer, customScalarAdapters, value.threadID)
  }
}
