/*
 * Writes PlaybackAccessTokenParams as request JSON. platform and playerType are always written;
 * three other fields are written only when Present. The two optional Booleans, disableHTTPS and
 * hasAdblock, and the optional string playerBackend go through nullable adapters. Present(null)
 * therefore sends an explicit null, while Absent leaves the key out. The caller must have opened
 * the enclosing object.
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
import tv.twitch.gql.type.PlaybackAccessTokenParams

object PlaybackAccessTokenParams_InputAdapter : Adapter<PlaybackAccessTokenParams> {
  /**
   * Always throws, because this adapter supports writing only.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaybackAccessTokenParams  = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaybackAccessTokenParams) {
    // Example: disableHTTPS = Present(true), hasAdblock Absent, platform "a", playerBackend Absent
    // and playerType "b" give "disableHTTPS":true,"platform":"a","playerType":"b".
    if(value.disableHTTPS is Optional.Present) {
      writer.name("disableHTTPS")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.disableHTTPS.value)
    }
    if(value.hasAdblock is Optional.Present) {
      writer.name("hasAdblock")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasAdblock.value)
    }
    // platform and playerType are non-null strings written on every call. Keys therefore follow
    // the field order, with optional ones between them.
    writer.name("platform")
    StringAdapter.toJson(writer, customScalarAdapters, value.platform)
    if(value.playerBackend is Optional.Present) {
      writer.name("playerBackend")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.playerBackend.value)
    }
    writer.name("playerType")
    StringAdapter.toJson(writer, customScalarAdapters, value.playerType)
  }
}
