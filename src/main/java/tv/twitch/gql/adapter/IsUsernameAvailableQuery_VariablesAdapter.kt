/*
 * Writes the IsUsernameAvailableQuery variables, which hold only the required "login" string.
 * fromJson exists only to satisfy the Adapter interface and always throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.IsUsernameAvailableQuery

object IsUsernameAvailableQuery_VariablesAdapter : Adapter<IsUsernameAvailableQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IsUsernameAvailableQuery {
    // Reading variables is not a supported direction, so this always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IsUsernameAvailableQuery) {
    writer.name("login")
    // The login is written as a plain string value under the "login" key.
    StringAdapter.toJson(writer, customScalarAdapters, value.login)
  }
}

