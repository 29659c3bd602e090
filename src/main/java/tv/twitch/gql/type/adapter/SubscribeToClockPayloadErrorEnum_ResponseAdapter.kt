/*
 * Maps SubscribeToClockPayloadErrorEnum between the enum and its raw GraphQL string, reading via
 * safeValueOf and writing rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SubscribeToClockPayloadErrorEnum

object SubscribeToClockPayloadErrorEnum_ResponseAdapter : Adapter<SubscribeToClockPayloadErrorEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscribeToClockPayloadErrorEnum {
    val rawValue = reader.nextString()!!
    // The !! turns a JSON null into a NullPointerException, so a nullable field needs the
    // nullable() wrapper first.
    return SubscribeToClockPayloadErrorEnum.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubscribeToClockPayloadErrorEnum,
  ) {
    writer.value(value.rawValue)
  }
}
