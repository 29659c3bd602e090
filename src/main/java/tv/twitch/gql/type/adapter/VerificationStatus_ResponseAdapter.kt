/*
 * Converts VerificationStatus between the enum and the string value in JSON.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.VerificationStatus

object VerificationStatus_ResponseAdapter : Adapter<VerificationStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerificationStatus {
    // nextString supplies the raw text, the !! rejects a null, and safeValueOf picks the constant.
    val rawValue = reader.nextString()!!
    return VerificationStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VerificationStatus,
  ) {
    // Output is the constant's rawValue, nothing more.
    writer.value(value.rawValue)
  }
}
