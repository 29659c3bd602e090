/*
 * Serializes the variables of a ChannelVodsQuery into a JSON object for a GraphQL request, and
 * throws if asked to read them back. channelId is always written. Each optional variable is
 * written only when its Optional is Present, so an absent variable leaves its key out instead of
 * sending null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.ChannelVodsQuery
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.adapter.BroadcastType_ResponseAdapter
import tv.twitch.gql.type.adapter.VideoConnectionOptionsInput_InputAdapter

public object ChannelVodsQuery_VariablesAdapter : Adapter<ChannelVodsQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelVodsQuery {
    // The adapter works in one direction only: any call to read variables from JSON fails here.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChannelVodsQuery,
  ) {
    writer.name("channelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelId)

    // A Present value that holds null is still written, for example "types": null. Only an Absent
    // value skips the key.
    if (value.types is Optional.Present) {
      writer.name("types")
      BroadcastType_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.types)
    }
    if (value.vodCount is Optional.Present) {
      writer.name("vodCount")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.vodCount)
    }
    if (value.vodCursor is Optional.Present) {
      writer.name("vodCursor")
      // The Cursor adapter is looked up in customScalarAdapters by Cursor.type, so how the cursor
      // looks in JSON depends on what the caller registered.
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().present().toJson(writer, customScalarAdapters,
          value.vodCursor)
    }
    if (value.options is Optional.Present) {
      writer.name("options")
      VideoConnectionOptionsInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.options)
    }
    // An Absent value here can still be written, as false, but only when the context flag
    // serializeVariablesWithDefaultBooleanValues is set.
    if (value.includeIsParticipatingDJ is Optional.Present) {
      writer.name("includeIsParticipatingDJ")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeIsParticipatingDJ)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      // Absent variable: write its default value explicitly
      writer.name("includeIsParticipatingDJ")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
