/*
 * Serializes the game videos query's variables into JSON, and fromJson only throws because
 * variables are written but never parsed back. gameName and sortMethod are always written.
 * vodCount, vodCursor and types appear only when they are Optional.Present, so an absent value
 * leaves its key out instead of sending null.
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
import com.apollographql.apollo3.api.present
import tv.twitch.gql.GameVodsQuery
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.adapter.BroadcastType_ResponseAdapter
import tv.twitch.gql.type.adapter.VideoSort_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object GameVodsQuery_VariablesAdapter : Adapter<GameVodsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameVodsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameVodsQuery) {
    writer.name("gameName")
    StringAdapter.toJson(writer, customScalarAdapters, value.gameName)
    // A Present value that holds null still writes the key, with a JSON null as its value.
    if (value.vodCount is Optional.Present) {
      writer.name("vodCount")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.vodCount)
    }
    if (value.vodCursor is Optional.Present) {
      writer.name("vodCursor")
      // The cursor adapter is looked up in customScalarAdapters by the Cursor scalar type instead
      // of being fixed in this code.
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().present().toJson(writer, customScalarAdapters, value.vodCursor)
    }
    if (value.types is Optional.Present) {
      writer.name("types")
      // Each element goes through the broadcast type adapter, and the list as a whole may be null.
      BroadcastType_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.types)
    }
    writer.name("sortMethod")
    VideoSort_ResponseAdapter.toJson(writer, customScalarAdapters, value.sortMethod)
    if (value.includeIsParticipatingDJ is Optional.Present) {
      writer.name("includeIsParticipatingDJ")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeIsParticipatingDJ)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
        writer.name("includeIsParticipatingDJ")
        BooleanAdapter.toJson(writer, customScalarAdapters, false)
      }
  }
}
