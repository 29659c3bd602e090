/*
 * Writes the two string variables of the description mutation, userID and then newDescription, as
 * entries of an object the caller has opened.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UpdateUserDescriptionMutation

object UpdateUserDescriptionMutation_VariablesAdapter : Adapter<UpdateUserDescriptionMutation> {
  /**
   * Only serialization is supported; deserializing these variables always throws
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserDescriptionMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserDescriptionMutation) {
    writer.name("userID")
    // StringAdapter writes a JSON string; the two name/value pairs must stay paired in this order
    // or keys and values would be misaligned.
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
    writer.name("newDescription")
    StringAdapter.toJson(writer, customScalarAdapters, value.newDescription)
  }
}

