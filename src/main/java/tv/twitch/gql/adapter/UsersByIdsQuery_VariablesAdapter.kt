/*
 * Turns the variables of a users-by-ids query into JSON for the outgoing request and never reads
 * them back. The userIds key is written only when the Optional is Present. present() unwraps the
 * value so that StringAdapter.list() writes the list of strings. An Absent value leaves the key
 * out entirely.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.UsersByIdsQuery

object UsersByIdsQuery_VariablesAdapter : Adapter<UsersByIdsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UsersByIdsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UsersByIdsQuery) {
    if (value.userIds is Optional.Present) {
      writer.name("userIds")
      StringAdapter.list().present().toJson(writer, customScalarAdapters, value.userIds)
    }
  }
}

