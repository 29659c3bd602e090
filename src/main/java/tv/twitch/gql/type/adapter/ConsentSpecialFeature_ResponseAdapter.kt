/*
 * Maps ConsentSpecialFeature between its enum value and a JSON string: fromJson uses safeValueOf,
 * toJson writes rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ConsentSpecialFeature

object ConsentSpecialFeature_ResponseAdapter : Adapter<ConsentSpecialFeature> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConsentSpecialFeature {
    // A null from nextString throws NullPointerException at the !!, so nullable fields must wrap
    // this adapter.
    val rawValue = reader.nextString()!!
    return ConsentSpecialFeature.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConsentSpecialFeature,
  ) {
    writer.value(value.rawValue)
  }
}
