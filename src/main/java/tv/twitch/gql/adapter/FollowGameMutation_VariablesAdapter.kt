/*
 * Writes the single gameID variable of FollowGameMutation as a JSON field; the type serves only as
 * input, so reading it back is rejected.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.FollowGameMutation

object FollowGameMutation_VariablesAdapter : Adapter<FollowGameMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowGameMutation {
    // Variables are never parsed from a response, so any read attempt fails at once instead of
    // returning a partial object.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowGameMutation) {
    writer.name("gameID")
    StringAdapter.toJson(writer, customScalarAdapters, value.gameID)
  }
}

