/*
 * Reads SubscriptionIntervalUnit from a JSON string through safeValueOf and writes it as rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SubscriptionIntervalUnit

object SubscriptionIntervalUnit_ResponseAdapter : Adapter<SubscriptionIntervalUnit> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionIntervalUnit {
    val rawValue = reader.nextString()!!
    // A JSON null fails the !! here instead of being returned.
    return SubscriptionIntervalUnit.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubscriptionIntervalUnit,
  ) {
    writer.value(value.rawValue)
  }
}
