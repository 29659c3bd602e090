/*
 * Writes a SetGuestStarActiveDropInInput as a single required hostID string into an object the
 * caller opens; parsing the type throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SetGuestStarActiveDropInInput

object SetGuestStarActiveDropInInput_InputAdapter : Adapter<SetGuestStarActiveDropInInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetGuestStarActiveDropInInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetGuestStarActiveDropInInput,
  ) {
    // The hostID key is always written, because the field is not wrapped in Optional and has no
    // presence check.
    writer.name("hostID")
    StringAdapter.toJson(writer, customScalarAdapters, value.hostID)
  }
}
