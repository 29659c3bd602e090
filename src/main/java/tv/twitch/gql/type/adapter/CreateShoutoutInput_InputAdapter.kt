/*
 * Serializes CreateShoutoutInput as three required string fields, callerLogin, channelLogin and
 * targetLogin, in that order. The adapter only writes, since reading this input type from JSON
 * throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CreateShoutoutInput

object CreateShoutoutInput_InputAdapter : Adapter<CreateShoutoutInput> {
  /**
   * Input types only go out in requests, so any attempt to parse one fails with
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateShoutoutInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateShoutoutInput,
  ) {
    // Only name/value pairs are written, with no beginObject or endObject, so the caller must
    // already have opened the enclosing JSON object.
    writer.name("callerLogin")
    StringAdapter.toJson(writer, customScalarAdapters, value.callerLogin)
    writer.name("channelLogin")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelLogin)
    writer.name("targetLogin")
    StringAdapter.toJson(writer, customScalarAdapters, value.targetLogin)
  }
}
