/*
 * Converts UpdateSocialMediaError to and from JSON text: fromJson reads one string and resolves it
 * through safeValueOf, and toJson writes rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UpdateSocialMediaError

object UpdateSocialMediaError_ResponseAdapter : Adapter<UpdateSocialMediaError> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSocialMediaError {
    // If nextString returns null, !! throws before any lookup.
    val rawValue = reader.nextString()!!
    return UpdateSocialMediaError.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateSocialMediaError,
  ) {
    writer.value(value.rawValue)
  }
}
