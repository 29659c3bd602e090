/*
 * Writes ConnectAdIdentityInput into an already open JSON object: the nested mobile object first
 * when it is Present, then the required targetDeviceID string.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.ConnectAdIdentityInput

object ConnectAdIdentityInput_InputAdapter : Adapter<ConnectAdIdentityInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConnectAdIdentityInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConnectAdIdentityInput,
  ) {
    // Absent omits mobile, Present(null) writes mobile: null, and Present(x) writes x as a nested
    // object via MobileAdIdentityInput_InputAdapter wrapped by obj().
    if (value.mobile is Optional.Present) {
      writer.name("mobile")
      MobileAdIdentityInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.mobile)
    }
    // targetDeviceID has no Optional check, so it is written on every call.
    writer.name("targetDeviceID")
    StringAdapter.toJson(writer, customScalarAdapters, value.targetDeviceID)
  }
}
