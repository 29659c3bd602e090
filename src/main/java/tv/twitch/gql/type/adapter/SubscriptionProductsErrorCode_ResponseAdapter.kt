/*
 * Converts SubscriptionProductsErrorCode between the enum and its GraphQL string, reading through
 * safeValueOf and writing rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SubscriptionProductsErrorCode

object SubscriptionProductsErrorCode_ResponseAdapter : Adapter<SubscriptionProductsErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionProductsErrorCode {
    val rawValue = reader.nextString()!!
    // nextString must yield a non-null string, since the !! throws a NullPointerException on a
    // JSON null.
    return SubscriptionProductsErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubscriptionProductsErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
