/*
 * Writes a MobileAdIdentityInput as request JSON, with all five fields required and written on
 * every call. deviceInfo is a nested input object written through MobileDeviceInfo_InputAdapter.
 * platform goes through the AdPlatform enum adapter, and the remaining fields are a plain Boolean
 * and two strings.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.MobileAdIdentityInput

object MobileAdIdentityInput_InputAdapter : Adapter<MobileAdIdentityInput> {
  /**
   * Always throws, so writing is the only supported direction.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobileAdIdentityInput  = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobileAdIdentityInput) {
    writer.name("deviceInfo")
    // obj() wraps the nested adapter in beginObject and endObject. Without it, the device fields
    // would spill into this object instead of sitting under deviceInfo.
    MobileDeviceInfo_InputAdapter.obj().toJson(writer, customScalarAdapters, value.deviceInfo)
    writer.name("lmt")
    // lmt is a non-null Boolean, always written as true or false.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.lmt)
    writer.name("mAID")
    StringAdapter.toJson(writer, customScalarAdapters, value.mAID)
    writer.name("platform")
    AdPlatform_ResponseAdapter.toJson(writer, customScalarAdapters, value.platform)
    writer.name("userAgent")
    StringAdapter.toJson(writer, customScalarAdapters, value.userAgent)
  }
}
