/*
 * Writes DisableUserMutation variables: the required user and isDelete fields, then description
 * only when the caller supplied it. fromJson always throws, so the adapter supports writing only.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.DisableUserMutation

object DisableUserMutation_VariablesAdapter : Adapter<DisableUserMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DisableUserMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DisableUserMutation) {
    writer.name("user")
    StringAdapter.toJson(writer, customScalarAdapters, value.user)
    writer.name("isDelete")
    // isDelete goes through the non-null BooleanAdapter, so it is always written as true or false.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isDelete)
    // Optional.Absent leaves the description key out entirely, while Optional.Present(null) writes
    // description: null. For example, Present("spam") yields user, isDelete and description:
    // "spam", while Absent yields only user and isDelete.
    if (value.description is Optional.Present) {
      writer.name("description")
      // present() unwraps the Optional.Present, so NullableStringAdapter receives the inner String
      // or null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.description)
    }
  }
}

