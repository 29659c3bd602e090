/*
 * Writes a PurchaseOfferInput as name/value pairs inside an already-open JSON object, in
 * alphabetical key order, and reading one throws because the type is input-only. The five required
 * fields are always written: offer, payment session, purchasing user, quantity and tag bindings.
 * The eight Optional fields are written only when Present. Nested objects such as billing,
 * donation, payment instrument, referrer and money inputs go to their own input adapters through
 * obj(), which supplies the enclosing braces.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.PurchaseOfferInput

object PurchaseOfferInput_InputAdapter : Adapter<PurchaseOfferInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseOfferInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PurchaseOfferInput,
  ) {
    if (value.billingAuthInfo is Optional.Present) {
      writer.name("billingAuthInfo")
      BillingAuthInfo_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.billingAuthInfo)
    }
    if (value.donationInfo is Optional.Present) {
      writer.name("donationInfo")
      DonationInfoInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.donationInfo)
    }
    if (value.giftRecipientUserIDs is Optional.Present) {
      writer.name("giftRecipientUserIDs")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.giftRecipientUserIDs)
    }
    writer.name("offerID")
    StringAdapter.toJson(writer, customScalarAdapters, value.offerID)
    if (value.paymentInstrument is Optional.Present) {
      writer.name("paymentInstrument")
      PaymentInstrumentInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.paymentInstrument)
    }
    writer.name("paymentSession")
    // paymentSession has no Optional check and no nullable() wrapper, so a session object is sent
    // on every purchase request.
    PaymentSession_InputAdapter.obj().toJson(writer, customScalarAdapters, value.paymentSession)
    if (value.purchaseType is Optional.Present) {
      writer.name("purchaseType")
      // The purchase type is an enum, so its response adapter is reused for input, since an enum
      // is written the same way in both directions.
      OfferPurchaseType_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.purchaseType)
    }
    writer.name("purchasingUserID")
    StringAdapter.toJson(writer, customScalarAdapters, value.purchasingUserID)
    writer.name("quantity")
    // quantity goes out as a plain JSON integer with no range check, so zero or negative counts
    // are sent as given.
    IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
    if (value.referrerData is Optional.Present) {
      writer.name("referrerData")
      SubscriptionReferrerData_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.referrerData)
    }
    writer.name("tagBindings")
    OfferTagBindingInput_InputAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.tagBindings)
    if (value.tenantTracking is Optional.Present) {
      writer.name("tenantTracking")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.tenantTracking)
    }
    if (value.userInputTotal is Optional.Present) {
      writer.name("userInputTotal")
      MoneyInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.userInputTotal)
    }
  }
}
