/*
 * Writes the variables of the unacknowledged subscriptions query. Reading them back is unsupported
 * and throws IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.UnacknowledgedSubscriptionsQuery

object UnacknowledgedSubscriptionsQuery_VariablesAdapter : Adapter<UnacknowledgedSubscriptionsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnacknowledgedSubscriptionsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnacknowledgedSubscriptionsQuery) {
    // currentUserId is written only when set. Optional.Absent omits the key,
    // Optional.Present(null) writes "currentUserId": null, and present() unwraps the value for
    // NullableStringAdapter.
    if (value.currentUserId is Optional.Present) {
      writer.name("currentUserId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.currentUserId)
    }
    // platform is required and not Optional, so it is written every time. It comes after
    // currentUserId when that is present.
    writer.name("platform")
    StringAdapter.toJson(writer, customScalarAdapters, value.platform)
  }
}

