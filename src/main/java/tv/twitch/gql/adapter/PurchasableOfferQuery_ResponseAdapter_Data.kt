package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.PurchasableOfferQuery

/**
 * Reads and writes the top-level data of PurchasableOfferQuery; the single response key is
 * "purchasableOffer".
 */
object `PurchasableOfferQuery_ResponseAdapter$Data` : Adapter<PurchasableOfferQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("purchasableOffer")

  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): PurchasableOfferQuery.Data {
    var _purchasableOffer: PurchasableOfferQuery.PurchasableOffer? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the whole object so the nested adapter can rewind and read it twice;
        // without it, rewind in that adapter has nothing to return to.
        0 -> _purchasableOffer =
            `PurchasableOfferQuery_ResponseAdapter$PurchasableOffer`.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return PurchasableOfferQuery.Data(
        purchasableOffer = _purchasableOffer
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      PurchasableOfferQuery.Data) {
    writer.name("purchasableOffer")
    `PurchasableOfferQuery_ResponseAdapter$PurchasableOffer`.obj(true).nullable().toJson(writer, customScalarAdapters, value.purchasableOffer)
  }
}
