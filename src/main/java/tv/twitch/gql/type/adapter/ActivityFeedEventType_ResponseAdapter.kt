/*
 * Converts ActivityFeedEventType to and from its JSON string: fromJson maps the string through
 * safeValueOf, and toJson writes rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ActivityFeedEventType

object ActivityFeedEventType_ResponseAdapter : Adapter<ActivityFeedEventType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedEventType {
    // The !! makes a null event type fail here rather than produce a constant.
    val rawValue = reader.nextString()!!
    return ActivityFeedEventType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivityFeedEventType,
  ) {
    // Writing rawValue gives the same bare string form that fromJson reads.
    writer.value(value.rawValue)
  }
}
