/*
 * Serializes AndroidReceiptDataInput as GraphQL input: four required strings followed by the units
 * enum, always written in this fixed order. fromJson throws because this type is never parsed from
 * a response.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.AndroidReceiptDataInput

object AndroidReceiptDataInput_InputAdapter : Adapter<AndroidReceiptDataInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AndroidReceiptDataInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AndroidReceiptDataInput,
  ) {
    // No field here is Optional, so all five keys are always written, and price goes out as a JSON
    // string rather than a number.
    writer.name("currency")
    StringAdapter.toJson(writer, customScalarAdapters, value.currency)
    writer.name("price")
    StringAdapter.toJson(writer, customScalarAdapters, value.price)
    writer.name("rawReceipt")
    StringAdapter.toJson(writer, customScalarAdapters, value.rawReceipt)
    writer.name("signedReceipt")
    StringAdapter.toJson(writer, customScalarAdapters, value.signedReceipt)
    writer.name("units")
    // The enum goes through its response adapter, which emits only its rawValue string.
    AndroidCurrencyUnits_ResponseAdapter.toJson(writer, customScalarAdapters, value.units)
  }
}
