/*
 * Serializes MobileDeviceInfo into four string fields in this order: make, model, os and
 * osVersion. Decoding is not supported.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.MobileDeviceInfo

object MobileDeviceInfo_InputAdapter : Adapter<MobileDeviceInfo> {
  /**
   * Always throws IllegalStateException, because this input type is only written, never read back.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobileDeviceInfo =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MobileDeviceInfo,
  ) {
    // There is no beginObject or endObject here, so the caller must wrap these pairs in an open
    // JSON object.
    writer.name("make")
    StringAdapter.toJson(writer, customScalarAdapters, value.make)
    writer.name("model")
    StringAdapter.toJson(writer, customScalarAdapters, value.model)
    writer.name("os")
    StringAdapter.toJson(writer, customScalarAdapters, value.os)
    writer.name("osVersion")
    StringAdapter.toJson(writer, customScalarAdapters, value.osVersion)
  }
}
