package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.PurchaseOfferMutation

/**
 * Top-level data of PurchaseOfferMutation; a missing or null "purchaseOffer" leaves the field null
 * rather than failing.
 */
object `PurchaseOfferMutation_ResponseAdapter$Data` : Adapter<PurchaseOfferMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("purchaseOffer")

  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): PurchaseOfferMutation.Data {
    var _purchaseOffer: PurchaseOfferMutation.PurchaseOffer? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Unlike the query adapter, obj() here has no buffering flag, since the nested adapter
        // reads straight through without rewinding.
        0 -> _purchaseOffer =
            `PurchaseOfferMutation_ResponseAdapter$PurchaseOffer`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return PurchaseOfferMutation.Data(
        purchaseOffer = _purchaseOffer
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseOfferMutation.Data) {
    writer.name("purchaseOffer")
    `PurchaseOfferMutation_ResponseAdapter$PurchaseOffer`.obj().nullable().toJson(writer, customScalarAdapters, value.purchaseOffer)
  }
}
