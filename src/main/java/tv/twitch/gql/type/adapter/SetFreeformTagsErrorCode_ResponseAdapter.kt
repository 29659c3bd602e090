/*
 * Converts the SetFreeformTagsErrorCode enum to and from its JSON string: toJson writes rawValue,
 * and fromJson passes the string it reads to safeValueOf.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SetFreeformTagsErrorCode

object SetFreeformTagsErrorCode_ResponseAdapter : Adapter<SetFreeformTagsErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetFreeformTagsErrorCode {
    // If the token is JSON null, nextString returns null and the !! makes the read fail with a
    // NullPointerException instead of returning a code.
    val rawValue = reader.nextString()!!
    return SetFreeformTagsErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetFreeformTagsErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
