/*
 * Serializes an AddDeviceTokenInput into the fields of a caller-opened JSON object. deviceToken
 * and platform are always present, and the other six keys are written only for Present Optionals.
 * Two of the optional fields are lists of strings, written as JSON arrays. fromJson always throws,
 * so the adapter only writes.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.AddDeviceTokenInput

object AddDeviceTokenInput_InputAdapter : Adapter<AddDeviceTokenInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddDeviceTokenInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddDeviceTokenInput,
  ) {
    // For example, appBuild = Optional.Absent omits the key, Optional.Present(null) writes
    // "appBuild": null, and Optional.Present("123") writes "appBuild": "123".
    if (value.appBuild is Optional.Present) {
      writer.name("appBuild")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appBuild)
    }
    if (value.deviceID is Optional.Present) {
      writer.name("deviceID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.deviceID)
    }
    if (value.deviceName is Optional.Present) {
      writer.name("deviceName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.deviceName)
    }
    writer.name("deviceToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceToken)
    if (value.notificationCapabilitiesTypes is Optional.Present) {
      writer.name("notificationCapabilitiesTypes")
      // list() writes a JSON array of non-null strings, so an empty list comes out as [].
      // nullable() lets Present(null) produce null instead of an array.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.notificationCapabilitiesTypes)
    }
    if (value.onsiteCapabilitiesTypes is Optional.Present) {
      writer.name("onsiteCapabilitiesTypes")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.onsiteCapabilitiesTypes)
    }
    writer.name("platform")
    StringAdapter.toJson(writer, customScalarAdapters, value.platform)
    if (value.userID is Optional.Present) {
      writer.name("userID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.userID)
    }
  }
}
