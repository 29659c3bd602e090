/*
 * Writes the single variable of ClipRawStatusQuery as the string "input"; fromJson throws because
 * variables only go from model to JSON.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ClipRawStatusQuery

object ClipRawStatusQuery_VariablesAdapter : Adapter<ClipRawStatusQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipRawStatusQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipRawStatusQuery) {
    writer.name("input")
    // A non-nullable StringAdapter is used, so the value is emitted as a plain JSON string.
    StringAdapter.toJson(writer, customScalarAdapters, value.input)
  }
}

