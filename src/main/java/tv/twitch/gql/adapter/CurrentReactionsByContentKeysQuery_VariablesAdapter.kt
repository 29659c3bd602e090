/*
 * Serializes the variables of CurrentReactionsByContentKeysQuery as one contentKeys key holding a
 * JSON array, with each element written as an object by ReactionsContentKey_InputAdapter. fromJson
 * always throws, as variables are only written.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CurrentReactionsByContentKeysQuery
import tv.twitch.gql.type.adapter.ReactionsContentKey_InputAdapter

object CurrentReactionsByContentKeysQuery_VariablesAdapter : Adapter<CurrentReactionsByContentKeysQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentReactionsByContentKeysQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentReactionsByContentKeysQuery) {
    writer.name("contentKeys")
    // Neither the array nor its entries have a nullable wrapper, so each key object is written in
    // full.
    ReactionsContentKey_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.contentKeys)
  }
}

