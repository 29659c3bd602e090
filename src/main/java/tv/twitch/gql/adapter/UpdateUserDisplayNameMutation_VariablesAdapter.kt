/*
 * Serializes the display-name mutation's variables as two JSON strings, userID followed by
 * newDisplayName; the read path throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UpdateUserDisplayNameMutation

object UpdateUserDisplayNameMutation_VariablesAdapter : Adapter<UpdateUserDisplayNameMutation> {
  /**
   * Parsing variables is never supported; this method always throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserDisplayNameMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserDisplayNameMutation) {
    writer.name("userID")
    // Each name call must be followed by exactly one value, so the two pairs are written strictly
    // in sequence inside the caller's object.
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
    writer.name("newDisplayName")
    StringAdapter.toJson(writer, customScalarAdapters, value.newDisplayName)
  }
}

