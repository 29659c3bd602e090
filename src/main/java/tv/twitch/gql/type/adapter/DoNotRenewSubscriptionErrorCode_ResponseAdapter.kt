/*
 * Maps DoNotRenewSubscriptionErrorCode to and from JSON: a string token is resolved through
 * safeValueOf, and rawValue is written on the way out.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.DoNotRenewSubscriptionErrorCode

object DoNotRenewSubscriptionErrorCode_ResponseAdapter : Adapter<DoNotRenewSubscriptionErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DoNotRenewSubscriptionErrorCode {
    // A null result from nextString fails here with NullPointerException because of !!.
    val rawValue = reader.nextString()!!
    return DoNotRenewSubscriptionErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DoNotRenewSubscriptionErrorCode,
  ) {
    // Emits just the value, with any name written beforehand by the caller.
    writer.value(value.rawValue)
  }
}
