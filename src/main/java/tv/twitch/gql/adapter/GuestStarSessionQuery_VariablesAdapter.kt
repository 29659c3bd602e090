package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.GuestStarSessionQuery
import tv.twitch.gql.type.adapter.GuestStarSessionOptions_InputAdapter

object GuestStarSessionQuery_VariablesAdapter : Adapter<GuestStarSessionQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarSessionQuery {
    // Variables are only ever serialized, so reading them back is rejected outright.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestStarSessionQuery) {
    // An Absent channelId writes no key at all, while Present(null) writes an explicit null; the
    // server can tell the two apart.
    if (value.channelId is Optional.Present) {
      writer.name("channelId")
      Adapters._present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.channelId)
    }
    if (value.channelLogin is Optional.Present) {
      writer.name("channelLogin")
      Adapters._present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.channelLogin)
    }
    // options is not Optional, so it is always written and must never be null.
    writer.name("options")
    Adapters._obj(GuestStarSessionOptions_InputAdapter, false).toJson(writer, customScalarAdapters, value.options)
  }
}
