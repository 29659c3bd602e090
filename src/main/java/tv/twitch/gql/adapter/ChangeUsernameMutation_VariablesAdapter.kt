/*
 * Writes the userID and newLogin variables of ChangeUsernameMutation as two string pairs. fromJson
 * throws because variables are never parsed back.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ChangeUsernameMutation

object ChangeUsernameMutation_VariablesAdapter : Adapter<ChangeUsernameMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeUsernameMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeUsernameMutation) {
    // Both values go through the non-null StringAdapter, so each key is always written with a
    // string value, userID first and then newLogin.
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
    writer.name("newLogin")
    StringAdapter.toJson(writer, customScalarAdapters, value.newLogin)
  }
}

