/*
 * Writes a JoinGuestStarSessionInput as request JSON, mixing required and optional fields. nonce
 * and sessionID are always written as strings. isSubscribeOnly and viewOnlyToken are written only
 * when Present. No object is opened or closed here, so the caller must have opened the enclosing
 * one.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.JoinGuestStarSessionInput

object JoinGuestStarSessionInput_InputAdapter : Adapter<JoinGuestStarSessionInput> {
  /**
   * Always throws, because the input type is write-only through this adapter.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JoinGuestStarSessionInput  = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JoinGuestStarSessionInput) {
    // Absent omits the key entirely. Present(null) sends "isSubscribeOnly":null, and Present(true)
    // sends true.
    if(value.isSubscribeOnly is Optional.Present) {
      writer.name("isSubscribeOnly")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSubscribeOnly.value)
    }
    // StringAdapter takes a non-null String, so nonce cannot be left out or sent as null.
    writer.name("nonce")
    StringAdapter.toJson(writer, customScalarAdapters, value.nonce)
    writer.name("sessionID")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionID)
    if(value.viewOnlyToken is Optional.Present) {
      writer.name("viewOnlyToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.viewOnlyToken.value)
    }
  }
}
