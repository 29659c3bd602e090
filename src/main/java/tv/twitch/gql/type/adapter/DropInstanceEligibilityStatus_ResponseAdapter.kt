/*
 * Adapts DropInstanceEligibilityStatus to JSON and back: one string token goes to safeValueOf, and
 * rawValue is written out.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.DropInstanceEligibilityStatus

object DropInstanceEligibilityStatus_ResponseAdapter : Adapter<DropInstanceEligibilityStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DropInstanceEligibilityStatus {
    // nextString reads a single token, and the !! turns null into a NullPointerException.
    val rawValue = reader.nextString()!!
    return DropInstanceEligibilityStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DropInstanceEligibilityStatus,
  ) {
    // Only the value is written, and the surrounding name is up to the caller.
    writer.value(value.rawValue)
  }
}
