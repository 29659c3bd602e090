/*
 * Serializes CommunityPointsMultiplierReason as a JSON string: rawValue on the way out,
 * safeValueOf on the way in.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CommunityPointsMultiplierReason

object CommunityPointsMultiplierReason_ResponseAdapter : Adapter<CommunityPointsMultiplierReason> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsMultiplierReason {
    // Reading consumes exactly one string token; a null result from nextString throws
    // NullPointerException through the !!, so a field that may be null must use a wrapped adapter.
    val rawValue = reader.nextString()!!
    return CommunityPointsMultiplierReason.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunityPointsMultiplierReason,
  ) {
    writer.value(value.rawValue)
  }
}
