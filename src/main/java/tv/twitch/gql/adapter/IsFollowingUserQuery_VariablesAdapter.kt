/*
 * Writes the IsFollowingUserQuery variables. Both login and id are optional, and each is emitted
 * only when it is Optional.Present. For example, a query with login present and id absent produces
 * only a "login" key. fromJson always throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.IsFollowingUserQuery

object IsFollowingUserQuery_VariablesAdapter : Adapter<IsFollowingUserQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IsFollowingUserQuery {
    // Variables are write-only here, so parsing them throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IsFollowingUserQuery) {
    // An absent login omits the key entirely, which keeps "not supplied" distinct from an explicit
    // value.
    if (value.login is Optional.Present) {
      writer.name("login")
      // present() unwraps the Optional.Present before handing the string to StringAdapter.
      StringAdapter.present().toJson(writer, customScalarAdapters, value.login)
    }
    if (value.id is Optional.Present) {
      writer.name("id")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }
  }
}

