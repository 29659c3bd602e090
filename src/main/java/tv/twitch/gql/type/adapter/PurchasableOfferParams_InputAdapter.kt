/*
 * Serializes PurchasableOfferParams for a GraphQL request, and deserializing throws because this
 * type is input-only. Only offerID is unconditional. Every other key is written only when its
 * Optional is Present, so a value that holds just an offer ID produces a single-key object.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.PurchasableOfferParams

object PurchasableOfferParams_InputAdapter : Adapter<PurchasableOfferParams> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchasableOfferParams {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PurchasableOfferParams,
  ) {
    if (value.countryCode is Optional.Present) {
      writer.name("countryCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.countryCode)
    }
    if (value.giftRecipientIDs is Optional.Present) {
      writer.name("giftRecipientIDs")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.giftRecipientIDs)
    }
    // offerID has no Optional wrapper, so it is required and written on every call.
    writer.name("offerID")
    StringAdapter.toJson(writer, customScalarAdapters, value.offerID)
    if (value.promotionID is Optional.Present) {
      writer.name("promotionID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.promotionID)
    }
    if (value.tagBindings is Optional.Present) {
      writer.name("tagBindings")
      // Here list().nullable() makes the list itself nullable while each OfferTagBindingInput
      // inside must be non-null. That is the reverse of nullable().list(), which allows null
      // elements in a required list.
      OfferTagBindingInput_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.tagBindings)
    }
  }
}
