/*
 * Writes the two string variables of RegisterTwoFactorMutation as JSON fields, phoneNumber first
 * and then userId. Reading variables back fails with IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.RegisterTwoFactorMutation

object RegisterTwoFactorMutation_VariablesAdapter : Adapter<RegisterTwoFactorMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterTwoFactorMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterTwoFactorMutation) {
    // Both fields are written unconditionally with the non-null StringAdapter, so neither key can
    // be omitted from the request.
    writer.name("phoneNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
  }
}

