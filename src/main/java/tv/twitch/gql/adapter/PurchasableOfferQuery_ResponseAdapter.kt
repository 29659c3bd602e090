/*
 * Converts the purchasableOffer query result between JSON and PurchasableOfferQuery.Data. Data
 * reads the single top-level field and passes its object to PurchasableOffer. PurchasableOffer
 * records __typename, rewinds the reader and lets the checkout-offer fragment adapter read the
 * same object again. The obj(true) wrapper buffers that object so the rewind can replay it.
 * Writing mirrors reading, with the fragment's fields emitted into the same JSON object after
 * __typename.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.PurchasableOfferQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheckoutOfferFragmentImpl_ResponseAdapter
object PurchasableOfferQuery_ResponseAdapter {
object Data : Adapter<PurchasableOfferQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("purchasableOffer")

  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): PurchasableOfferQuery.Data {
    var _purchasableOffer: PurchasableOfferQuery.PurchasableOffer? = null
    // Fields are matched by their index in RESPONSE_NAMES, and the loop stops once selectName
    // reports no match, so a response without purchasableOffer leaves the value null.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _purchasableOffer =
            PurchasableOffer.obj(true).nullable().fromJson(reader, customScalarAdapters)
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
    PurchasableOffer.obj(true).nullable().toJson(writer, customScalarAdapters, value.purchasableOffer)
  }
}

object PurchasableOffer : Adapter<PurchasableOfferQuery.PurchasableOffer> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): PurchasableOfferQuery.PurchasableOffer {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Returns the reader to the start of this object so the fragment adapter sees every field,
    // __typename included, from the beginning; this relies on the buffering that Data requests
    // with obj(true).
    reader.rewind()
    val checkoutOfferFragment = CheckoutOfferFragmentImpl_ResponseAdapter.CheckoutOfferFragment.fromJson(reader, customScalarAdapters)

    // __typename is required: if the object lacked it, the variable stays null and !! throws
    // NullPointerException.
    return PurchasableOfferQuery.PurchasableOffer(
        __typename = __typename!!,
      checkoutOfferFragment = checkoutOfferFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      PurchasableOfferQuery.PurchasableOffer) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CheckoutOfferFragmentImpl_ResponseAdapter.CheckoutOfferFragment.toJson(writer, customScalarAdapters, value.checkoutOfferFragment)
  }
}
}
