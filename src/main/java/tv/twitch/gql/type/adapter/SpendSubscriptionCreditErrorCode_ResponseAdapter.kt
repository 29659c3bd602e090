/*
 * Maps SpendSubscriptionCreditErrorCode to and from a JSON string: fromJson passes the text to
 * safeValueOf, and toJson writes rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SpendSubscriptionCreditErrorCode

object SpendSubscriptionCreditErrorCode_ResponseAdapter : Adapter<SpendSubscriptionCreditErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SpendSubscriptionCreditErrorCode {
    // Because of the !!, the code token must be a non-null string.
    val rawValue = reader.nextString()!!
    return SpendSubscriptionCreditErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SpendSubscriptionCreditErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
