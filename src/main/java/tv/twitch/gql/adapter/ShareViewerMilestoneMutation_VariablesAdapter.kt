/*
 * Writes the mutation's variables as a single "input" field holding the object serialised by
 * ShareViewerMilestoneInput_InputAdapter; parsing variables is not supported.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ShareViewerMilestoneMutation
import tv.twitch.gql.type.adapter.ShareViewerMilestoneInput_InputAdapter

object ShareViewerMilestoneMutation_VariablesAdapter : Adapter<ShareViewerMilestoneMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareViewerMilestoneMutation {
    // Every call throws IllegalStateException, because this adapter only writes variables.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareViewerMilestoneMutation) {
    writer.name("input")
    // obj() places the input's fields inside their own JSON object under the "input" name.
    ShareViewerMilestoneInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

