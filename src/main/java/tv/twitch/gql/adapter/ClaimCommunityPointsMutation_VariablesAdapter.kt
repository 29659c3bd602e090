/*
 * Serializes the variables of ClaimCommunityPointsMutation by writing a single "input" entry whose
 * value comes from the input type's adapter; reading variables back is not supported and throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ClaimCommunityPointsMutation
import tv.twitch.gql.type.adapter.ClaimCommunityPointsInput_InputAdapter

object ClaimCommunityPointsMutation_VariablesAdapter : Adapter<ClaimCommunityPointsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimCommunityPointsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimCommunityPointsMutation) {
    writer.name("input")
    // obj() wraps the input adapter so its fields are written inside their own JSON object under
    // the "input" name.
    ClaimCommunityPointsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

