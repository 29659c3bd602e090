/*
 * Reads ConsentFeature from a JSON string with safeValueOf and writes it back as its rawValue
 * string.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ConsentFeature

object ConsentFeature_ResponseAdapter : Adapter<ConsentFeature> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConsentFeature {
    // If nextString returns null, the !! throws NullPointerException rather than passing null on
    // to safeValueOf.
    val rawValue = reader.nextString()!!
    return ConsentFeature.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConsentFeature,
  ) {
    writer.value(value.rawValue)
  }
}
