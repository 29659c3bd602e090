/*
 * Writes the variables of PredictionEventRegionRestrictionQuery as a single id string field. Any
 * attempt to parse variables throws IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.PredictionEventRegionRestrictionQuery

object PredictionEventRegionRestrictionQuery_VariablesAdapter : Adapter<PredictionEventRegionRestrictionQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PredictionEventRegionRestrictionQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Only the key and the string value are emitted, with no braces, so the caller must have already
   * begun the enclosing JSON object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PredictionEventRegionRestrictionQuery) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}

