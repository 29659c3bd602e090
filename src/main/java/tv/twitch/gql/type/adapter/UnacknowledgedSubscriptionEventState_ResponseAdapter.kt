/*
 * Translates UnacknowledgedSubscriptionEventState between its enum form and a JSON string. Reading
 * takes one string token and maps it with safeValueOf, and writing emits rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UnacknowledgedSubscriptionEventState

object UnacknowledgedSubscriptionEventState_ResponseAdapter : Adapter<UnacknowledgedSubscriptionEventState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnacknowledgedSubscriptionEventState {
    // !! makes a null from nextString fail immediately with a NullPointerException.
    val rawValue = reader.nextString()!!
    return UnacknowledgedSubscriptionEventState.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UnacknowledgedSubscriptionEventState,
  ) {
    // The value goes out as a bare JSON string, so any field name must already be written by the
    // caller.
    writer.value(value.rawValue)
  }
}
