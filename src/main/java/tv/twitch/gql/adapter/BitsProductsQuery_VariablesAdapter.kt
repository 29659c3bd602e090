/*
 * Serializes the variables of BitsProductsQuery as a single boolean "shouldGetOfferID" entry;
 * fromJson always throws, so the adapter is write-only.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.BitsProductsQuery

object BitsProductsQuery_VariablesAdapter : Adapter<BitsProductsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BitsProductsQuery {
    // These variables are only produced, never parsed, so reading them always fails with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BitsProductsQuery) {
    // BooleanAdapter is not nullable-wrapped, so the flag is always written as true or false.
    writer.name("shouldGetOfferID")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldGetOfferID)
  }
}

