/*
 * Writes a SubscriptionBenefitCriteriaInput's two optional enum fields into an object the caller
 * opened. Each field is emitted only when its Optional is Present, so a default input can produce
 * an empty object. Reading throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.SubscriptionBenefitCriteriaInput

object SubscriptionBenefitCriteriaInput_InputAdapter : Adapter<SubscriptionBenefitCriteriaInput> {
  /**
   * Always throws, because this input type is never read back.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionBenefitCriteriaInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubscriptionBenefitCriteriaInput,
  ) {
    // Absent skips the key. Present(null) writes "filter": null, and a present enum goes to
    // SubscriptionBenefitFilter_ResponseAdapter, which writes its raw string.
    if (value.filter is Optional.Present) {
      writer.name("filter")
      SubscriptionBenefitFilter_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.filter)
    }
    // Follows the same Absent, null and value rules as filter, but through
    // SubscriptionPlatform_ResponseAdapter.
    if (value.platform is Optional.Present) {
      writer.name("platform")
      SubscriptionPlatform_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.platform)
    }
  }
}
