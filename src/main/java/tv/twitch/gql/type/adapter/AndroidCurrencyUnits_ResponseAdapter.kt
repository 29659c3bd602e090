/*
 * Converts AndroidCurrencyUnits to and from its string form. Besides reading responses, toJson is
 * also called by AndroidReceiptDataInput_InputAdapter to write a receipt's units field.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.AndroidCurrencyUnits

object AndroidCurrencyUnits_ResponseAdapter : Adapter<AndroidCurrencyUnits> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AndroidCurrencyUnits {
    // A null from the reader makes the !! throw instead of yielding a unit.
    val rawValue = reader.nextString()!!
    return AndroidCurrencyUnits.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AndroidCurrencyUnits,
  ) {
    writer.value(value.rawValue)
  }
}
