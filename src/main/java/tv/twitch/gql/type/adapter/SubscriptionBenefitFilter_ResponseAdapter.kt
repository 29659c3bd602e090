/*
 * Converts SubscriptionBenefitFilter to and from its GraphQL string.
 * SubscriptionBenefitCriteriaInput_InputAdapter wraps it with nullable() and present() to write
 * filter.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SubscriptionBenefitFilter

object SubscriptionBenefitFilter_ResponseAdapter : Adapter<SubscriptionBenefitFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionBenefitFilter {
    val rawValue = reader.nextString()!!
    return SubscriptionBenefitFilter.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubscriptionBenefitFilter,
  ) {
    // Writes the raw string only. The nullable() wrapper above it handles null before this runs.
    writer.value(value.rawValue)
  }
}
