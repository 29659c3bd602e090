/*
 * Serializes a ProcessAndroidPaymentInput into GraphQL request JSON, and reading one back throws
 * an exception. toJson writes the fields as name/value pairs in alphabetical key order. Nested
 * receipt, tag-binding and tracking objects go to their own input adapters, wrapped by obj().
 * Optional fields are written only when Present, so an Absent value leaves the key out instead of
 * sending null.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.ProcessAndroidPaymentInput

object ProcessAndroidPaymentInput_InputAdapter : Adapter<ProcessAndroidPaymentInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProcessAndroidPaymentInput {
    // Input objects only go from client to server, so any attempt to deserialize one is treated as
    // a programming error.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProcessAndroidPaymentInput,
  ) {
    // An Absent value omits the key, while Present(null) still writes an explicit null through the
    // nullable() wrapper.
    if (value.giftRecipientUserIDs is Optional.Present) {
      writer.name("giftRecipientUserIDs")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.giftRecipientUserIDs)
    }
    writer.name("offerID")
    StringAdapter.toJson(writer, customScalarAdapters, value.offerID)
    writer.name("purchasingUserID")
    StringAdapter.toJson(writer, customScalarAdapters, value.purchasingUserID)
    writer.name("quantity")
    IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
    writer.name("receiptData")
    AndroidReceiptDataInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.receiptData)
    writer.name("tagBindings")
    OfferTagBindingInput_InputAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.tagBindings)
    if (value.trackingData is Optional.Present) {
      writer.name("trackingData")
      AndroidPaymentTrackingDataInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.trackingData)
    }
  }
}
