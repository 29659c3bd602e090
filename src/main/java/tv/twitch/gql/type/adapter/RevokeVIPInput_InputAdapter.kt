/*
 * Writes the fields of RevokeVIPInput into a JSON object that is already open. channelID is always
 * written; revokeeID and revokeeLogin are written only when each is Optional.Present. Decoding is
 * refused with IllegalStateException.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.RevokeVIPInput

object RevokeVIPInput_InputAdapter : Adapter<RevokeVIPInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RevokeVIPInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RevokeVIPInput,
  ) {
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    // Present with a null inner value still writes the key, with JSON null, through
    // NullableStringAdapter; only Absent leaves the key out. For example, Present(null) gives
    // "revokeeID": null.
    if (value.revokeeID is Optional.Present) {
      writer.name("revokeeID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.revokeeID)
    }
    // The same rule applies as for revokeeID. Nothing here checks the two fields against each
    // other, so both, one or neither may be sent.
    if (value.revokeeLogin is Optional.Present) {
      writer.name("revokeeLogin")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.revokeeLogin)
    }
  }
}
