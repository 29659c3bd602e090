/*
 * Serializes the variables of LinkTwitchAccountMutation to JSON; it works in one direction only,
 * and reading variables back fails.
 */
package com.amazon.gaming.gql.adapter

import com.amazon.gaming.gql.LinkTwitchAccountMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LinkTwitchAccountMutation_VariablesAdapter : Adapter<LinkTwitchAccountMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LinkTwitchAccountMutation {
    // Variables only go from client to server, so a read in this direction is a misuse and throws
    // at once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LinkTwitchAccountMutation) {
    // The key has to be written before its value; StringAdapter then writes the token as a JSON
    // string.
    writer.name("oAuthToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.oAuthToken)
  }
}
