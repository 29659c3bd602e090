/*
 * Reads ConsentSpecialPurpose from one JSON string token via safeValueOf and writes it back as its
 * rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ConsentSpecialPurpose

object ConsentSpecialPurpose_ResponseAdapter : Adapter<ConsentSpecialPurpose> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConsentSpecialPurpose {
    val rawValue = reader.nextString()!!
    return ConsentSpecialPurpose.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConsentSpecialPurpose,
  ) {
    // The output is a bare string with no enclosing object, matching the single token fromJson
    // reads.
    writer.value(value.rawValue)
  }
}
