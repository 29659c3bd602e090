/*
 * Writes an AdRequestPlayerContext as the inner keys of the playerContext object inside
 * AdRequestContext, where the surrounding braces come from the obj() call. contentType,
 * isAutoPlay, nauthSig and nauthToken are always written. The five optional strings are written
 * only when Present. fromJson always throws, so a player context cannot be read back through this
 * adapter.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.AdRequestPlayerContext

object AdRequestPlayerContext_InputAdapter : Adapter<AdRequestPlayerContext> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AdRequestPlayerContext = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AdRequestPlayerContext,
  ) {
    if (value.browseItemTrackingID is Optional.Present) {
      writer.name("browseItemTrackingID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.browseItemTrackingID)
    }
    writer.name("contentType")
    // contentType is an enum, written by its _ResponseAdapter's toJson despite the adapter's name.
    AdRequestContentType_ResponseAdapter.toJson(writer, customScalarAdapters, value.contentType)
    writer.name("isAutoPlay")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isAutoPlay)
    // nauthSig and nauthToken go out as plain required strings, and this adapter neither checks
    // nor transforms them.
    writer.name("nauthSig")
    StringAdapter.toJson(writer, customScalarAdapters, value.nauthSig)
    writer.name("nauthToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.nauthToken)
    // The remaining keys follow the same rule: Optional.Absent drops the key, and
    // Optional.Present(null) writes an explicit null.
    if (value.playerSizeMode is Optional.Present) {
      writer.name("playerSizeMode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.playerSizeMode)
    }
    if (value.playerType is Optional.Present) {
      writer.name("playerType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.playerType)
    }
    if (value.raidID is Optional.Present) {
      writer.name("raidID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.raidID)
    }
    if (value.videoSessionID is Optional.Present) {
      writer.name("videoSessionID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.videoSessionID)
    }
  }
}
