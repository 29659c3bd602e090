/*
 * Adapts DeleteChatMessageStatusCode to and from JSON: a single string token goes to safeValueOf,
 * and rawValue is written out.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.DeleteChatMessageStatusCode

object DeleteChatMessageStatusCode_ResponseAdapter : Adapter<DeleteChatMessageStatusCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteChatMessageStatusCode {
    // The !! throws NullPointerException when the reader yields null, so null is never looked up.
    val rawValue = reader.nextString()!!
    return DeleteChatMessageStatusCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeleteChatMessageStatusCode,
  ) {
    // Only the value is written, and the name comes from the caller.
    writer.value(value.rawValue)
  }
}
