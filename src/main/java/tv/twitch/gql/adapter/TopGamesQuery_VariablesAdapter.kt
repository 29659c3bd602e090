/*
 * Serializes the variables of a TopGamesQuery into JSON name/value pairs for the request, and
 * never parses them back. Each of the four variables is an Optional, and only present ones are
 * written. An absent variable is left out of the output entirely, while a present null is written
 * as an explicit null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.TopGamesQuery
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.adapter.GameOptions_InputAdapter

object TopGamesQuery_VariablesAdapter : Adapter<TopGamesQuery> {
  /**
   * Variables only travel to the server, so reading them from JSON always fails.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopGamesQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TopGamesQuery
  ) {
    // The name must be written before its value, and present() unwraps the Optional, so both steps
    // sit inside the presence check.
    if (value.first is Optional.Present) {
      writer.name("first")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
    }
    if (value.cursor is Optional.Present) {
      writer.name("cursor")
      // Cursor is a custom scalar, so its adapter is looked up in customScalarAdapters by
      // Cursor.type rather than named directly.
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().present().toJson(writer, customScalarAdapters, value.cursor)
    }
    if (value.tags is Optional.Present) {
      writer.name("tags")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.tags)
    }
    if (value.options is Optional.Present) {
      writer.name("options")
      GameOptions_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.options)
    }
  }
}
