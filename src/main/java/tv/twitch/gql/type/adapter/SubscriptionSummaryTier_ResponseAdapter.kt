/*
 * Converts SubscriptionSummaryTier between JSON and Kotlin. fromJson reads one string token and
 * looks it up with safeValueOf, and toJson writes the value's rawValue as a single string.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SubscriptionSummaryTier

object SubscriptionSummaryTier_ResponseAdapter : Adapter<SubscriptionSummaryTier> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionSummaryTier {
    // The !! turns a null result from nextString into a NullPointerException before any lookup
    // happens.
    val rawValue = reader.nextString()!!
    return SubscriptionSummaryTier.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubscriptionSummaryTier,
  ) {
    // Only the bare string is written; any field name must already have been written by the
    // caller.
    writer.value(value.rawValue)
  }
}
