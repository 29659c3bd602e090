/*
 * Serializes the single variable of VodContentClassificationLabelsQuery, writing vodId as a JSON
 * string. fromJson throws IllegalStateException because the adapter only handles outgoing
 * variables.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.VodContentClassificationLabelsQuery

object VodContentClassificationLabelsQuery_VariablesAdapter : Adapter<VodContentClassificationLabelsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VodContentClassificationLabelsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VodContentClassificationLabelsQuery) {
    writer.name("vodId")
    // StringAdapter is non-nullable, so vodId is always present as a string value.
    StringAdapter.toJson(writer, customScalarAdapters, value.vodId)
  }
}

