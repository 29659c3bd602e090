/*
 * Writes the two optional variables of OnsiteNotificationsSummaryQuery, user and capabilities.
 * Each one is written only when it is Optional.Present, so a variable the caller did not set is
 * left out of the request entirely. A Present value may still hold null, which is written as an
 * explicit JSON null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.OnsiteNotificationsSummaryQuery
import tv.twitch.gql.type.adapter.OnsiteNotificationsCapability_ResponseAdapter

object OnsiteNotificationsSummaryQuery_VariablesAdapter : Adapter<OnsiteNotificationsSummaryQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnsiteNotificationsSummaryQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnsiteNotificationsSummaryQuery) {
    // user is checked apart from capabilities, so either one can be sent alone.
    if (value.user is Optional.Present) {
      writer.name("user")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.user)
    }
    if (value.capabilities is Optional.Present) {
      writer.name("capabilities")
      // Adapters are applied inside out: each list entry goes through
      // OnsiteNotificationsCapability_ResponseAdapter, list() writes the array, nullable() allows
      // the whole list to be null, and present() unwraps the Optional.
      OnsiteNotificationsCapability_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.capabilities)
    }
  }
}

