/*
 * Serializes the variables of PurchaseOfferMutation as one "input" entry and hands the value to
 * the PurchaseOfferInput input adapter. The fromJson direction is not supported and always throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.PurchaseOfferMutation
import tv.twitch.gql.type.adapter.PurchaseOfferInput_InputAdapter

object PurchaseOfferMutation_VariablesAdapter : Adapter<PurchaseOfferMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseOfferMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseOfferMutation) {
    // Only a name and its value are emitted, so the enclosing JSON object must already be open on
    // the writer.
    writer.name("input")
    PurchaseOfferInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

