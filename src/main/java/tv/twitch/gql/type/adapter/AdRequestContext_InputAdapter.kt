/*
 * Builds the JSON body of an AdRequestContext by mixing scalar keys with two nested objects
 * written through the client-context and player-context adapters. adSessionID, clientContext,
 * duration, playerContext and rollType are written unconditionally. The remaining keys are written
 * only when their Optional is Present. Like the other input adapters here it cannot decode,
 * because fromJson always throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.AdRequestContext

object AdRequestContext_InputAdapter : Adapter<AdRequestContext> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AdRequestContext = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AdRequestContext,
  ) {
    if (value.adFormat is Optional.Present) {
      writer.name("adFormat")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.adFormat)
    }
    writer.name("adSessionID")
    StringAdapter.toJson(writer, customScalarAdapters, value.adSessionID)
    writer.name("clientContext")
    // obj() opens and closes the braces around the nested client context, since
    // AdRequestClientContext_InputAdapter.toJson writes only the inner keys.
    AdRequestClientContext_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.clientContext)
    if (value.commercialID is Optional.Present) {
      writer.name("commercialID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.commercialID)
    }
    writer.name("duration")
    // duration goes out as a plain JSON integer through IntAdapter, and no range check is made on
    // it here.
    IntAdapter.toJson(writer, customScalarAdapters, value.duration)
    if (value.game is Optional.Present) {
      writer.name("game")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.game)
    }
    if (value.isVLM is Optional.Present) {
      writer.name("isVLM")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isVLM)
    }
    writer.name("playerContext")
    AdRequestPlayerContext_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.playerContext)
    writer.name("rollType")
    // rollType is an enum, and it is written through its _ResponseAdapter, whose toJson serves the
    // request direction too.
    AdrollType_ResponseAdapter.toJson(writer, customScalarAdapters, value.rollType)
    if (value.twitchCorrelator is Optional.Present) {
      writer.name("twitchCorrelator")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.twitchCorrelator)
    }
  }
}
