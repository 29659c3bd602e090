/*
 * Maps AvailableReactionsByContentTypeErrorCode to and from one JSON string token. Writing a value
 * that was just read emits the rawValue of whichever constant safeValueOf returned.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.AvailableReactionsByContentTypeErrorCode

object AvailableReactionsByContentTypeErrorCode_ResponseAdapter : Adapter<AvailableReactionsByContentTypeErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableReactionsByContentTypeErrorCode {
    // Exactly one token is consumed, and a null from the reader makes the !! throw.
    val rawValue = reader.nextString()!!
    return AvailableReactionsByContentTypeErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AvailableReactionsByContentTypeErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
