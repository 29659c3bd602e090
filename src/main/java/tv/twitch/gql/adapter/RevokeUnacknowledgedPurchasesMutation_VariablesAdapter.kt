/*
 * Writes RevokeUnacknowledgedPurchasesMutation's single "input" variable through
 * RevokeUnacknowledgedPurchasesInput_InputAdapter, and cannot decode variables.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.RevokeUnacknowledgedPurchasesMutation
import tv.twitch.gql.type.adapter.RevokeUnacknowledgedPurchasesInput_InputAdapter

object RevokeUnacknowledgedPurchasesMutation_VariablesAdapter : Adapter<RevokeUnacknowledgedPurchasesMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RevokeUnacknowledgedPurchasesMutation {
    // Every call throws IllegalStateException, because this adapter has no reading path.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RevokeUnacknowledgedPurchasesMutation) {
    writer.name("input")
    // obj() opens and closes the JSON object around the fields the input adapter writes, under the
    // "input" key.
    RevokeUnacknowledgedPurchasesInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

