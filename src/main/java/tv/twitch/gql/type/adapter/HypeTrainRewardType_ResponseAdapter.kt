/*
 * Moves HypeTrainRewardType between Kotlin and JSON as a single string value, passing the
 * string-to-enum step to safeValueOf.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.HypeTrainRewardType

object HypeTrainRewardType_ResponseAdapter : Adapter<HypeTrainRewardType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HypeTrainRewardType {
    // Null input is not allowed here: !! throws NullPointerException.
    val rawValue = reader.nextString()!!
    return HypeTrainRewardType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HypeTrainRewardType,
  ) {
    // The output is a scalar, not an object.
    writer.value(value.rawValue)
  }
}
