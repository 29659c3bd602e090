/*
 * Maps SubscriptionPlatform to and from its raw string.
 * SubscriptionBenefitCriteriaInput_InputAdapter uses it for platform.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SubscriptionPlatform

object SubscriptionPlatform_ResponseAdapter : Adapter<SubscriptionPlatform> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPlatform {
    val rawValue = reader.nextString()!!
    return SubscriptionPlatform.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubscriptionPlatform,
  ) {
    // Only the string value is written. The caller writes the key and handles null.
    writer.value(value.rawValue)
  }
}
