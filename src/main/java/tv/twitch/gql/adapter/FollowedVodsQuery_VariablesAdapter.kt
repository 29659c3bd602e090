/*
 * Writes the variables of a FollowedVodsQuery as JSON fields and refuses to read them back. Each
 * variable is written only when its Optional is Present, so absent variables are left out rather
 * than sent as null. Cursor values are written through the adapter registered for the Cursor
 * scalar. Only the boolean flag has a fallback value when absent.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.FollowedVodsQuery
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.adapter.BroadcastType_ResponseAdapter

public object FollowedVodsQuery_VariablesAdapter : Adapter<FollowedVodsQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FollowedVodsQuery {
    // Variables are only written, so any attempt to deserialize them throws.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FollowedVodsQuery,
  ) {
    if (value.vodCount is Optional.Present) {
      writer.name("vodCount")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.vodCount)
    }
    if (value.vodCursor is Optional.Present) {
      writer.name("vodCursor")
      // The Cursor adapter is looked up on every call and wrapped so it accepts null and unwraps
      // Present.
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().present().toJson(writer, customScalarAdapters,
          value.vodCursor)
    }
    if (value.types is Optional.Present) {
      writer.name("types")
      BroadcastType_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.types)
    }
    if (value.includeIsParticipatingDJ is Optional.Present) {
      writer.name("includeIsParticipatingDJ")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.includeIsParticipatingDJ)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("includeIsParticipatingDJ")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
