/*
 * Converts StoriesViewEligibility between the enum and its JSON string: rawValue on write, and
 * safeValueOf on read.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StoriesViewEligibility

object StoriesViewEligibility_ResponseAdapter : Adapter<StoriesViewEligibility> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoriesViewEligibility {
    // The !! requires a non-null token; a null fails with a NullPointerException.
    val rawValue = reader.nextString()!!
    return StoriesViewEligibility.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoriesViewEligibility,
  ) {
    writer.value(value.rawValue)
  }
}
