/*
 * Serializes an AdInput into GraphQL variable JSON by writing key/value pairs into an object the
 * caller has already opened, since toJson writes names and values but never braces. Reading is
 * refused, because fromJson always throws, so this adapter only works in the request direction.
 * The two string keys advertiserIDNS and campaignIDNS are written on every call. Every other key
 * appears only when its Optional field is Present.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.AdInput

object AdInput_InputAdapter : Adapter<AdInput> {
  /**
   * Any attempt to decode an AdInput from a response ends here with an IllegalStateException
   * rather than a partial object.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AdInput,
  ) {
    // Absent leaves the key out entirely, while Present(null) still writes the key with a JSON
    // null, so the server sees "unset" and "null" differently.
    if (value.adIDValue is Optional.Present) {
      writer.name("adIDValue")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.adIDValue)
    }
    if (value.adProgramIDValue is Optional.Present) {
      writer.name("adProgramIDValue")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.adProgramIDValue)
    }
    if (value.adSessionIDValue is Optional.Present) {
      writer.name("adSessionIDValue")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.adSessionIDValue)
    }
    // There is no Present check here because these two fields are plain values, so they always
    // land in the output.
    writer.name("advertiserIDNS")
    StringAdapter.toJson(writer, customScalarAdapters, value.advertiserIDNS)
    writer.name("campaignIDNS")
    StringAdapter.toJson(writer, customScalarAdapters, value.campaignIDNS)
    if (value.creativeIDValue is Optional.Present) {
      writer.name("creativeIDValue")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.creativeIDValue)
    }
    if (value.mediaDurationInSeconds is Optional.Present) {
      writer.name("mediaDurationInSeconds")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.mediaDurationInSeconds)
    }
    if (value.pageURL is Optional.Present) {
      writer.name("pageURL")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.pageURL)
    }
    if (value.selectionSignals is Optional.Present) {
      writer.name("selectionSignals")
      // obj() wraps the nested SelectionSignals keys in their own braces, and nullable() lets
      // Present(null) come out as a bare null instead of an object.
      SelectionSignals_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.selectionSignals)
    }
    if (value.slotName is Optional.Present) {
      writer.name("slotName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.slotName)
    }
  }
}
