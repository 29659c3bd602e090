/*
 * Turns UserPredictionEventRestriction strings from a response into the enum and writes the enum
 * back as its rawValue string.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UserPredictionEventRestriction

object UserPredictionEventRestriction_ResponseAdapter : Adapter<UserPredictionEventRestriction> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserPredictionEventRestriction {
    // Reading needs a string token: a null return trips the !!, and the text then goes to
    // safeValueOf.
    val rawValue = reader.nextString()!!
    return UserPredictionEventRestriction.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserPredictionEventRestriction,
  ) {
    writer.value(value.rawValue)
  }
}
