/*
 * Writes AcknowledgeSubscriptionStateInput as JSON for a request, emitting its subscriptionID as
 * one string field. Parsing is not supported.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.AcknowledgeSubscriptionStateInput

object AcknowledgeSubscriptionStateInput_InputAdapter : Adapter<AcknowledgeSubscriptionStateInput> {
  /**
   * Reading throws IllegalStateException because this type may only appear as input, never in a
   * response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcknowledgeSubscriptionStateInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AcknowledgeSubscriptionStateInput,
  ) {
    // The field name goes before its value, inside an object the caller has already opened.
    writer.name("subscriptionID")
    StringAdapter.toJson(writer, customScalarAdapters, value.subscriptionID)
  }
}
