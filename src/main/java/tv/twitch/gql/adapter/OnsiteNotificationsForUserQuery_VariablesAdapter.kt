/*
 * Serializes the variables of the onsite-notifications query into JSON and supports writing only:
 * fromJson always throws IllegalStateException. Each variable is an Optional, and toJson writes a
 * name only when the value is Present, so Absent variables are left out of the JSON entirely while
 * Present(null) writes an explicit null. Variables are written in a fixed order: user, limit,
 * cursor, language, capabilities.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.OnsiteNotificationsForUserQuery
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.adapter.OnsiteNotificationsCapability_ResponseAdapter

object OnsiteNotificationsForUserQuery_VariablesAdapter : Adapter<OnsiteNotificationsForUserQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OnsiteNotificationsForUserQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OnsiteNotificationsForUserQuery
  ) {
    if(value.user is Optional.Present) {
      writer.name("user")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.user)
    }
    if(value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.limit)
    }
    if(value.cursor is Optional.Present) {
      writer.name("cursor")
      // Cursor is a custom scalar, so its adapter is looked up from customScalarAdapters by
      // Cursor.type as a String adapter, then wrapped to accept null and to unwrap the Present
      // value.
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().present()
          .toJson(writer, customScalarAdapters, value.cursor)
    }
    if(value.language is Optional.Present) {
      writer.name("language")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.language)
    }
    if(value.capabilities is Optional.Present) {
      writer.name("capabilities")
      // capabilities is written as a JSON array with each element going through the capability
      // enum adapter; the list itself may be null.
      OnsiteNotificationsCapability_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.capabilities)
    }
  }
}
