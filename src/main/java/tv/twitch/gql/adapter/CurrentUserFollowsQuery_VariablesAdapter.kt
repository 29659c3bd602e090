/*
 * Writes the CurrentUserFollowsQuery variables as JSON fields, emitting each one only when it is
 * Optional.Present; reading them back is refused.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.CurrentUserFollowsQuery
import tv.twitch.gql.type.Cursor

object CurrentUserFollowsQuery_VariablesAdapter : Adapter<CurrentUserFollowsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserFollowsQuery {
    // These variables are only ever written, so parsing them always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserFollowsQuery) {
    // An Absent followsCount writes no field at all, while Present(null) writes an explicit JSON
    // null.
    if (value.followsCount is Optional.Present) {
      writer.name("followsCount")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.followsCount)
    }
    if (value.cursor is Optional.Present) {
      writer.name("cursor")
      // The cursor is written through the adapter registered for Cursor.type, wrapped so a present
      // null is allowed.
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().present().toJson(writer, customScalarAdapters, value.cursor)
    }
  }
}

