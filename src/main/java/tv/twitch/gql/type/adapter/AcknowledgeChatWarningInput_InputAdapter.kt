/*
 * Serializes AcknowledgeChatWarningInput into operation variables as a single channelID string
 * field. The adapter only writes and never reads.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.AcknowledgeChatWarningInput

object AcknowledgeChatWarningInput_InputAdapter : Adapter<AcknowledgeChatWarningInput> {
  /**
   * Input types are only sent, so any attempt to parse one from a response throws
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcknowledgeChatWarningInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AcknowledgeChatWarningInput,
  ) {
    // No object is opened here, so the caller must already be inside one.
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
  }
}
