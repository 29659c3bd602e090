/*
 * Encodes RevokeUnacknowledgedPurchasesInput for a request. It writes an optional list of
 * purchases first and then the required userID. Decoding is rejected with IllegalStateException.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.RevokeUnacknowledgedPurchasesInput

object RevokeUnacknowledgedPurchasesInput_InputAdapter : Adapter<RevokeUnacknowledgedPurchasesInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RevokeUnacknowledgedPurchasesInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RevokeUnacknowledgedPurchasesInput,
  ) {
    // An Absent optional skips both the name and the value, so the key is left out of the JSON
    // rather than sent as null.
    if (value.unacknowledgedPurchases is Optional.Present) {
      writer.name("unacknowledgedPurchases")
      // Read the chain inside out: each element is written as an object, an element may be null,
      // the elements form a list, the list itself may be null, and present unwraps the Optional.
      // So Present(null) writes null, and Present(listOf(a, null)) writes [{...}, null].
      UnacknowledgedPurchase_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.unacknowledgedPurchases)
    }
    // userID is written whether or not the purchases list was sent.
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
  }
}
