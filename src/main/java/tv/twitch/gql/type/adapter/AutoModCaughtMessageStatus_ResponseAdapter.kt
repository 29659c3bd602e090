/*
 * Reads and writes AutoModCaughtMessageStatus as one JSON string. On the way in the text is looked
 * up with safeValueOf, and on the way out rawValue is emitted.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.AutoModCaughtMessageStatus

object AutoModCaughtMessageStatus_ResponseAdapter : Adapter<AutoModCaughtMessageStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutoModCaughtMessageStatus {
    // A null from the reader makes the !! throw before any lookup happens.
    val rawValue = reader.nextString()!!
    return AutoModCaughtMessageStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AutoModCaughtMessageStatus,
  ) {
    writer.value(value.rawValue)
  }
}
