/*
 * Writes the only variable of ClipContentClassificationLabelsQuery, the clip slug id, under
 * "clipSlugId" as a string; fromJson throws because this adapter only serializes request
 * variables.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ClipContentClassificationLabelsQuery

object ClipContentClassificationLabelsQuery_VariablesAdapter : Adapter<ClipContentClassificationLabelsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipContentClassificationLabelsQuery {
    // Any attempt to decode variables from JSON fails at once with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipContentClassificationLabelsQuery) {
    writer.name("clipSlugId")
    StringAdapter.toJson(writer, customScalarAdapters, value.clipSlugId)
  }
}

