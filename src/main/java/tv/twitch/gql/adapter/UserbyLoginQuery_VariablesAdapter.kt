/*
 * Serializes the user-by-login query's only variable into a JSON writer. Parsing variables back
 * always throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.UserbyLoginQuery

object UserbyLoginQuery_VariablesAdapter : Adapter<UserbyLoginQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserbyLoginQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserbyLoginQuery) {
    // login is written only when it is Optional.Present. Absent omits the key. Present(null)
    // writes a JSON null, because NullableStringAdapter accepts a null value.
    if (value.login is Optional.Present) {
      writer.name("login")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.login)
    }
  }
}

