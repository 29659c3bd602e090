/*
 * Serializes a GuestStarSessionOptions input object into GraphQL request JSON and refuses to read
 * one back. Each of the four string fields is wrapped in Optional and written only when the caller
 * set it. toJson writes only name-value pairs and never opens or closes an object, so the writer
 * must already be inside one.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.GuestStarSessionOptions

object GuestStarSessionOptions_InputAdapter : Adapter<GuestStarSessionOptions> {
  /**
   * Always throws IllegalStateException, so this adapter can only write.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarSessionOptions  = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestStarSessionOptions) {
    // An Absent field is skipped, but Present(null) writes an explicit null. For example,
    // channelID = Present("12") and sessionID = Present(null), with the rest Absent, give
    // "channelID":"12","sessionID":null and nothing else.
    if(value.channelID is Optional.Present) {
      writer.name("channelID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.channelID.value)
    }
    if(value.channelLogin is Optional.Present) {
      writer.name("channelLogin")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.channelLogin.value)
    }
    if(value.sessionID is Optional.Present) {
      writer.name("sessionID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sessionID.value)
    }
    if(value.viewOnlyToken is Optional.Present) {
      writer.name("viewOnlyToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.viewOnlyToken.value)
    }
  }
}
