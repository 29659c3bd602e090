/*
 * Writes the single clipSlug variable of GetContentLabelsForClipQuery to JSON, while fromJson
 * always throws because this adapter only serializes variables.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.GetContentLabelsForClipQuery

object GetContentLabelsForClipQuery_VariablesAdapter : Adapter<GetContentLabelsForClipQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetContentLabelsForClipQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetContentLabelsForClipQuery) {
    // The field is written without opening an object, so the caller has to be inside one already.
    writer.name("clipSlug")
    StringAdapter.toJson(writer, customScalarAdapters, value.clipSlug)
  }
}

