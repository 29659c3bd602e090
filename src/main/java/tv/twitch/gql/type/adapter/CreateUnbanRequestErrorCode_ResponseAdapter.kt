/*
 * Turns a JSON string into a CreateUnbanRequestErrorCode through safeValueOf, and turns the enum
 * back into JSON by writing its rawValue string.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CreateUnbanRequestErrorCode

object CreateUnbanRequestErrorCode_ResponseAdapter : Adapter<CreateUnbanRequestErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUnbanRequestErrorCode {
    // A null from nextString is rejected here by !! with a NullPointerException.
    val rawValue = reader.nextString()!!
    return CreateUnbanRequestErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateUnbanRequestErrorCode,
  ) {
    // Emits only the value, so the surrounding name or array position is the caller's job.
    writer.value(value.rawValue)
  }
}
