/*
 * Adapts LanguageTag values to and from JSON strings, looking up the enum with safeValueOf and
 * writing its rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.LanguageTag

object LanguageTag_ResponseAdapter : Adapter<LanguageTag> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LanguageTag {
    // Throws NullPointerException from !! if the token is a JSON null.
    val rawValue = reader.nextString()!!
    return LanguageTag.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LanguageTag,
  ) {
    writer.value(value.rawValue)
  }
}
