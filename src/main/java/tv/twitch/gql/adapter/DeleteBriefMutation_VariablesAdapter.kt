/*
 * Writes the single briefId variable of DeleteBriefMutation; parsing variables is refused.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.DeleteBriefMutation

object DeleteBriefMutation_VariablesAdapter : Adapter<DeleteBriefMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteBriefMutation {
    // Always throws IllegalStateException, so this object can only be used for writing.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteBriefMutation) {
    // Emits only the briefId pair, inside an object the caller has already opened.
    writer.name("briefId")
    StringAdapter.toJson(writer, customScalarAdapters, value.briefId)
  }
}

