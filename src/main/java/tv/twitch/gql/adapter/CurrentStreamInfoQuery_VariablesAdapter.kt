/*
 * Serializes CurrentStreamInfoQuery's variables as one JSON object holding the
 * includesArchiveVideoId flag. fromJson always throws, as these variables are only written.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.CurrentStreamInfoQuery

object CurrentStreamInfoQuery_VariablesAdapter : Adapter<CurrentStreamInfoQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentStreamInfoQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentStreamInfoQuery) {
    writer.name("includesArchiveVideoId")
    // BooleanAdapter writes a plain true or false, with no null case for this flag.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includesArchiveVideoId)
  }
}

