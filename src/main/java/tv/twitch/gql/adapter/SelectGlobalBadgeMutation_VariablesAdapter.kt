/*
 * Writes the SelectGlobalBadgeMutation variables as one input field, whose value
 * SelectGlobalBadgeInput_InputAdapter serializes as a nested object through obj(). These are input
 * variables, so fromJson always throws IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SelectGlobalBadgeMutation
import tv.twitch.gql.type.adapter.SelectGlobalBadgeInput_InputAdapter

object SelectGlobalBadgeMutation_VariablesAdapter : Adapter<SelectGlobalBadgeMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SelectGlobalBadgeMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SelectGlobalBadgeMutation) {
    writer.name("input")
    SelectGlobalBadgeInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

