/*
 * Serializes the single variable of AcknowledgeSubscriptionMutation: its input, written under the
 * key input through the AcknowledgeSubscriptionStateInput adapter.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AcknowledgeSubscriptionMutation
import tv.twitch.gql.type.adapter.AcknowledgeSubscriptionStateInput_InputAdapter

object AcknowledgeSubscriptionMutation_VariablesAdapter : Adapter<AcknowledgeSubscriptionMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcknowledgeSubscriptionMutation {
    // Any attempt to read these variables from JSON ends in IllegalStateException; this adapter
    // works in one direction only.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcknowledgeSubscriptionMutation) {
    writer.name("input")
    // Wrapped with obj() so the nested input is written as its own JSON object.
    AcknowledgeSubscriptionStateInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

