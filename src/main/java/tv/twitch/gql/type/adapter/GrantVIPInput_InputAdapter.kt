/*
 * Writes a GrantVIPInput into the caller's open JSON object: channelID is always sent, while
 * granteeID and granteeLogin are sent only when set as Optional.Present.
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
import tv.twitch.gql.type.GrantVIPInput

object GrantVIPInput_InputAdapter : Adapter<GrantVIPInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GrantVIPInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GrantVIPInput,
  ) {
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    // Absent fields produce no key at all, while Present(null) still writes the key with JSON
    // null; for example Present(null) for granteeID gives "granteeID": null.
    if (value.granteeID is Optional.Present) {
      writer.name("granteeID")
      // present() unwraps the Optional so NullableStringAdapter receives the inner String?, which
      // may be null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.granteeID)
    }
    if (value.granteeLogin is Optional.Present) {
      writer.name("granteeLogin")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.granteeLogin)
    }
  }
}
