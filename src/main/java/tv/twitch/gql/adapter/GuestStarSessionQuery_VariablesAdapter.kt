/*
 * Writes the variables of a GuestStarSessionQuery as JSON name/value pairs. Only writing is
 * supported. Optional channel fields are emitted only when present, and options is always emitted.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.GuestStarSessionQuery
import tv.twitch.gql.type.adapter.GuestStarSessionOptions_InputAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object GuestStarSessionQuery_VariablesAdapter : Adapter<GuestStarSessionQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarSessionQuery {
    // Reading variables back is not supported, so any call throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestStarSessionQuery) {
    // When channelId is Absent, no key is written, so the variable is left out rather than sent as
    // null. Present(null) still writes the name with a JSON null.
    if (value.channelId is Optional.Present) {
      writer.name("channelId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.channelId)
    }
    if (value.channelLogin is Optional.Present) {
      writer.name("channelLogin")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.channelLogin)
    }
    // options is not Optional, so its name and value are always written. obj(false) writes it as a
    // nested object.
    writer.name("options")
    GuestStarSessionOptions_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.options)
  }
}
