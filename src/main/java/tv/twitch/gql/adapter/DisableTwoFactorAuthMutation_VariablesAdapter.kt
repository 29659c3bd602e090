/*
 * Writes DisableTwoFactorAuthMutation variables as one userId string field, with no nested input
 * object. fromJson always throws, so the adapter supports writing only.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.DisableTwoFactorAuthMutation

object DisableTwoFactorAuthMutation_VariablesAdapter : Adapter<DisableTwoFactorAuthMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DisableTwoFactorAuthMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DisableTwoFactorAuthMutation) {
    writer.name("userId")
    // StringAdapter takes a non-null String, so userId is always present in the output and never
    // null.
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
  }
}

