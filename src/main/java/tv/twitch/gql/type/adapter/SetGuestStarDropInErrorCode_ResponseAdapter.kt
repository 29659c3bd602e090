/*
 * Maps SetGuestStarDropInErrorCode to and from JSON: toJson writes the enum's rawValue, and
 * fromJson reads a string and delegates to safeValueOf.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SetGuestStarDropInErrorCode

object SetGuestStarDropInErrorCode_ResponseAdapter : Adapter<SetGuestStarDropInErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetGuestStarDropInErrorCode {
    // The !! requires a non-null string token; a JSON null here throws instead of producing a
    // code.
    val rawValue = reader.nextString()!!
    return SetGuestStarDropInErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetGuestStarDropInErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
