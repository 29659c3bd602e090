/*
 * Serializes the variables of PurchasableOfferQuery as a single "params" entry, whose value the
 * PurchasableOfferParams input adapter writes. Reading variables back is not supported.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.PurchasableOfferQuery
import tv.twitch.gql.type.adapter.PurchasableOfferParams_InputAdapter

object PurchasableOfferQuery_VariablesAdapter : Adapter<PurchasableOfferQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchasableOfferQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchasableOfferQuery) {
    // Only a name and its value are emitted, so the caller must already have opened the enclosing
    // JSON object on the writer.
    writer.name("params")
    PurchasableOfferParams_InputAdapter.obj().toJson(writer, customScalarAdapters, value.params)
  }
}

