/*
 * Writes the optional id variable of ChatRestrictionsFromIdQuery into the request JSON, but only
 * when that variable is present. Reading variables back throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.ChatRestrictionsFromIdQuery

object ChatRestrictionsFromIdQuery_VariablesAdapter : Adapter<ChatRestrictionsFromIdQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatRestrictionsFromIdQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatRestrictionsFromIdQuery) {
    // An Absent id writes nothing, so the key is left out entirely. A Present(null) id still
    // writes the key, with a JSON null, through NullableStringAdapter.
    if (value.id is Optional.Present) {
      writer.name("id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }
  }
}

