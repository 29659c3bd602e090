/*
 * Writes the two required username-reset variables as JSON string fields. Parsing them back always
 * throws IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UsernameResetMutation

object UsernameResetMutation_VariablesAdapter : Adapter<UsernameResetMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UsernameResetMutation {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Both values are non-optional, so newUserName and resetToken are always written, in that order.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UsernameResetMutation) {
    writer.name("newUserName")
    StringAdapter.toJson(writer, customScalarAdapters, value.newUserName)
    writer.name("resetToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.resetToken)
  }
}

