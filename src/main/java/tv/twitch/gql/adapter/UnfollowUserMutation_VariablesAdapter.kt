/*
 * Writes the unfollow-user mutation's one variable, the string targetId, as a named entry in a
 * JSON object the caller has opened; reading variables is refused.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UnfollowUserMutation

object UnfollowUserMutation_VariablesAdapter : Adapter<UnfollowUserMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnfollowUserMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnfollowUserMutation) {
    // The key keeps the exact spelling targetId, since GraphQL variable names are case-sensitive.
    writer.name("targetId")
    StringAdapter.toJson(writer, customScalarAdapters, value.targetId)
  }
}

