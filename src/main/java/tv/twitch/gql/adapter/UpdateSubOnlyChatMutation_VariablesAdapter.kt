/*
 * Writes the sub-only-chat mutation's variables as one JSON entry, input, holding the
 * subscription-product input object; parsing them throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateSubOnlyChatMutation
import tv.twitch.gql.type.adapter.UpdateSubscriptionProductInput_InputAdapter

object UpdateSubOnlyChatMutation_VariablesAdapter : Adapter<UpdateSubOnlyChatMutation> {
  /**
   * Variables are sent and never received, so this path always throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSubOnlyChatMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSubOnlyChatMutation) {
    // Only the name is written here; obj() opens and closes the nested object, while the outer
    // object belongs to the caller.
    writer.name("input")
    UpdateSubscriptionProductInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

