/*
 * Reads and writes ChangeUsernameErrorCode as a bare JSON string, mapping text through safeValueOf
 * and constants through rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ChangeUsernameErrorCode

object ChangeUsernameErrorCode_ResponseAdapter : Adapter<ChangeUsernameErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeUsernameErrorCode {
    // A null from the reader makes the !! throw rather than return a code.
    val rawValue = reader.nextString()!!
    return ChangeUsernameErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChangeUsernameErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
