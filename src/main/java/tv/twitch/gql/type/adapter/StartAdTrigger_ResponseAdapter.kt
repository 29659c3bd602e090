/*
 * Converts StartAdTrigger to and from its JSON string; StartAdInput_InputAdapter uses it to write
 * the optional trigger field.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StartAdTrigger

object StartAdTrigger_ResponseAdapter : Adapter<StartAdTrigger> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartAdTrigger {
    // The !! makes a JSON null throw before safeValueOf runs.
    val rawValue = reader.nextString()!!
    return StartAdTrigger.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StartAdTrigger,
  ) {
    writer.value(value.rawValue)
  }
}
