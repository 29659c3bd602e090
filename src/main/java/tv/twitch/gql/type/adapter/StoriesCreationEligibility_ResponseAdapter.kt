/*
 * Reads and writes StoriesCreationEligibility as a JSON string: safeValueOf resolves the text read
 * in, and rawValue is written out.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StoriesCreationEligibility

object StoriesCreationEligibility_ResponseAdapter : Adapter<StoriesCreationEligibility> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoriesCreationEligibility {
    // A JSON null makes the !! throw instead of returning a value.
    val rawValue = reader.nextString()!!
    return StoriesCreationEligibility.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoriesCreationEligibility,
  ) {
    writer.value(value.rawValue)
  }
}
