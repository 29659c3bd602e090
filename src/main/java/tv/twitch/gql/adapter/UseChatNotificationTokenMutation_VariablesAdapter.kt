/*
 * Writes the mutation's variables as JSON name/value pairs and refuses to read them back. The two
 * required strings always come first, and the two optional fields follow only when they carry a
 * value.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.UseChatNotificationTokenMutation
import tv.twitch.gql.type.adapter.AlertViewerCustomizationSelectionInput_InputAdapter

object UseChatNotificationTokenMutation_VariablesAdapter : Adapter<UseChatNotificationTokenMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UseChatNotificationTokenMutation {
    // Any call fails, so these variables can only be serialized and never parsed.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Only the field names and values are emitted here, with no object start or end.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UseChatNotificationTokenMutation)  {
    writer.name("channelLogin")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelLogin)
    writer.name("tokenID")
    StringAdapter.toJson(writer, customScalarAdapters, value.tokenID)
    // Optional variables are only written when a value was supplied
    if (value.message is Optional.Present) {
      writer.name("message")
      // present() unwraps the Optional, so an explicitly supplied null is written as JSON null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.message)
    }
    if (value.selection is Optional.Present) {
      writer.name("selection")
      // Unwrapping with present() comes first, then nullable() allows null, and the input-object
      // adapter writes any non-null selection as a nested object.
      AlertViewerCustomizationSelectionInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.selection)
    }
  }
}
