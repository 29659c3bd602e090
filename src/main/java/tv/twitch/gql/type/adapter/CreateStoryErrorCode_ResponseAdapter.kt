/*
 * Enum adapter for CreateStoryErrorCode: fromJson reads one string and resolves it with
 * safeValueOf, and toJson writes rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CreateStoryErrorCode

object CreateStoryErrorCode_ResponseAdapter : Adapter<CreateStoryErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateStoryErrorCode {
    // The !! throws NullPointerException if nextString yields null, so null never reaches
    // safeValueOf.
    val rawValue = reader.nextString()!!
    return CreateStoryErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateStoryErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
