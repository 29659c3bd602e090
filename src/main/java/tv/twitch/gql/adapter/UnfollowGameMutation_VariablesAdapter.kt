/*
 * Writes the unfollow-game mutation's only variable, the string gameID, into the caller's open
 * JSON object; fromJson always throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UnfollowGameMutation

object UnfollowGameMutation_VariablesAdapter : Adapter<UnfollowGameMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnfollowGameMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnfollowGameMutation) {
    // The key has to match the variable name the GraphQL operation declares, because GraphQL binds
    // variables by name.
    writer.name("gameID")
    StringAdapter.toJson(writer, customScalarAdapters, value.gameID)
  }
}

