package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.PurchaseOfferMutation
import tv.twitch.gql.type.PurchaseOfferErrorCode
import tv.twitch.gql.type.adapter.PurchaseOfferErrorCode_ResponseAdapter

/**
 * Result of the purchase mutation; both purchaseOrder and error are nullable, so either, both or
 * neither may be present.
 */
object `PurchaseOfferMutation_ResponseAdapter$PurchaseOffer` : Adapter<PurchaseOfferMutation.PurchaseOffer> {
  private val RESPONSE_NAMES: List<String> = listOf("purchaseOrder", "error")

  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): PurchaseOfferMutation.PurchaseOffer {
    var _purchaseOrder: PurchaseOfferMutation.PurchaseOrder? = null
    var _error: PurchaseOfferErrorCode? = null
    // Keys are matched against RESPONSE_NAMES in any order; a repeated key overwrites the earlier
    // value.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _purchaseOrder =
            `PurchaseOfferMutation_ResponseAdapter$PurchaseOrder`.obj().nullable().fromJson(reader, customScalarAdapters)
        // The error code is read through its enum adapter and stays null when absent or JSON null.
        1 -> _error = PurchaseOfferErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return PurchaseOfferMutation.PurchaseOffer(
        purchaseOrder = _purchaseOrder,
        error = _error
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseOfferMutation.PurchaseOffer) {
    // Writes purchaseOrder before error, matching the order of RESPONSE_NAMES.
    writer.name("purchaseOrder")
    `PurchaseOfferMutation_ResponseAdapter$PurchaseOrder`.obj().nullable().toJson(writer, customScalarAdapters, value.purchaseOrder)
    writer.name("error")
    PurchaseOfferErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.error)
  }
}
