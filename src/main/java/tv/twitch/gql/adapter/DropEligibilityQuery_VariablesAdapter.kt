/*
 * Writes the one dropInstanceId variable of DropEligibilityQuery as a JSON string field and does
 * not read variables back.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.DropEligibilityQuery

object DropEligibilityQuery_VariablesAdapter : Adapter<DropEligibilityQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DropEligibilityQuery {
    // This adapter works in one direction only, so any attempt to decode variables through it
    // throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DropEligibilityQuery) {
    writer.name("dropInstanceId")
    StringAdapter.toJson(writer, customScalarAdapters, value.dropInstanceId)
  }
}

