/*
 * Maps GrantVIPErrorCode between the enum and its GraphQL string, reading through safeValueOf and
 * writing rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.GrantVIPErrorCode

object GrantVIPErrorCode_ResponseAdapter : Adapter<GrantVIPErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GrantVIPErrorCode {
    // A null token fails at !! with NullPointerException instead of yielding a null error code.
    val rawValue = reader.nextString()!!
    return GrantVIPErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GrantVIPErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
