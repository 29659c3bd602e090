/*
 * Serializes the variables of SpendPrimeSubscriptionCreditMutation as one "input" object whose
 * fields SpendSubscriptionCreditInput_InputAdapter writes, and refuses to read those variables
 * back.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SpendPrimeSubscriptionCreditMutation
import tv.twitch.gql.type.adapter.SpendSubscriptionCreditInput_InputAdapter

object SpendPrimeSubscriptionCreditMutation_VariablesAdapter : Adapter<SpendPrimeSubscriptionCreditMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SpendPrimeSubscriptionCreditMutation {
    // Variables only travel from the client to the server, so any attempt to parse them throws
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SpendPrimeSubscriptionCreditMutation) {
    writer.name("input")
    // obj() wraps the input adapter so its fields are written inside an object's braces under the
    // "input" key.
    SpendSubscriptionCreditInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

