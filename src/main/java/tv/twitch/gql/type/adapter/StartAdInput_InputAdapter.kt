/*
 * Writes a StartAdInput with a required channelID and two optional keys, lengthSeconds and
 * trigger, each written only when set. The trigger is delegated to StartAdTrigger_ResponseAdapter,
 * and reading the type throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.StartAdInput

object StartAdInput_InputAdapter : Adapter<StartAdInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartAdInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StartAdInput,
  ) {
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    // An absent length leaves the key out of the request; Present(null) writes
    // "lengthSeconds":null, and Present(30) writes 30.
    if (value.lengthSeconds is Optional.Present) {
      writer.name("lengthSeconds")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.lengthSeconds)
    }
    if (value.trigger is Optional.Present) {
      writer.name("trigger")
      // nullable() allows a present null trigger to be written as a JSON null, while a non-null
      // trigger is written as its rawValue by StartAdTrigger_ResponseAdapter.
      StartAdTrigger_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.trigger)
    }
  }
}
