/*
 * Serializes ConsentScreen as a single JSON string, rawValue out and safeValueOf in.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ConsentScreen

object ConsentScreen_ResponseAdapter : Adapter<ConsentScreen> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConsentScreen {
    // The text is handed to safeValueOf unchanged; which value it yields, and for what input, is
    // decided there.
    val rawValue = reader.nextString()!!
    return ConsentScreen.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConsentScreen,
  ) {
    writer.value(value.rawValue)
  }
}
