/*
 * Writes the variables of SendCheerMutation: value.input goes under the input key and is
 * serialized by SendCheerInput_InputAdapter inside a nested object created by obj(). Reading
 * variables is not supported, so fromJson throws IllegalStateException whatever the reader holds.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SendCheerMutation
import tv.twitch.gql.type.adapter.SendCheerInput_InputAdapter

object SendCheerMutation_VariablesAdapter : Adapter<SendCheerMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendCheerMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendCheerMutation) {
    writer.name("input")
    SendCheerInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

