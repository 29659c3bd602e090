/*
 * Writes the followed-games query's only variable, first, when it was supplied, and refuses to
 * read variables back.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.FollowedGamesQuery

object FollowedGamesQuery_VariablesAdapter : Adapter<FollowedGamesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowedGamesQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowedGamesQuery) {
    // Optional.Absent leaves first out of the JSON, Present(10) writes "first": 10, and
    // Present(null) writes "first": null through NullableIntAdapter.
    if (value.first is Optional.Present) {
      writer.name("first")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
    }
  }
}

