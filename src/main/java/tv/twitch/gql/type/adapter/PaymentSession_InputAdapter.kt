/*
 * Writes a PaymentSession input as request JSON, where all seven fields are optional. Each field
 * is checked for Optional.Present and, if set, written by name with a nullable adapter. The output
 * can therefore range from no keys at all to seven. Six fields are strings and isOneClick is a
 * Boolean. Nothing here opens or closes the object, which the caller must do.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.PaymentSession

object PaymentSession_InputAdapter : Adapter<PaymentSession> {
  /**
   * Always throws, because this adapter only writes.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentSession  = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentSession) {
    // The type check also lets the inner value be read from the Optional. For example, deviceID =
    // Present("d1") and isOneClick = Present(false), with the rest Absent, give
    // "deviceID":"d1","isOneClick":false.
    if(value.checkoutSessionID is Optional.Present) {
      writer.name("checkoutSessionID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkoutSessionID.value)
    }
    if(value.deviceID is Optional.Present) {
      writer.name("deviceID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deviceID.value)
    }
    // Present(null) writes "isOneClick":null, which the server receives differently from a missing
    // key.
    if(value.isOneClick is Optional.Present) {
      writer.name("isOneClick")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isOneClick.value)
    }
    if(value.localStorageDeviceID is Optional.Present) {
      writer.name("localStorageDeviceID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.localStorageDeviceID.value)
    }
    if(value.offerSessionID is Optional.Present) {
      writer.name("offerSessionID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.offerSessionID.value)
    }
    if(value.pageSessionID is Optional.Present) {
      writer.name("pageSessionID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pageSessionID.value)
    }
    if(value.tabSessionID is Optional.Present) {
      writer.name("tabSessionID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tabSessionID.value)
    }
  }
}
