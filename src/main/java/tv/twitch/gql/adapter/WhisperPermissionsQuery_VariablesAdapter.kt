/*
 * Writes the variables of WhisperPermissionsQuery as JSON, including each of id, login and
 * threadId only when it is set; reading variables is not supported.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.WhisperPermissionsQuery
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present

object WhisperPermissionsQuery_VariablesAdapter : Adapter<WhisperPermissionsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhisperPermissionsQuery {
    // This adapter only writes variables, so reading one always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: WhisperPermissionsQuery
  ) {
    // Optional.Absent skips both the name and the value, so the key is left out of the JSON, while
    // Present(null) still writes "id": null. For example, id = Present("42") with login Absent
    // writes only "id".
    if (value.id is Optional.Present) {
      writer.name("id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.id)
    }
    if (value.login is Optional.Present) {
      writer.name("login")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.login)
    }
    if (value.threadId is Optional.Present) {
      writer.name("threadId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.threadId)
    }
  }
}
