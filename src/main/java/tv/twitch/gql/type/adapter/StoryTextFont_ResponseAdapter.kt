/*
 * Reads StoryTextFont with safeValueOf from a JSON string and writes it as rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StoryTextFont

object StoryTextFont_ResponseAdapter : Adapter<StoryTextFont> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryTextFont {
    val rawValue = reader.nextString()!!
    // The !! makes a JSON null fail here.
    return StoryTextFont.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryTextFont,
  ) {
    writer.value(value.rawValue)
  }
}
