/*
 * Writes the single ClaimMomentMutation variable, the moment id, as a string named "momentID";
 * decoding variables from JSON throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ClaimMomentMutation

object ClaimMomentMutation_VariablesAdapter : Adapter<ClaimMomentMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimMomentMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimMomentMutation) {
    writer.name("momentID")
    // StringAdapter is not nullable, so momentID is written as a plain JSON string.
    StringAdapter.toJson(writer, customScalarAdapters, value.momentID)
  }
}

