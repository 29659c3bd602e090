/*
 * Converts DoNotRenewSubscriptionReasonCode between the enum and its JSON string, reading through
 * safeValueOf and writing the constant's rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.DoNotRenewSubscriptionReasonCode

object DoNotRenewSubscriptionReasonCode_ResponseAdapter : Adapter<DoNotRenewSubscriptionReasonCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DoNotRenewSubscriptionReasonCode {
    // The !! makes a null string throw NullPointerException rather than be passed on.
    val rawValue = reader.nextString()!!
    return DoNotRenewSubscriptionReasonCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DoNotRenewSubscriptionReasonCode,
  ) {
    // Writes only the value token, so the caller provides the field name.
    writer.value(value.rawValue)
  }
}
