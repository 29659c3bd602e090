/*
 * Writes the CommunityGoalMutation variables as a single "input" key whose value is an object
 * serialized by the input-type adapter. Parsing variables back throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CommunityGoalMutation
import tv.twitch.gql.type.adapter.ContributeCommunityPointsCommunityGoalInput_InputAdapter

object CommunityGoalMutation_VariablesAdapter : Adapter<CommunityGoalMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityGoalMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityGoalMutation) {
    // The input is required, so the key is written on every request. obj() wraps the input
    // adapter's fields in their own braces.
    writer.name("input")
    ContributeCommunityPointsCommunityGoalInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

